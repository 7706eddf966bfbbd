package net.ralrivel.project.csu.function.onlinetest.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.OnlineTestActivityEntity;
import net.ralrivel.project.corelib.entity.OnlineTestCourseEntity;
import net.ralrivel.project.corelib.entity.OnlineTestPlanEntity;

/**
 * 功能：IOnlineTest View层接口
 */
public interface IOnlineTestView extends IAeduMvpView {

    /**
     * 获取考试计划数据成功
     */
    void loadOnlineTestPlanDataSuccess(List<OnlineTestPlanEntity> data);

    /**
     * 获取考试计划数据失败
     */
    void loadOnlineTestPlanDataFail();

    /**
     * 获取考试课程数据成功
     */
    void loadOnlineTestCourseDataSuccess(List<OnlineTestCourseEntity> data);

    /**
     * 获取考试课程数据失败
     */
    void loadOnlineTestCourseDataFail();

    /**
     * 获取考试活动数据成功
     */
    void loadOnlineTestActivityDataSuccess(List<OnlineTestActivityEntity> data, String trainCourseId);

    /**
     * 获取考试活动数据失败
     */
    void loadOnlineTestActivityDataFail();

}
