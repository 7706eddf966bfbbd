/*
 * Holds the student's study goal: major and level names plus total and acquired credit as whole
 * numbers.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 学习目标: the student's major, level, and total / acquired credits.
 */
public class CourseStudyGoalEntity implements Serializable {

    /**
     * 专业
     */
    private String specialtyName;
    /**
     * 层次
     */
    private String levelName;
    /**
     * 总学分
     */
    private int credit;
    /**
     * 已获学分
     */
    private int acquiredCredit;

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    /**
     * The credit still needed is credit minus acquiredCredit, for example 80 total and 56 acquired
     * leaves 24; this class keeps no such field and does not check that acquired stays at or below
     * total.
     */
    public int getAcquiredCredit() {
        return acquiredCredit;
    }

    public void setAcquiredCredit(int acquiredCredit) {
        this.acquiredCredit = acquiredCredit;
    }
}
