/*
 * Holds one blank's index as a numeric string and the list of answers accepted for that blank.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 填空题一个空的答案：id为空的序号(字符串形式的数字)，contentList为该空可接受的答案
 */
public class OtsAnswerPair implements Serializable {

    private static final long serialVersionUID = -6510383457318735093L;

    /** 空的序号 **/
    private String id;
    /** 可接受的答案 **/
    private List<String> contentList = new ArrayList<String>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Starts as an empty list rather than null, but setContentList can still store null.
     */
    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }
}
