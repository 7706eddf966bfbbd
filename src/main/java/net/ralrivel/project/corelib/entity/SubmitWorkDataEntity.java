/*
 * Extends CommonEntity with one text score, read and written through its getter and setter with no
 * parsing, so a value such as "85.5" is kept exactly as received.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 提交作业/考试的返回：currentScore为服务端判分后的成绩，为空表示待评分
 */
public class SubmitWorkDataEntity extends CommonEntity {

    /**
     * Fixed serialization version; keeping it unchanged lets compatible field changes still read
     * older streams.
     */
    private static final long serialVersionUID = -2451097386124580937L;

    /** 最终成绩 **/
    private String currentScore;

    public String getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(String currentScore) {
        this.currentScore = currentScore;
    }
}
