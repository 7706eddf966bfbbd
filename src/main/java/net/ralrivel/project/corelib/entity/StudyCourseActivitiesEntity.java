/*
 * Describes one video leaf of the course study tree and mixes values from the server with state
 * the client keeps for playing and downloading. Identity rests on courseActivityId alone: equals
 * and hashCode both read only that field, so two instances with the same id count as equal even if
 * their names, addresses or flags differ. Hash-based collections and list.contains therefore treat
 * them as one. Because courseActivityId has a public setter, changing it after an instance is put
 * in a HashSet or used as a HashMap key leaves the instance stored under its old hash.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

/**
 * A video activity (leaf) of the course study tree. The server fills the ids, the name and the
 * video addresses; level, playing, checked, enabled, downloadState and m3u8Path are set by the client.
 */
public class StudyCourseActivitiesEntity extends StudyCourseTreeEntity implements Serializable {

    /**
     * 课程活动id
     */
    private String courseActivityId;
    /**
     * 所属章节id
     */
    private String parentId;
    /**
     * 视频名称
     */
    private String name;
    private String userId;
    private String trainCourseId;
    private String courseVersionId;
    /**
     * 视频资源id
     */
    private String resourceId;
    /**
     * 标清视频地址(m3u8)
     */
    private String videoUrl;
    /**
     * 高清视频地址
     */
    private String videoHDUrl;
    /**
     * 本地服务返回的m3u8地址
     */
    private String m3u8Path;
    /**
     * 视频大小(字节)
     */
    private long size;
    /**
     * 是否已观看 1-是 2-否
     */
    private int watched;
    /**
     * 下载状态 DownloadStateEnum
     */
    private int downloadState;
    /**
     * 节点层级
     */
    private int level;
    /**
     * 是否正在播放
     */
    private boolean playing;
    /**
     * 是否选中(下载)
     */
    private boolean checked;
    /**
     * 是否可选(下载)
     */
    private boolean enabled;
    /**
     * 树节点，不参与序列化
     */
    private transient TreeNode treeNode;

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public void setCourseActivityId(String courseActivityId) {
        this.courseActivityId = courseActivityId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoHDUrl() {
        return videoHDUrl;
    }

    public void setVideoHDUrl(String videoHDUrl) {
        this.videoHDUrl = videoHDUrl;
    }

    public String getM3u8Path() {
        return m3u8Path;
    }

    public void setM3u8Path(String m3u8Path) {
        this.m3u8Path = m3u8Path;
    }

    public long getSize() {
        return size;
    }

    /**
     * The size is in bytes, and there is no check, so a negative value is stored as given.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public int getWatched() {
        return watched;
    }

    /**
     * The field comment gives meaning only to 1 and 2; 0, the default when the value is never set,
     * matches neither.
     */
    public void setWatched(int watched) {
        this.watched = watched;
    }

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * No check is made against the download state codes; any int is kept.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public TreeNode getTreeNode() {
        return treeNode;
    }

    /**
     * The node is transient, so after Java deserialization it comes back null and must be set
     * again before callers rely on getTreeNode.
     */
    public void setTreeNode(TreeNode treeNode) {
        this.treeNode = treeNode;
    }

    /**
     * Two activities are the same when their courseActivityId is.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once, without reading any field.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false, and it accepts subclass
        // instances as well.
        if (!(obj instanceof StudyCourseActivitiesEntity)) {
            return false;
        }
        String id = ((StudyCourseActivitiesEntity) obj).getCourseActivityId();
        // Two null ids match each other. For example, "a" and "a" give true, "a" and null give
        // false, and null and null give true.
        return courseActivityId == null ? id == null : courseActivityId.equals(id);
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals: a null id maps to 0, and equal ids give equal String
        // hashes, which hash-based collections require.
        return courseActivityId == null ? 0 : courseActivityId.hashCode();
    }

}
