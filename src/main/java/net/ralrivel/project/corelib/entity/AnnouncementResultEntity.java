/*
 * Body of one announcement detail: id, title, publisher name, publish time and HTML content, held
 * in a Serializable bean with plain accessors. Attachments are not part of this class.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 公告详情的正文部分
 */
public class AnnouncementResultEntity implements Serializable {

    private static final long serialVersionUID = -2418903675340271196L;

    /** 公告id **/
    private String id;
    /** 标题 **/
    private String title;
    /** 发布人 **/
    private String createUserName;
    /** 发布时间 **/
    private String publishedTime;
    /** 正文(HTML) **/
    private String content;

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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * publishedTime stays a String exactly as set, with no parsing or time-zone handling here, so
     * comparing two values compares text.
     */
    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    /**
     * content is HTML and must be rendered, or have its tags stripped, before it can be shown as
     * plain text.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
