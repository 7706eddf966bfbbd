/*
 * Full detail for a single question or FAQ entry, with one bean serving both. It holds the
 * question fields (content, asker, time, role, ownership, review state, reply count, category and
 * course ids) alongside FAQ answer fields (answer, answerUserName and answerAttachResultList).
 * Both attachment lists reuse AskQuestionListItemEntity, whose fileType separates images from
 * voice clips. All members are plain accessors with no validation.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题(或FAQ)详情
 */
public class AskQuestionDetailEntity implements Serializable {

    private static final long serialVersionUID = 4478160236117745316L;

    /** 问题id(FAQ为faqId) **/
    private String id;
    /** 问题内容(HTML) **/
    private String content;
    /** 提问时间 **/
    private String createTime;
    /** 提问人头像 **/
    private String imageUrl;
    /** 提问人姓名 **/
    private String realName;
    /** 提问人角色 **/
    private int roleType;
    /** 是否本人提问 1-是 2-否 **/
    private int isOwn;
    /** 审核状态 **/
    private int auditState;
    /** 回复数 **/
    private int answerNum;
    /** 分类编号 **/
    private String categoryCode;
    /** 分类名称 **/
    private String categoryName;
    /** 培训课程id **/
    private String trainCourseId;
    /** 课程版本id **/
    private String courseVersionId;
    /** FAQ答案(HTML) **/
    private String answer;
    /** FAQ回答人 **/
    private String answerUserName;
    /** 问题附件 **/
    private List<AskQuestionListItemEntity> questionAttachResultList;
    /** FAQ答案附件 **/
    private List<AskQuestionListItemEntity> answerAttachResultList;

    /**
     * The same field holds either a question id or a FAQ id; the value alone does not say which
     * kind of entry was loaded.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The question text is HTML and needs rendering before display.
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * roleType is a primitive int, so it reads 0 when the field was never set.
     */
    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * isOwn uses 1 for yes and 2 for no, while 0 means never set. Compare against 1 so that an
     * unknown value is not treated as the user's own question.
     */
    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    /**
     * auditState is also a primitive int and reads 0 when absent.
     */
    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    /**
     * answerNum cannot tell "no replies" from "not set", because both read 0.
     */
    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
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
     * The course ids are opaque strings kept exactly as set.
     */
    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public String getCourseVersionId() {
        return courseVersionId;
    }

    public void setCourseVersionId(String courseVersionId) {
        this.courseVersionId = courseVersionId;
    }

    /**
     * The FAQ answer is HTML like the question content and needs the same rendering.
     */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public void setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
    }

    /**
     * The question attachments may be null rather than an empty list; guard before iterating.
     */
    public List<AskQuestionListItemEntity> getQuestionAttachResultList() {
        return questionAttachResultList;
    }

    public void setQuestionAttachResultList(List<AskQuestionListItemEntity> questionAttachResultList) {
        this.questionAttachResultList = questionAttachResultList;
    }

    /**
     * The answer attachments are a separate list from the question's own attachments, and they may
     * also be null.
     */
    public List<AskQuestionListItemEntity> getAnswerAttachResultList() {
        return answerAttachResultList;
    }

    public void setAnswerAttachResultList(List<AskQuestionListItemEntity> answerAttachResultList) {
        this.answerAttachResultList = answerAttachResultList;
    }
}
