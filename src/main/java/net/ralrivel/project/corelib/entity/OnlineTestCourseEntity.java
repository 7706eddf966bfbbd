/*
 * Groups a training course's online tests under one course version name, with an expand flag for
 * showing or hiding that group in a list.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 学员在线测试详情
 *
 */
public class OnlineTestCourseEntity implements Serializable {
    /** 培训课程id **/
    private String trainCourseId;
    /** 名称 **/
    private String courseVersionName;
    /** 在线测试列表 **/
    private List<OnlineTestActivityEntity> activityList;
    /** 是否展开当前数据的分组**/
    private boolean expand;

    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public String getCourseVersionName() {
        return courseVersionName;
    }

    public void setCourseVersionName(String courseVersionName) {
        this.courseVersionName = courseVersionName;
    }

    /**
     * Null until set; the setter keeps the caller's list object rather than a copy.
     */
    public List<OnlineTestActivityEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<OnlineTestActivityEntity> activityList) {
        this.activityList = activityList;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Plain state toggled by callers; it defaults to false, so a newly built group reads as not
     * expanded.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
