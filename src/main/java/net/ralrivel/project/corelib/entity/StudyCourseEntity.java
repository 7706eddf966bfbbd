/*
 * Holds a user's view of one hosted course: total and studied length, hosting and version ids and
 * version name, and the last activity. It also holds the top-level tree of
 * StudyCourseChildrenEntity nodes, activities, and the current selection of nodes and activities.
 * The list fields have no initializer and stay null until set. Nothing here derives progress from
 * the two lengths.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyCourseEntity extends CommonEntity {
    /**
     * 全课时
     */
    private int totalLength;
    /**
     * 用户学习的时长
     */
    private int studyLength;
    /**
     * 托管id
     */
    private String trainCourseId;
    /**
     * 课程版本id
     */
    private String courseVersionId;
    /**
     * 课程版本名称
     */
    private String courseVersionName;
    /**
     * 统一给的当前用户 最后访问，激活的活动
     */
    private StudyCourseActivitiesEntity lastActivity;
    /**
     * 树
     */
    private List<StudyCourseChildrenEntity> children;
    /**
     * 节的活动列表
     */
    private List<StudyCourseActivitiesEntity> activities;
    /**
     * 树 当前选择节点
     */
    private List<StudyCourseChildrenEntity> selectChildren;
    /**
     * 树 当前节的活动列表
     */
    private List<StudyCourseActivitiesEntity> selectActivities;

    /**
     * Int length; dividing studyLength 30 by totalLength 120 in int arithmetic gives 0, so cast to
     * float to get 0.25, and guard against a totalLength of 0.
     */
    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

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

    public String getCourseVersionName() {
        return courseVersionName;
    }

    public void setCourseVersionName(String courseVersionName) {
        this.courseVersionName = courseVersionName;
    }

    /**
     * Top-level tree nodes; each StudyCourseChildrenEntity holds its own children, so the full
     * tree hangs from this list.
     */
    public List<StudyCourseChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<StudyCourseChildrenEntity> children) {
        this.children = children;
    }

    public List<StudyCourseActivitiesEntity> getActivities() {
        return activities;
    }

    public void setActivities(List<StudyCourseActivitiesEntity> activities) {
        this.activities = activities;
    }

    /**
     * Kept apart from children; because node equality is by id and name, selected entries can be
     * matched against tree nodes even when they are different instances.
     */
    public List<StudyCourseChildrenEntity> getSelectChildren() {
        return selectChildren;
    }

    public void setSelectChildren(List<StudyCourseChildrenEntity> selectChildren) {
        this.selectChildren = selectChildren;
    }

    public List<StudyCourseActivitiesEntity> getSelectActivities() {
        return selectActivities;
    }

    public void setSelectActivities(List<StudyCourseActivitiesEntity> selectActivities) {
        this.selectActivities = selectActivities;
    }

    /**
     * Single activity reference, null until set; nothing here keeps it in step with the activities
     * list.
     */
    public StudyCourseActivitiesEntity getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(StudyCourseActivitiesEntity lastActivity) {
        this.lastActivity = lastActivity;
    }
}
