/*
 * Adds the TutorCourseEntity items of one page to the paging counters inherited from
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

import java.util.List;

/**
 * 导师辅导课程列表(一页)
 */
public class TutorCourseListEntity extends BasePageEntity {
    private List<TutorCourseEntity> paginateData;

    public List<TutorCourseEntity> getPaginateData() {
        return paginateData;
    }

    /**
     * The list reference is stored as given; null is accepted.
     */
    public void setPaginateData(List<TutorCourseEntity> paginateData) {
        this.paginateData = paginateData;
    }
}
