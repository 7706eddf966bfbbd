/*
 * Holds one announcement in a list: its id, title, publish time, pinned and read flags, and the
 * publisher's name, all kept as strings.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 公告列表中的一条公告
 */
public class PaginateDataEntity implements Serializable {

    private static final long serialVersionUID = 3316520871642509913L;

    /** 公告id **/
    private String id;
    /** 标题 **/
    private String title;
    /** 发布时间 yyyy-MM-dd HH:mm:ss **/
    private String publishedTime;
    /** 是否置顶 1-是 2-否 **/
    private String toped;
    /** 是否已读 1-是 2-否 **/
    private String isRead;
    /** 发布人 **/
    private String createUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kept in the fixed-width, year-first text form from the field comment, which is why comparing
     * these strings orders them by time.
     */
    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    /**
     * The pinned and read flags here are the strings "1" or "2", not ints as in NoteListEntity, so
     * compare with equals("1").
     */
    public String getToped() {
        return toped;
    }

    public void setToped(String toped) {
        this.toped = toped;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }
}
