/*
 * Carries the id of one answer paper record as its only state.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 试卷调用学生答案接口 返回的内容
 * **/
public class OtsPaperAnswerResult implements Serializable{
    private String answerPaperRecordId;

}
