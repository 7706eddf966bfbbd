/*
 * Carries a course name with its version introductions and master teacher list. Because it is
 * Serializable, both lists and every element in them must serialize as well.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

public class CourseStudyIntroductionEntity implements Serializable {
    private String name;
    /**
     * Null until set; the setter keeps the caller's list object, so later edits to that list are
     * visible here.
     */
    private List<CourseVersionIntroductionEntity> courseVersionIntroList;
    private List<MasterTeacherEntity> masterTeacherList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseVersionIntroductionEntity> getCourseVersionIntroList() {
        return courseVersionIntroList;
    }

    public void setCourseVersionIntroList(List<CourseVersionIntroductionEntity> courseVersionIntroList) {
        this.courseVersionIntroList = courseVersionIntroList;
    }

    public List<MasterTeacherEntity> getMasterTeacherList() {
        return masterTeacherList;
    }

    public void setMasterTeacherList(List<MasterTeacherEntity> masterTeacherList) {
        this.masterTeacherList = masterTeacherList;
    }
}
