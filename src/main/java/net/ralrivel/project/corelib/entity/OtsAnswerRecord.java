/*
 * Records one answer: its submitted content, a correctness value of any type, and the score
 * awarded for it.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 作答记录
 *
 */
public class OtsAnswerRecord implements Serializable {
    private static final long serialVersionUID = 8536131881576558618L;
    /**
     * 内容，用于两种类型的题的提交，一种是选择题提交的数字ID，如：3,2,1 另外就是发散题，答案的内容区域
     **/
    private String content;
    /**
     * 是否正确
     **/
    private Object correct;

    /** 当前题目的作答分数 **/
    private float answerScore;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Typed as Object, so callers must check its runtime type before casting; it is null when
     * unset.
     */
    public Object getCorrect() {
        return correct;
    }

    public void setCorrect(Object correct) {
        this.correct = correct;
    }
    
    /**
     * Held as a float and defaults to 0.0 when never set.
     */
    public float getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(float answerScore) {
        this.answerScore = answerScore;
    }
}
