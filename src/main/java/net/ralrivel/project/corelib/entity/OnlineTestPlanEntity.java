/*
 * Holds one online test plan's id and name plus a flag that marks the current plan.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 在线考试计划
 */
public class OnlineTestPlanEntity implements Serializable {

    private static final long serialVersionUID = 1742096385573628410L;

    /** id **/
    private String id;
    /** 名称 **/
    private String name;
    /** 是否当前计划 1-是 2-否 **/
    private int isCurrent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 1 marks the current plan and 2 any other; an unset field reads 0, which matches neither.
     */
    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }
}
