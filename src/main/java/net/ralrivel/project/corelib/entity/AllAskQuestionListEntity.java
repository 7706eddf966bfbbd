/*
 * One page of question listings: the class extends BasePageEntity and adds the rows of that page
 * in paginateData. Each row is a PaginateDataBean that describes one question with its asker,
 * course context, reply count, review state, category and a list of AskQuestionListItemEntity
 * attachments. The classes hold data only and do no validation or conversion.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题列表(全部、FAQ、我的提问、我的回答)的一页
 */
public class AllAskQuestionListEntity extends BasePageEntity {

    private static final long serialVersionUID = -1290716457368890147L;

    /** 本页数据 **/
    private List<PaginateDataBean> paginateData;

    /**
     * Returns the stored list itself, so changes made through it show up in this entity; it stays
     * null until setPaginateData is called.
     */
    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<PaginateDataBean> paginateData) {
        this.paginateData = paginateData;
    }


    /**
     * 列表中的一个问题
     */
    public static class PaginateDataBean implements Serializable {

        /**
         * PaginateDataBean is Serializable, so changing this ID makes instances serialized with
         * the old ID fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 5204975546325618046L;

        /** 问题id **/
        private String id;
        /** 内容(HTML) **/
        private String content;
        /** 提问人姓名 **/
        private String realName;
        /** 提问人头像 **/
        private String imageUrl;
        /** 提问时间 **/
        private String createTime;
        /** 提问人角色 1-学生 **/
        private int roleType;
        /** 所属章节 **/
        private String sectionName;
        /** 所属活动 **/
        private String courseActivityName;
        /** 回复数 **/
        private int answerNum;
        /** 审核状态 AuditStateEnum **/
        private int auditState;
        /** 是否本人提问 1-是 2-否 **/
        private int isOwn;
        /** 分类编号 **/
        private String categoryCode;
        /** 分类名称 **/
        private String categoryName;
        /** 附件(图片和语音) **/
        private List<AskQuestionListItemEntity> attachResultList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * content is HTML, so it needs rendering or tag stripping before it is shown as plain
         * text.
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

        /**
         * createTime is kept as the String it was set to; nothing here parses it, so sorting on it
         * compares text.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * roleType is a primitive int, so an unset value reads as 0, which matches none of the
         * documented roles, where 1 is a student.
         */
        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getCourseActivityName() {
            return courseActivityName;
        }

        public void setCourseActivityName(String courseActivityName) {
            this.courseActivityName = courseActivityName;
        }

        /**
         * answerNum reads 0 both when there are no replies and when the field was never set.
         */
        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        /**
         * isOwn uses 1 for yes and 2 for no, and an unset field reads as 0. Testing == 1 treats
         * unknown as not own, while testing != 2 would wrongly treat it as own.
         */
        public int getIsOwn() {
            return isOwn;
        }

        public void setIsOwn(int isOwn) {
            this.isOwn = isOwn;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * The list may be null rather than empty when no attachments were set; check for null
         * before iterating. Each item's fileType tells images from voice clips.
         */
        public List<AskQuestionListItemEntity> getAttachResultList() {
            return attachResultList;
        }

        public void setAttachResultList(List<AskQuestionListItemEntity> attachResultList) {
            this.attachResultList = attachResultList;
        }
    }
}
