package net.ralrivel.project.csu.function.teacher.teacherhome.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.teacher.teacherhome.view.ITeacherHomeView;

/**
 * Description：教师主页presenter
 */
public interface ITeacherHomePresenter extends IAeduMvpPresenter<ITeacherHomeView, IAeduMvpModel> {

	/**
	 * 加载辅导中课程数据
	 */
	void loadTutoringData(Map<String, String> params);
	
	/**
	 * 加载已结束课程数据
	 */
	void loadFinishedData(Map<String, String> params);
}
