/*
 * Groups a course's homework items with the score a result must reach to pass.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 命题作业列表: the homework activities of a course and the pass threshold.
 */
public class CourseHomeworkEntity implements Serializable {

    private List<CourseHomeworkItemEntity> courseActivityList;
    /**
     * 及格分数线
     */
    private int threshold;

    public List<CourseHomeworkItemEntity> getCourseActivityList() {
        return courseActivityList;
    }

    public void setCourseActivityList(List<CourseHomeworkItemEntity> courseActivityList) {
        this.courseActivityList = courseActivityList;
    }

    /**
     * Reads 0 when the field was never set, which a caller cannot tell apart from a real threshold
     * of 0.
     */
    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
