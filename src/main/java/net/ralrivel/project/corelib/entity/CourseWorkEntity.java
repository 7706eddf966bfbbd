/*
 * Describes one homework item on a course section: name, section id, state, time window, upload
 * limit, and topic name and code. It also holds exam-style fields for a time-limit flag, attempt
 * counts, score, a judge flag and answer-viewing time. It has only fields and accessors, with no
 * validation or derived values.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class CourseWorkEntity implements Serializable {
    private String name;
    private String courseActivityId;// 课程节id
    /**
     * Any int is stored unchecked; the default 0 matches the not-started code, so an unset state
     * reads as not started.
     */
    private int state;// 作业状态  0-未开始 2-进行中 3-已批改完成  99-已过期
    /**
     * Start and end times are kept as raw strings with no parsing, so their format is whatever the
     * source supplies.
     */
    private String startTime;// 开始做答时间
    private String endTime; // 结束时间
    /**
     * Defaults to 0 when unset; this class does not apply the limit to any upload.
     */
    private int conditonal; // 允许最多上传张数
    private String courseTopicName;// 节点名称
    private String courseTopicCode;// 节点编码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public void setCourseActivityId(String courseActivityId) {
        this.courseActivityId = courseActivityId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getConditonal() {
        return conditonal;
    }

    public void setConditonal(int conditonal) {
        this.conditonal = conditonal;
    }

    public String getCourseTopicName() {
        return courseTopicName;
    }

    public void setCourseTopicName(String courseTopicName) {
        this.courseTopicName = courseTopicName;
    }

    public String getCourseTopicCode() {
        return courseTopicCode;
    }

    public void setCourseTopicCode(String courseTopicCode) {
        this.courseTopicCode = courseTopicCode;
    }

    private boolean limitedTime;
    /**
     * examMaxTimes and examNum are independent ints; nothing here compares them, so any
     * attempt-limit check belongs to the caller.
     */
    private int examMaxTimes;
    private int examNum;
    private int examScore;
    private int judgeFlag;
    /**
     * Holds a plain int; to turn it into a WatchAnswerTimeEnum use parse, which returns null for
     * the unset default 0 or any code outside 1 to 3.
     */
    private int watchAnswerTime;

    public boolean isLimitedTime() {
        return limitedTime;
    }

    public void setLimitedTime(boolean limitedTime) {
        this.limitedTime = limitedTime;
    }

    public int getExamMaxTimes() {
        return examMaxTimes;
    }

    public void setExamMaxTimes(int examMaxTimes) {
        this.examMaxTimes = examMaxTimes;
    }

    public int getExamNum() {
        return examNum;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public int getJudgeFlag() {
        return judgeFlag;
    }

    public void setJudgeFlag(int judgeFlag) {
        this.judgeFlag = judgeFlag;
    }

    public int getWatchAnswerTime() {
        return watchAnswerTime;
    }

    public void setWatchAnswerTime(int watchAnswerTime) {
        this.watchAnswerTime = watchAnswerTime;
    }
}
