/*
 * Describes one discussion topic on a course section: name, section id, state, time window, topic
 * name and code, total and invalid discussion counts, and release date. Its first eight fields
 * match CourseWorkEntity's, and like that class it has no logic beyond storing values.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 讨论列表
 *
 */
public class DiscussListEntity implements Serializable {
    private String name;
    private String courseActivityId;// 课程节id
    /**
     * No state codes are defined here; any int is accepted and 0 holds when unset.
     */
    private int state;// 状态
    private String startTime;// 开始时间
    private String endTime; // 结束时间
    /**
     * Stored as an int with default 0; no meaning is attached to it in this class.
     */
    private int conditonal;
    private String courseTopicName;// 节点名称
    private String courseTopicCode;// 节点编码
    /**
     * discussNum and discussInvalidNum are set separately, and nothing keeps the invalid count at
     * or below the total. A valid count derived as discussNum minus discussInvalidNum, for example
     * 10 - 3 = 7, can come out negative if the two disagree.
     */
    private int discussNum;//讨论总数
    private int discussInvalidNum;//无效讨论数
    /**
     * Kept as an unparsed string, like startTime and endTime.
     */
    private String releaseDate;//话题发布日期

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

    public int getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }

    public int getDiscussInvalidNum() {
        return discussInvalidNum;
    }

    public void setDiscussInvalidNum(int discussInvalidNum) {
        this.discussInvalidNum = discussInvalidNum;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
