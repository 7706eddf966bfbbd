/*
 * Carries one course activity's id, its name and its requirement text as a plain serializable
 * bean; each accessor only reads or replaces a field, with no checks or defaults, so any field
 * stays null until it is set.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * The course activity (task) of a homework: its name and description.
 */
public class CourseActivityResultEntity implements Serializable {

    private String courseActivityId;
    private String name;
    /**
     * 作业要求(html)
     */
    private String remark;

    public String getCourseActivityId() {
        return courseActivityId;
    }

    public void setCourseActivityId(String courseActivityId) {
        this.courseActivityId = courseActivityId;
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
}
