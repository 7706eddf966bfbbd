/*
 * Models one term of a teaching plan together with its courses as nested serializable beans. The
 * outer object carries the term id, the name, the total credit and a list of CourseBean entries,
 * and each entry gives one course's version id, name, credit, type and exam type. totalCredit is a
 * stored value: nothing here sums the credits in courseList, so the two can disagree if the
 * incoming data does.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 教学计划中的一个学期及其课程
 */
public class TeachingPlanEntity implements Serializable {

    /**
     * Fixed stream version id of the outer term bean; it is independent of the nested CourseBean's
     * own id.
     */
    private static final long serialVersionUID = 1369072241577349620L;

    /** 学期id **/
    private String id;
    /** 学期名称, 如 第一学期 **/
    private String termName;
    /** 本学期总学分 **/
    private double totalCredit;
    /** 本学期课程 **/
    private List<CourseBean> courseList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public double getTotalCredit() {
        return totalCredit;
    }

    /**
     * A double, so fractional credits such as 2.5 are kept without rounding.
     */
    public void setTotalCredit(double totalCredit) {
        this.totalCredit = totalCredit;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    /**
     * The given list reference is kept, not copied, so later changes to that list change this
     * plan; null is accepted and is returned by getCourseList.
     */
    public void setCourseList(List<CourseBean> courseList) {
        this.courseList = courseList;
    }


    /**
     * 计划中的一门课程
     */
    public static class CourseBean implements Serializable {

        /**
         * The nested class has its own version id because it is serialized as a separate class
         * inside courseList.
         */
        private static final long serialVersionUID = 7755093117264410021L;

        /** 课程版本id **/
        private String courseVersionId;
        /** 课程名称 **/
        private String courseName;
        /** 学分 **/
        private double credit;
        /** 课程性质, 如 必修 **/
        private String courseType;
        /** 考核方式, 如 考试 **/
        private String examType;

        public String getCourseVersionId() {
            return courseVersionId;
        }

        public void setCourseVersionId(String courseVersionId) {
            this.courseVersionId = courseVersionId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }
    }
}
