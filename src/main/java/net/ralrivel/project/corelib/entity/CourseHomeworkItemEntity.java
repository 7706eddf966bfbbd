/*
 * Describes one homework activity as shown in a list: its id and name, two integer codes for
 * activity and homework state, a display string for the state, submission counts, and an open
 * window given by start and end dates.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One homework activity in the course homework list.
 */
public class CourseHomeworkItemEntity implements Serializable {

    private String courseActivityId;
    private String name;
    /**
     * 活动状态 CourseActivityStatusEnum
     */
    private int status;
    /**
     * 作业状态 HomeworkStateEnum
     */
    private int state;
    /**
     * 作业状态文字
     */
    private String showData;
    /**
     * 已提交次数
     */
    private int homeworkSubmittedNum;
    /**
     * 最大提交次数
     */
    private int homeworkSubmitTimesLimit;
    /**
     * Both ends of the window are java.util.Date and are null when absent; nothing here checks
     * that start comes before end.
     */
    private Date startTime;
    private Date endTime;

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public void setCourseActivityId(String courseActivityId) {
        this.courseActivityId = courseActivityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * status and state are both plain int, so the compiler will not catch a homework state passed
     * where an activity status is expected.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getShowData() {
        return showData;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }

    /**
     * Submissions left would be the limit minus this count, for example a limit of 3 with 1
     * submitted leaves 2; this class neither computes nor enforces that.
     */
    public int getHomeworkSubmittedNum() {
        return homeworkSubmittedNum;
    }

    public void setHomeworkSubmittedNum(int homeworkSubmittedNum) {
        this.homeworkSubmittedNum = homeworkSubmittedNum;
    }

    public int getHomeworkSubmitTimesLimit() {
        return homeworkSubmitTimesLimit;
    }

    public void setHomeworkSubmitTimesLimit(int homeworkSubmitTimesLimit) {
        this.homeworkSubmitTimesLimit = homeworkSubmitTimesLimit;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this entity.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
