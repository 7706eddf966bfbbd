/*
 * Represents one chapter or section node of a course tree. It holds ids linking it to its parent,
 * course, version and user, plus a display name, level, child count and type code. It also holds
 * its child nodes and activities, along with UI state for expanded, checked and download-checked
 * and the currently selected children and activities. The TreeNode reference is transient, so
 * serialization drops it and it must be reattached afterwards. Equality uses only id and name, so
 * list lookups such as contains or remove find a node regardless of its UI state.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

public class StudyCourseChildrenEntity extends StudyCourseTreeEntity implements Serializable {
    /**
     * id 章或节的id
     */
    private String id;
    /**
     * 所属于的id  -1表示章 -2表示只属于课程
     */
    private String parentId;
    /**
     * 名称
     */
    private String name;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 托管课程id
     */
    private String trainCourseId;
    /**
     * 课程版本id
     */
    private String courseVersionId;
    /**
     * 章或节的层级 从0 开始
     */
    private int level = 0;
    /**
     * 子节点数量
     */
    private int childCount;
    /**
     * 类型 1节 2 章
     */
    private int virtual = 2;
    /**
     * 节点列表
     */
    private List<StudyCourseChildrenEntity> children;
    /**
     * 节的活动列表
     */
    private List<StudyCourseActivitiesEntity> activities;
    /**
     * 树 - 记录状态
     */
    private transient TreeNode treeNode;
    /**
     * 当前节点是否展开
     */
    private boolean extend;
    /**
     * 当前节点是否选中
     */
    private boolean checked;
    /**
     * 当前节点是否可下载
     */
    private boolean downloadChecked;
    /**
     * 子节点的选中列表
     */
    private List<StudyCourseChildrenEntity> selectChildren;
    /**
     * 子章的选中列表
     */
    private List<StudyCourseActivitiesEntity> selectActivities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set, since the field has no initializer; a leaf may also hold null instead of an
     * empty list.
     */
    public List<StudyCourseChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<StudyCourseChildrenEntity> children) {
        this.children = children;
    }

    public List<StudyCourseActivitiesEntity> getActivities() {
        return activities;
    }

    public void setActivities(List<StudyCourseActivitiesEntity> activities) {
        this.activities = activities;
    }

    /**
     * Starts at 0, the top level according to the field comment, until set.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Starts at 2, which the field comment lists as a chapter, so a node reads as a chapter until
     * set to 1.
     */
    public int getVirtual() {
        return virtual;
    }

    public void setVirtual(int virtual) {
        this.virtual = virtual;
    }

    /**
     * Transient, so after Java serialization this returns null until a TreeNode is set again.
     */
    public TreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(TreeNode treeNode) {
        this.treeNode = treeNode;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDownloadChecked() {
        return downloadChecked;
    }

    public void setDownloadChecked(boolean downloadChecked) {
        this.downloadChecked = downloadChecked;
    }

    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null until set; equals on StudyCourseChildrenEntity matches by id and name, so contains on
     * this list finds a node even when it is a different instance with other UI flags.
     */
    public List<StudyCourseChildrenEntity> getSelectChildren() {
        return selectChildren;
    }

    public void setSelectChildren(List<StudyCourseChildrenEntity> selectChildren) {
        this.selectChildren = selectChildren;
    }

    public List<StudyCourseActivitiesEntity> getSelectActivities() {
        return selectActivities;
    }

    public void setSelectActivities(List<StudyCourseActivitiesEntity> selectActivities) {
        this.selectActivities = selectActivities;
    }

    /**
     * Stored count, not derived from children; it can differ from children.size() if only one is
     * updated.
     */
    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    /**
     * Two nodes are equal when both id and name match, whatever their level, flags or lists; for
     * example, id "a" and name "Ch1" with checked true equals id "a" and name "Ch1" with checked
     * false. This object's id and name must be non-null or a NullPointerException is thrown, while
     * null id or name on the other object simply compare unequal. The instanceof check also lets
     * subclass instances compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        }
        if (!(obj instanceof StudyCourseChildrenEntity)) {
            return false;
        }
        StudyCourseChildrenEntity o = (StudyCourseChildrenEntity) obj;
        return this.getId().equals(o.getId()) && this.getName().equals(o.getName());
    }
}
