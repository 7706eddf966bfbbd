/*
 * Holds a master teacher's name, html introduction and picture address, the same three values that
 * the teacher constructor of CourseIntroductionEntity takes.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 主讲教师
 */
public class MasterTeacherEntity implements Serializable {

    private String name;
    /**
     * 简介(html)
     */
    private String remark;
    /**
     * 头像
     */
    private String imageUrl;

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
     * Null until set; no default picture is supplied here.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
