/*
 * Holds one course activity node: activity id and name, course version, topic id and code, video
 * name, and two ordering ints, on top of CommonEntity. It also keeps a link to a TreeNode so a
 * tree view entry can be traced back to this data. All members are plain accessors with no
 * validation.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

public class ActivityNodeEntity extends CommonEntity {
    private String courseActivityId;
    private String courseActivityName;
    private String courseVersionId;// 课程版本ID
    private String courseTopicId;
    private String courseTopicCode;
    private String videoName; // 视频名称
    /**
     * Ordering value kept exactly as set; this class neither validates it nor sorts by it.
     */
    private int sequence;
    /**
     * Depth value stored as given; nothing here keeps it in step with the attached TreeNode.
     */
    private int level;

    /**
     * Marked transient, so default Java serialization skips this view link; after a round trip it
     * comes back null and must be set again.
     */
    private transient TreeNode treeNode;

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public void setCourseActivityId(String courseActivityId) {
        this.courseActivityId = courseActivityId;
    }

    public String getCourseActivityName() {
        return courseActivityName;
    }

    public void setCourseActivityName(String courseActivityName) {
        this.courseActivityName = courseActivityName;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public String getCourseTopicId() {
        return courseTopicId;
    }

    public void setCourseTopicId(String courseTopicId) {
        this.courseTopicId = courseTopicId;
    }

    public String getCourseTopicCode() {
        return courseTopicCode;
    }

    public void setCourseTopicCode(String courseTopicCode) {
        this.courseTopicCode = courseTopicCode;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public TreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(TreeNode treeNode) {
        this.treeNode = treeNode;
    }
}
