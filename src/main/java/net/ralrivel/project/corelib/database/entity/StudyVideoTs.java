/*
 * Plain holder for one video segment's study record, filled either through the eleven-argument
 * constructor or through the empty one followed by setters. Unlike VideoTs it carries no greenDAO
 * annotations, identifies the segment by videoId, resourceId and courseTopicId, and keeps size and
 * download state as text.
 */
package net.ralrivel.project.corelib.database.entity;

public class StudyVideoTs {
    /**
     * A primitive long, so an instance made with the empty constructor has id 0 rather than null.
     */
    private long id;
    private String userId;
    private String resourceId;
    private String courseVersionId;
    private String videoId;
    private String tsName;
    /**
     * Held as text, unlike the int tsSize of VideoTs, so any size arithmetic needs a parse first.
     */
    private String tsSize;
    /**
     * Text rather than the numeric state used by VideoTs and DownloadStateEnum, so comparing it
     * with those values needs a conversion.
     */
    private String downloadState;
    private String tsLocalFullPath;
    private String tsFullPath;
    private String courseTopicId;

    /**
     * Arguments are stored in declaration order; since most of them are Strings, swapping two of
     * them still compiles and silently puts the values in the wrong fields.
     */
    public StudyVideoTs(long id, String userId, String resourceId, String courseVersionId, String videoId, String tsName, String tsSize, String downloadState, String tsLocalFullPath, String tsFullPath, String courseTopicId) {
        this.id = id;
        this.userId = userId;
        this.resourceId = resourceId;
        this.courseVersionId = courseVersionId;
        this.videoId = videoId;
        this.tsName = tsName;
        this.tsSize = tsSize;
        this.downloadState = downloadState;
        this.tsLocalFullPath = tsLocalFullPath;
        this.tsFullPath = tsFullPath;
        this.courseTopicId = courseTopicId;
    }

    /**
     * Leaves every String field null and id 0 until the setters run.
     */
    public StudyVideoTs() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTsName() {
        return tsName;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public String getTsSize() {
        return tsSize;
    }

    public void setTsSize(String tsSize) {
        this.tsSize = tsSize;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public String getTsLocalFullPath() {
        return tsLocalFullPath;
    }

    public void setTsLocalFullPath(String tsLocalFullPath) {
        this.tsLocalFullPath = tsLocalFullPath;
    }

    public String getTsFullPath() {
        return tsFullPath;
    }

    public void setTsFullPath(String tsFullPath) {
        this.tsFullPath = tsFullPath;
    }

    public String getCourseTopicId() {
        return courseTopicId;
    }

    public void setCourseTopicId(String courseTopicId) {
        this.courseTopicId = courseTopicId;
    }
}
