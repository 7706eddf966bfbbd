/*
 * Holds the submitted answer to one question and can nest: a compound question keeps its parts'
 * answers in the sub-answer list, each another OtsQuestionAnswer.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交的一道题的作答：content为作答内容的json，right 1-对 2-错，复合题的子题作答放在subQuestionAnswerList
 */
public class OtsQuestionAnswer implements Serializable {

    private static final long serialVersionUID = 6893021647520839124L;

    /** 题目id **/
    private String questionId;
    /** 作答内容(json) **/
    private String content;
    /** 是否正确 1-对 2-错 **/
    private int right;
    /** 子题作答 **/
    private List<OtsQuestionAnswer> subQuestionAnswerList;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * right is 1 or 2; an unset field reads 0, which marks neither.
     */
    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Null until set, unlike the list fields of OtsPaperQuestionAnswer, so check for null before
     * iterating.
     */
    public List<OtsQuestionAnswer> getSubQuestionAnswerList() {
        return subQuestionAnswerList;
    }

    public void setSubQuestionAnswerList(List<OtsQuestionAnswer> subQuestionAnswerList) {
        this.subQuestionAnswerList = subQuestionAnswerList;
    }
}
