/*
 * Callbacks through which the teacher home presenter delivers each tab's course page, or reports a
 * failure, for the tutoring and finished lists.
 */
package net.ralrivel.project.csu.function.teacher.teacherhome.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TutorCourseListEntity;

/**
 * Description：教师主页
 */
public interface ITeacherHomeView extends IAeduMvpView {

	/**
	 * 初始化辅导中课程数据
	 */
	void initDataTutoring(TutorCourseListEntity mData);

	void initDataFinished(TutorCourseListEntity mFinishedData);

	void initFailTutoring();

	void initFailFinished();
}
