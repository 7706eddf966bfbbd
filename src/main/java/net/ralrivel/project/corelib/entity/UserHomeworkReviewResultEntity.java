/*
 * Holds a score and a remark as text, both stored as given; unlike TeacherCommentEntity it carries
 * no review time.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * The teacher's latest review of a homework.
 */
public class UserHomeworkReviewResultEntity implements Serializable {

    private String score;
    private String remark;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
