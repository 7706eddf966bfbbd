/*
 * Describes one course in the study course list: its ids, name, required or elective type, credit,
 * picture and score, all set and read through plain accessors.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * One course of the study course list.
 */
public class CourseListItemEntity implements Serializable {

    private String courseVersionId;
    private String courseVersionName;
    private String trainCourseId;
    /**
     * 1-必修 2-选修
     */
    private int type;
    /**
     * 学分
     */
    private float credit;
    /**
     * 课程图片
     */
    private String imagePath;
    /**
     * 成绩
     */
    private int score;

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

    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    /**
     * Only 1 and 2 carry meaning per the field comment; nothing stops other values from being
     * stored.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Credit is a float, so values such as 2.5 fit, unlike the int credit in
     * CourseStudyGoalEntity, which holds whole numbers only.
     */
    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * An unset score reads 0, the same value as a real score of zero.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
