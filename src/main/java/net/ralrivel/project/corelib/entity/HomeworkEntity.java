/*
 * Holds a homework item's id, submission count, review flag, threshold, submit limit, and status
 * and type codes. It also holds nested activity, user version and user review results. It extends
 * CommonEntity and also declares Serializable, so the three nested entities must serialize too.
 * The class has only accessors, and none of the documented codes are checked.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HomeworkEntity extends CommonEntity implements Serializable {
    private String homeworkId;
    /**
     * 作业已提交数量，未批改和已批改都算
     */
    private int submittedNum;
    /**
     * 是否已完成批阅 0-未批阅 1-已批阅
     */
    private int reviewed;

    /**
     * 折线图及百分比分界点
     */
    private int threshold;

    /**
     * 最大提交次数 -1-无限次
     */
    private int homeworkSubmitTimesLimit;
    /**
     * 作业状态 0-未开始 1-进行中 2-已结束
     */
    private int status;
    /**
     * 作业类型：0-拍照 1-录音 2-文档 10-混合类型 11-视频
     */
    private int writeType;
    /**
     * The three nested results stay null until set; check each before reading its fields.
     */
    private CourseActivityResultEntity courseActivityResult;
    private UserHomeworkVersionResultEntity userHomeworkVersionResult;
    private UserHomeworkReviewResultEntity userHomeworkReviewResult;


    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getSubmittedNum() {
        return submittedNum;
    }

    public void setSubmittedNum(int submittedNum) {
        this.submittedNum = submittedNum;
    }

    /**
     * Only 0 and 1 are documented; any other int is stored unchecked.
     */
    public int getReviewed() {
        return reviewed;
    }

    public void setReviewed(int reviewed) {
        this.reviewed = reviewed;
    }

    /**
     * Because -1 means unlimited, a check such as submittedNum < limit must treat -1 apart. With a
     * limit of -1 and 2 submissions, a plain comparison would block further submissions even
     * though none are capped.
     */
    public int getHomeworkSubmitTimesLimit() {
        return homeworkSubmitTimesLimit;
    }

    public void setHomeworkSubmitTimesLimit(int homeworkSubmitTimesLimit) {
        this.homeworkSubmitTimesLimit = homeworkSubmitTimesLimit;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * The default 0 reads as not started when the field is never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWriteType() {
        return writeType;
    }

    public void setWriteType(int writeType) {
        this.writeType = writeType;
    }

    public CourseActivityResultEntity getCourseActivityResult() {
        return courseActivityResult;
    }

    public void setCourseActivityResult(CourseActivityResultEntity courseActivityResult) {
        this.courseActivityResult = courseActivityResult;
    }

    public UserHomeworkVersionResultEntity getUserHomeworkVersionResult() {
        return userHomeworkVersionResult;
    }

    public void setUserHomeworkVersionResult(UserHomeworkVersionResultEntity userHomeworkVersionResult) {
        this.userHomeworkVersionResult = userHomeworkVersionResult;
    }

    public UserHomeworkReviewResultEntity getUserHomeworkReviewResult() {
        return userHomeworkReviewResult;
    }

    public void setUserHomeworkReviewResult(UserHomeworkReviewResultEntity userHomeworkReviewResult) {
        this.userHomeworkReviewResult = userHomeworkReviewResult;
    }
}
