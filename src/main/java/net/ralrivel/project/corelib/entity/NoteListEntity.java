/*
 * Holds one note in a list: its id and text, when it was created, the author's name and picture,
 * whether it is the viewer's own, whether it is shared, and the course it belongs to.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 笔记列表中的一条笔记
 */
public class NoteListEntity implements Serializable {

    /**
     * A fixed serial id, so serialized copies stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = -5187443660257919004L;

    /** 笔记id **/
    private String id;
    /** 内容 **/
    private String content;
    /** 创建时间 **/
    private String createTime;
    /** 作者姓名 **/
    private String realName;
    /** 作者头像 **/
    private String imageUrl;
    /** 是否本人的笔记 1-是 2-否 **/
    private int isOwn;
    /** 是否共享 1-是 2-否 **/
    private int shared;
    /** 所属课程 **/
    private String courseName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The creation time is kept as text exactly as received.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * isOwn and shared use 1 for yes and 2 for no, so an unset 0 means neither; test for 1, not
     * for any nonzero value.
     */
    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
