/*
 * Represents one introduction row that is either a teacher entry or a column entry, chosen by the
 * type code. The two extra constructors fill only the fields that kind uses and leave the rest
 * null.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * One row of the course introduction tab: a master teacher (type 1) or a column (type 2),
 * see CourseIntroductionTypeEnum.
 */
public class CourseIntroductionEntity implements Serializable {

    private int type;
    /**
     * 教师姓名
     */
    private String name;
    /**
     * 教师简介(html)
     */
    private String remark;
    /**
     * 教师头像
     */
    private String imageUrl;
    /**
     * 栏目标题
     */
    private String title;
    /**
     * 栏目内容(html)
     */
    private String column;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    /**
     * Leaves type at 0 and every text field null until the setters run.
     */
    public CourseIntroductionEntity() {
    }

    /**
     * 主讲教师
     */
    public CourseIntroductionEntity(int type, String name, String remark, String imageUrl) {
        // title and column stay null here, so a teacher row must not be read as a column.
        this.type = type;
        this.name = name;
        this.remark = remark;
        this.imageUrl = imageUrl;
    }

    /**
     * 栏目
     */
    public CourseIntroductionEntity(int type, String title, String column) {
        // name, remark and imageUrl stay null; the caller supplies the type code itself, and
        // nothing checks that it matches the column kind.
        this.type = type;
        this.title = title;
        this.column = column;
    }

}
