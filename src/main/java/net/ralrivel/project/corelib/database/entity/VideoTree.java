package net.ralrivel.project.corelib.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VideoTree {
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String trainCourseId;
    private String courseVersionId;
    private String targetId;      //资源ID、视频ID
    private int targetType;       //目标类型
    private String targetName;    //目标名称
    private String parentId;      //父ID
    private int downloadState;    //下载状态
    private int m3u8DownloadState;//当前视频的m3u8下载状态
    private String m3u8DownloadPath;
    private String m3u8HDDownloadPath;
    private String m3u8LocalPath;
    private int childCount;       //子的个数
    private int childDownloadSuccessCount;//当前章节下载成功的个数
    private long videoTotalSize; //视频总大小
    private long videoSize;       //视频已缓存大小
    private boolean isChecked;    //是否选中，false:未选中，true：选中
    private String resourceId;
    private int videoTsCount;   //视频片段总个数
    @Generated(hash = 201253367)
    public VideoTree(Long id, String userId, String trainCourseId,
            String courseVersionId, String targetId, int targetType,
            String targetName, String parentId, int downloadState,
            int m3u8DownloadState, String m3u8DownloadPath,
            String m3u8HDDownloadPath, String m3u8LocalPath, int childCount,
            int childDownloadSuccessCount, long videoTotalSize, long videoSize,
            boolean isChecked, String resourceId, int videoTsCount) {
        this.id = id;
        this.userId = userId;
        this.trainCourseId = trainCourseId;
        this.courseVersionId = courseVersionId;
        this.targetId = targetId;
        this.targetType = targetType;
        this.targetName = targetName;
        this.parentId = parentId;
        this.downloadState = downloadState;
        this.m3u8DownloadState = m3u8DownloadState;
        this.m3u8DownloadPath = m3u8DownloadPath;
        this.m3u8HDDownloadPath = m3u8HDDownloadPath;
        this.m3u8LocalPath = m3u8LocalPath;
        this.childCount = childCount;
        this.childDownloadSuccessCount = childDownloadSuccessCount;
        this.videoTotalSize = videoTotalSize;
        this.videoSize = videoSize;
        this.isChecked = isChecked;
        this.resourceId = resourceId;
        this.videoTsCount = videoTsCount;
    }
    @Generated(hash = 453213287)
    public VideoTree() {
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
    public int getTargetType() {
        return this.targetType;
    }
    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
    public String getTargetName() {
        return this.targetName;
    }
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
    public String getParentId() {
        return this.parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public int getDownloadState() {
        return this.downloadState;
    }
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
    public int getM3u8DownloadState() {
        return this.m3u8DownloadState;
    }
    public void setM3u8DownloadState(int m3u8DownloadState) {
        this.m3u8DownloadState = m3u8DownloadState;
    }
    public String getM3u8DownloadPath() {
        return this.m3u8DownloadPath;
    }
    public void setM3u8DownloadPath(String m3u8DownloadPath) {
        this.m3u8DownloadPath = m3u8DownloadPath;
    }
    public String getM3u8HDDownloadPath() {
        return this.m3u8HDDownloadPath;
    }
    public void setM3u8HDDownloadPath(String m3u8HDDownloadPath) {
        this.m3u8HDDownloadPath = m3u8HDDownloadPath;
    }
    public String getM3u8LocalPath() {
        return this.m3u8LocalPath;
    }
    public void setM3u8LocalPath(String m3u8LocalPath) {
        this.m3u8LocalPath = m3u8LocalPath;
    }
    public int getChildCount() {
        return this.childCount;
    }
    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
    public int getChildDownloadSuccessCount() {
        return this.childDownloadSuccessCount;
    }
    public void setChildDownloadSuccessCount(int childDownloadSuccessCount) {
        this.childDownloadSuccessCount = childDownloadSuccessCount;
    }
    public long getVideoTotalSize() {
        return this.videoTotalSize;
    }
    public void setVideoTotalSize(long videoTotalSize) {
        this.videoTotalSize = videoTotalSize;
    }
    public long getVideoSize() {
        return this.videoSize;
    }
    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }
    public boolean getIsChecked() {
        return this.isChecked;
    }
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
    public String getResourceId() {
        return this.resourceId;
    }
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
    public int getVideoTsCount() {
        return this.videoTsCount;
    }
    public void setVideoTsCount(int videoTsCount) {
        this.videoTsCount = videoTsCount;
    }
}
