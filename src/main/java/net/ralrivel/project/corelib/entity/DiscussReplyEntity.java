/*
 * Holds one reply to a discussion comment: its id, the replying user's picture, role code and
 * name, the text, its time as a string, and a review state code.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * A reply to a discussion comment.
 */
public class DiscussReplyEntity implements Serializable {

    private String id;
    private String userImageUrl;
    /**
     * 1-学生
     */
    private int userRoleType;
    private String userRealName;
    private String content;
    private String createTime;
    /**
     * AuditStateEnum
     */
    private int auditState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     * Only 1 has a meaning given in the field comment; other role codes pass through unchecked.
     */
    public int getUserRoleType() {
        return userRoleType;
    }

    public void setUserRoleType(int userRoleType) {
        this.userRoleType = userRoleType;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    /**
     * content is stored exactly as given; this class does not trim or escape it.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * auditState is a raw int code and reads 0 when unset.
     */
    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }
}
