package net.ralrivel.project.csu.function.studycourse.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseListItemEntity;
import net.ralrivel.project.corelib.entity.CourseStudyGoalEntity;

/**
 * View callbacks for the course list and study goal requests, which report success and failure
 * separately.
 */
public interface IStudyCourseListView extends IAeduMvpView {

    /**
     * 课程列表数据加载失败
     */
    void loadCourseListDataFail(int status);

    /**
     * 课程列表数据加载成功
     *
     * @param pageNo      页号
     * @param pageSize    页长
     * @param totalPage   总页数
     * @param totalCount  总条数
     * @param courseList  课程列表数据
     */
    void loadCourseListDataSuccess( int pageNo, int pageSize, int totalPage,int totalCount, List<CourseListItemEntity> courseList);

    /**
     * 课程目标数据加载成功
     *
    * @param  studyGoalEntity 课程目标数据
     */
    void loadStudyGoalDataSuccess(CourseStudyGoalEntity studyGoalEntity);

    /**
     * 课程目标数据加载失败
     */
    void loadStudyGoalDataFail();
}
