/*
 * Holds one page of discussion comments. To the paging fields of BasePageEntity it adds the
 * comment list plus a name, remark and time, and a flag that tells a comment apart from the topic
 * header.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

import java.util.List;

/**
 * A page of comments of a discussion; the client also uses it as the header holder
 * (name, remark, createTime).
 */
public class DiscussCommentEntity extends BasePageEntity {

    private List<PaginateDataListEntity> paginateData;
    private String name;
    private String remark;
    private String createTime;
    /**
     * 是否为评论(false 为话题头)
     */
    private boolean discussComment;

    /**
     * Elements are PaginateDataListEntity items; the list is null until set.
     */
    public List<PaginateDataListEntity> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<PaginateDataListEntity> paginateData) {
        this.paginateData = paginateData;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Defaults to false, so an entity built without setting it counts as the topic header under
     * the field comment's meaning.
     */
    public boolean isDiscussComment() {
        return discussComment;
    }

    public void setDiscussComment(boolean discussComment) {
        this.discussComment = discussComment;
    }
}
