/*
 * Loads the teacher's tutoring and finished course pages through the model registered under the
 * key teacher.home, and turns the model's replies into view callbacks. Both loads make the same
 * model call and differ only in the request code. That code comes back in msg.arg1 and picks the
 * view method, while a non-zero msg.arg2 marks failure.
 */
package net.ralrivel.project.csu.function.teacher.teacherhome.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TutorCourseListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ITeacherHomeModel;
import net.ralrivel.project.csu.function.teacher.teacherhome.view.ITeacherHomeView;

/**
 * Des： 教师主页
 */
public class TeacherHomePresenterImpl extends BasePresenter<ITeacherHomeView> implements
		ITeacherHomePresenter, WeakReferenceHandler.IHandleMessage {

	/**
	 * 教师主页model
	 */
	private ITeacherHomeModel mITeacherHomeModel;

	public TeacherHomePresenterImpl(Context context, ITeacherHomeView iTeacherHomeView) {
		super(context, iTeacherHomeView);
		// The cast throws if the registered model does not implement the teacher home model
		// interface.
		mITeacherHomeModel= (ITeacherHomeModel)getMvpMode("teacher.home");
	}

	@Override
	public void loadTutoringData(Map<String, String> params) {
		mITeacherHomeModel.getHomeData(getDefaultTag(), 589954, params, getHandler(this));
	}

	@Override
	public void loadFinishedData(Map<String, String> params) {
		mITeacherHomeModel.getHomeData(getDefaultTag(), 590085, params, getHandler(this));
	}

	@Override
	public void handleMessage(Message msg) {
		// Replies that arrive after the view is gone are dropped.
		if(null == getView()) {
			return;
		}
		switch (msg.arg1) {
			case 589954:
				if (msg.arg2 != 0) {
					getView().initFailTutoring();
					return;
				}
				// On success msg.obj must be a course list entity, or the cast throws.
				TutorCourseListEntity mData = (TutorCourseListEntity) msg.obj;
				getView().initDataTutoring(mData);
				break;
			case 590085:
				if (msg.arg2 != 0) {
					getView().initFailFinished();
					return;
				}
				TutorCourseListEntity mFinishedData = (TutorCourseListEntity) msg.obj;
				getView().initDataFinished(mFinishedData);
				break;
			default:
				break;
		}
	}
}
