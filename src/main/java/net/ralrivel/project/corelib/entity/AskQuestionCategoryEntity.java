/*
 * A question category with a code and name, plus a selected flag that a list of categories can use
 * to track the user's choice without a separate structure.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 问题分类
 */
public class AskQuestionCategoryEntity implements Serializable {

    private static final long serialVersionUID = 2231457099814735520L;

    /** 分类编号 **/
    private String code;
    /** 分类名称 **/
    private String name;
    /** 是否选中(客户端使用) **/
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * selected is a primitive boolean, so it is false until setSelected(true) is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
