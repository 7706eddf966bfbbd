/*
 * Holds a discussion topic's name, html body and creation time, with the time kept as a string and
 * never parsed.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * The topic of a discussion activity.
 */
public class DiscussContentEntity implements Serializable {

    private String name;
    /**
     * 内容(html)
     */
    private String remark;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stored as text, so sorting by it compares characters, not points in time.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
