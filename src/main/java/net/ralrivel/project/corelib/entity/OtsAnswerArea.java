/*
 * Models a question's answer area: choice options, input areas and a flag for placing the stem and
 * options on one line.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作答区部分模型
 *
 */
public class OtsAnswerArea implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable as long as the field
     * changes stay compatible.
     */
    private static final long serialVersionUID = -2694837855930451917L;

    /**
     * 选择列表
     **/
    private List<OtsOptionChoice> optionList = new ArrayList<OtsOptionChoice>();
    /**
     * 是否题干和选项在同一行
     **/
    private boolean reorder;
    /**
     * 输入区域
     **/
    private List<OtsOptionInputArea> inputAreaList;
    
    public List<OtsOptionChoice> getOptionList() {
        return optionList;
    }

    /**
     * optionList starts as an empty list but inputAreaList starts null, so only the latter needs a
     * null check unless a setter has stored null.
     */
    public void setOptionList(List<OtsOptionChoice> optionList) {
        this.optionList = optionList;
    }

	public List<OtsOptionInputArea> getInputAreaList() {
		return inputAreaList;
	}

	public void setInputAreaList(List<OtsOptionInputArea> inputAreaList) {
		this.inputAreaList = inputAreaList;
	}

    public boolean isReorder() {
        return reorder;
    }

    public void setReorder(boolean reorder) {
        this.reorder = reorder;
    }
}
