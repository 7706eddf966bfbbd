/*
 * Describes one online test in a course: id, name, attempt limit and count, score, time-limit
 * flag, state, an attempt-limit flag, and when answers may be viewed. OnlineTestCourseEntity
 * groups these under a course version. The class has only accessors and checks none of the codes.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 在线测试章节
 *
 */
public class OnlineTestActivityEntity implements Serializable {
    /**
     * id
     **/
    private String id;
    /**
     * 名称
     **/
    private String name;

    /**
     * 考试次数 : value = -1 , 无限考试
     **/
    private int examMaxTimes;
    /**
     * 考试成绩
     **/
    private int examScore;
    /**
     * 是否限定时间
     **/
    private boolean limitedTime;
    /**
     * 状态 0-未开始 1-进行中 2-已结束
     */
    private int state;
    /**
     * 考试次数 -1-无限次
     **/
    private int examNum;
    /**
     * 标志（判断是否达到做答上限）
     */
    private int judgeFlag;
    /**
     * 查看答案标识 1-不可查看答案 2-提交后可查看答案 3-考试结束可查看答案 type=4时必选 其余可选
     */
    private int watchAnswerTime;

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

    /**
     * With -1 meaning unlimited, remaining attempts equal examMaxTimes minus examNum only when
     * examMaxTimes is not -1: for example, 3 and 1 leave 2.
     */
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The values this flag can take are not listed here; it is stored unchecked.
     */
    public int getJudgeFlag() {
        return judgeFlag;
    }

    public void setJudgeFlag(int judgeFlag) {
        this.judgeFlag = judgeFlag;
    }

    /**
     * Codes 1 to 3 match WatchAnswerTimeEnum; its parse turns them into constants and gives null
     * for the unset default 0.
     */
    public int getWatchAnswerTime() {
        return watchAnswerTime;
    }

    public void setWatchAnswerTime(int watchAnswerTime) {
        this.watchAnswerTime = watchAnswerTime;
    }

    public boolean isLimitedTime() {
        return limitedTime;
    }

    public void setLimitedTime(boolean limitedTime) {
        this.limitedTime = limitedTime;
    }

}
