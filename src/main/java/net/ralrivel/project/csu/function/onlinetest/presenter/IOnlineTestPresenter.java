package net.ralrivel.project.csu.function.onlinetest.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.onlinetest.view.IOnlineTestView;

/**
 * 功能：IOnlineTest Presenter层
 */
public interface IOnlineTestPresenter extends IAeduMvpPresenter<IOnlineTestView, IAeduMvpModel> {

    /**
     * 获取考试计划
     */
    void loadOnlineTestPlan(Map<String, String> params);

    /**
     * 获取考试课程
     */
    void loadOnlineTestCourse(Map<String, String> params);

    /**
     * 获取考试活动
     */
    void loadOnlineTestActivity(Map<String, String> params);

}
