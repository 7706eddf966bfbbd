/*
 * Bean for a score kept as text, a review time kept as a Date, and a remark; the setters store
 * values as given, with no validation.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One review in a homework's review history.
 */
public class TeacherCommentEntity implements Serializable {

    private String score;
    private Date reviewTime;
    private String remark;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Date getReviewTime() {
        return reviewTime;
    }

    /**
     * The Date reference itself is stored, not a copy, so later changes to that Date object show
     * through getReviewTime.
     */
    public void setReviewTime(Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
