/*
 * Holds a rating as a star count and a free-text comment for a course version.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * The user's evaluation of a course version.
 */
public class CourseVersionEvaluateEntity implements Serializable {

    /**
     * 评分(星数)
     */
    private int score;
    private String comment;

    /**
     * No range is enforced on the star count, and it reads 0 until set.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
