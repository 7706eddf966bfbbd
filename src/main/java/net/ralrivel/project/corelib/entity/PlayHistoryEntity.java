/*
 * Holds one entry of the viewing history as a plain serializable bean. Every field is a String
 * that its getter and setter read and write with no checks, so any field may be null. watchTime
 * stays as text and is never parsed into a date. No field takes part in equality, so two entries
 * for the same video are still two different objects.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 观课记录的一条：看过的视频
 */
public class PlayHistoryEntity implements Serializable {
    /**
     * 视频(活动)id
     */
    private String id;
    /**
     * 视频名称
     */
    private String name;
    /**
     * 观看时间, 原样显示
     */
    private String watchTime;
    /**
     * The image address is stored exactly as given; nothing in this class loads, checks or
     * normalises it.
     */
    private String imageUrl;
    private String trainCourseId;
    private String courseVersionId;
    private String courseVersionName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getCourseVersionName() {
        return courseVersionName;
    }

    public void setCourseVersionName(String courseVersionName) {
        this.courseVersionName = courseVersionName;
    }
}
