/*
 * Holds one page of messages: BasePageEntity supplies the paging fields, and this class adds the
 * list of message items in the nested PaginateDataBean. Each item carries its text and time, a
 * read flag, the question it refers to, the ids of the course, class and course version, and a
 * course-finished flag.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表(一页)
 */
public class HomeMsgEntity extends BasePageEntity {
    /**
     * Null until set; this class adds no default empty list.
     */
    private List<PaginateDataBean> paginateData;

    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<PaginateDataBean> paginateData) {
        this.paginateData = paginateData;
    }

    /**
     * 一条消息：问答被回复等
     */
    public static class PaginateDataBean implements Serializable {
        /**
         * 消息id
         */
        private String id;
        private String content;
        private String createTime;
        /**
         * 1 已读, 2 未读 (BooleanEnum)
         */
        private int read;
        /**
         * 问答id, null 表示问答已被删除
         */
        private String questionId;
        /**
         * These three ids locate the course a message belongs to; each is null when not set.
         */
        private String trainCourseId;
        private String trainClassId;
        private String courseVersionId;
        /**
         * 1 课程已结束 (BooleanEnum)
         */
        private int courseFinished;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * 1 means read and 2 means unread, so an unset field reads 0, which means neither.
         */
        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        /**
         * Check for null before using this id, since null marks a deleted question per the field
         * comment.
         */
        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getTrainCourseId() {
            return trainCourseId;
        }

        public void setTrainCourseId(String trainCourseId) {
            this.trainCourseId = trainCourseId;
        }

        public String getTrainClassId() {
            return trainClassId;
        }

        public void setTrainClassId(String trainClassId) {
            this.trainClassId = trainClassId;
        }

        public String getCourseVersionId() {
            return courseVersionId;
        }

        public void setCourseVersionId(String courseVersionId) {
            this.courseVersionId = courseVersionId;
        }

        /**
         * Compare with 1 rather than treating any nonzero value as true, because the flag is an
         * int code.
         */
        public int getCourseFinished() {
            return courseFinished;
        }

        public void setCourseFinished(int courseFinished) {
            this.courseFinished = courseFinished;
        }
    }
}
