/*
 * Describes one course class that a tutor coaches: the class id, the course version id and name, a
 * count of students studying, and an image address. All of these are stored as given through plain
 * getters and setters.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 导师辅导的一门课程(课程班)
 */
public class TutorCourseEntity implements Serializable {
    /**
     * 课程班id
     */
    private String trainClassId;
    private String courseVersionId;
    private String courseVersionName;
    /**
     * 在学人数 (服务端字段名即如此拼写)
     */
    private int studingCount;
    private String imageUrl;

    public String getTrainClassId() {
        return trainClassId;
    }

    public void setTrainClassId(String trainClassId) {
        this.trainClassId = trainClassId;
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

    public int getStudingCount() {
        return studingCount;
    }

    /**
     * There is no check, so a negative value would be stored; 0 is also the default when the count
     * is never set.
     */
    public void setStudingCount(int studingCount) {
        this.studingCount = studingCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
