/*
 * Presenter contract for the course list screen: one call loads study-goal data and the other
 * loads courses for a learnType, both driven by a parameter map.
 */
package net.ralrivel.project.csu.function.studycourse.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.view.IStudyCourseListView;

public interface IStudyCourseListPresenter extends IAeduMvpPresenter<IStudyCourseListView, IAeduMvpModel> {
    /**
     *
     * 功能描述：获取学习目标信息
     *
     */
    void loadStudyGoalData(Map<String, String> params);

    /**
     *
     * 功能描述：获取学习课程信息
     *
     */
    void loadCourseData(Map<String, String> params, int learnType);
}
