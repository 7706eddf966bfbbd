/*
 * Splits a learner's courses into three lists of CourseListItemEntity: in progress, not started
 * and finished. Because it is Serializable, the list objects and their items must serialize too,
 * or writing this object fails.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表
 *
 */
public class CourseListEntity implements Serializable {
    /**
     * Each list is null until set, and nothing here stops one course from appearing in more than
     * one list.
     */
    private List<CourseListItemEntity> learningList;
    private List<CourseListItemEntity> unlearnedList;
    private List<CourseListItemEntity> finishedList;

    public List<CourseListItemEntity> getLearningList() {
        return learningList;
    }

    public void setLearningList(List<CourseListItemEntity> learningList) {
        this.learningList = learningList;
    }

    public List<CourseListItemEntity> getUnlearnedList() {
        return unlearnedList;
    }

    public void setUnlearnedList(List<CourseListItemEntity> unlearnedList) {
        this.unlearnedList = unlearnedList;
    }

    public List<CourseListItemEntity> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(List<CourseListItemEntity> finishedList) {
        this.finishedList = finishedList;
    }


}
