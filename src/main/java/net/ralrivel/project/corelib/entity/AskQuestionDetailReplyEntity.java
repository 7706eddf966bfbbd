/*
 * One page of replies to a question: the class extends BasePageEntity and adds paginateData. Each
 * PaginateDataBean row carries the reply id, the questionId that links it back to its question,
 * HTML content, the replier's name, avatar, time and role, ownership and review flags, and
 * AskQuestionListItemEntity attachments. This nested bean shares its simple name with
 * AllAskQuestionListEntity.PaginateDataBean but is a distinct type, so refer to it through its
 * outer class.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题的回复列表的一页
 */
public class AskQuestionDetailReplyEntity extends BasePageEntity {

    private static final long serialVersionUID = -6019432981604732315L;

    /** 本页回复 **/
    private List<PaginateDataBean> paginateData;

    /**
     * The stored list is returned as is and is null until it is set.
     */
    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<PaginateDataBean> paginateData) {
        this.paginateData = paginateData;
    }


    /**
     * 一条回复
     */
    public static class PaginateDataBean implements Serializable {

        /**
         * Changing this ID breaks deserialization of reply beans that were serialized with the old
         * value.
         */
        private static final long serialVersionUID = -3326171097316557210L;

        /** 回复id **/
        private String id;
        /** 所属问题id **/
        private String questionId;
        /** 回复内容(HTML) **/
        private String content;
        /** 回复人姓名 **/
        private String realName;
        /** 回复人头像 **/
        private String imageUrl;
        /** 回复时间 **/
        private String createTime;
        /** 回复人角色 1-学生 **/
        private int roleType;
        /** 是否本人回复 1-是 2-否 **/
        private int isOwn;
        /** 审核状态 AuditStateEnum **/
        private int auditState;
        /** 附件(图片和语音) **/
        private List<AskQuestionListItemEntity> attachResultList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * questionId matches the id of the AskQuestionDetailEntity that the reply belongs to.
         */
        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        /**
         * The reply content is HTML and needs rendering before display.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * roleType reads 0 when the field was never set, which matches none of the documented
         * roles, where 1 is a student.
         */
        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        /**
         * isOwn uses 1 for own and 2 for not own, while 0 means unset. Test == 1 before offering
         * actions meant for the user's own replies.
         */
        public int getIsOwn() {
            return isOwn;
        }

        public void setIsOwn(int isOwn) {
            this.isOwn = isOwn;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        /**
         * The attachment list may be null when a reply has none set; iterate only after a null
         * check.
         */
        public List<AskQuestionListItemEntity> getAttachResultList() {
            return attachResultList;
        }

        public void setAttachResultList(List<AskQuestionListItemEntity> attachResultList) {
            this.attachResultList = attachResultList;
        }
    }
}
