package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 导师辅导课程列表(一页)
 */
public class TutorCourseListEntity implements Serializable {
    private int totalCount;
    private int totalPages;
    private List<TutorCourseEntity> paginateData;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<TutorCourseEntity> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<TutorCourseEntity> paginateData) {
        this.paginateData = paginateData;
    }
}
