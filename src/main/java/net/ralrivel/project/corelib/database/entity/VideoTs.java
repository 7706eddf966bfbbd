package net.ralrivel.project.corelib.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VideoTs {
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String trainCourseId;
    private String courseVersionId;
    private String targetId;
    private String tsName;
    private int tsSize;
    private int downloadState;    //下载状态
    private String tsLocalPath;
    @Generated(hash = 1486320107)
    public VideoTs(Long id, String userId, String trainCourseId,
            String courseVersionId, String targetId, String tsName, int tsSize,
            int downloadState, String tsLocalPath) {
        this.id = id;
        this.userId = userId;
        this.trainCourseId = trainCourseId;
        this.courseVersionId = courseVersionId;
        this.targetId = targetId;
        this.tsName = tsName;
        this.tsSize = tsSize;
        this.downloadState = downloadState;
        this.tsLocalPath = tsLocalPath;
    }
    @Generated(hash = 141974361)
    public VideoTs() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getTrainCourseId() {
        return this.trainCourseId;
    }
    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }
    public String getCourseVersionId() {
        return this.courseVersionId;
    }
    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }
    public String getTargetId() {
        return this.targetId;
    }
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
    public String getTsName() {
        return this.tsName;
    }
    public void setTsName(String tsName) {
        this.tsName = tsName;
    }
    public int getTsSize() {
        return this.tsSize;
    }
    public void setTsSize(int tsSize) {
        this.tsSize = tsSize;
    }
    public int getDownloadState() {
        return this.downloadState;
    }
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
    public String getTsLocalPath() {
        return this.tsLocalPath;
    }
    public void setTsLocalPath(String tsLocalPath) {
        this.tsLocalPath = tsLocalPath;
    }
}
