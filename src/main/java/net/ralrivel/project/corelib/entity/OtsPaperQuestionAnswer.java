/*
 * Holds a question's standard answer in one of four shapes, one per question kind; the two list
 * fields start out empty.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目的标准答案，与提交的作答内容同形：
 * 单选题/判断题为id，多选题为idList，简答题为content，填空题为pairList
 */
public class OtsPaperQuestionAnswer implements Serializable {

    private static final long serialVersionUID = 2307851164915330962L;

    /** 单选题、判断题的正确选项id **/
    private String id;
    /** 多选题的正确选项id列表 **/
    private List<String> idList = new ArrayList<String>();
    /** 简答题参考答案 **/
    private String content;
    /** 填空题每个空的答案 **/
    private List<OtsAnswerPair> pairList = new ArrayList<OtsAnswerPair>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returned without copying, so the caller's edits change this answer, and a setter call may
     * replace it with null.
     */
    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * For a question with two blanks this holds two OtsAnswerPair items, each listing the answers
     * accepted for its blank.
     */
    public List<OtsAnswerPair> getPairList() {
        return pairList;
    }

    public void setPairList(List<OtsAnswerPair> pairList) {
        this.pairList = pairList;
    }
}
