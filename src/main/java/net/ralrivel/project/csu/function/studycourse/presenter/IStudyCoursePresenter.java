/*
 * Presenter contract for the course study screen, pairing IStudyCourseView with the shared MVP
 * model. Every method takes a map of request parameters and returns nothing, so each load or
 * record call only starts the work. Any result has to reach the view separately.
 */
package net.ralrivel.project.csu.function.studycourse.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.view.IStudyCourseView;

public interface IStudyCoursePresenter extends IAeduMvpPresenter<IStudyCourseView, IAeduMvpModel>{

    /**
     *
     * 功能描述：获取视频列表数据
     *
     */
    void loadVideoData(Map<String, String> params);

    /**
     *
     * 功能描述：获取视频URL地址
     *
     */
    void loadVideoPath(Map<String, String> params);

    /**
     *
     * 功能描述：记录视频时长
     *
     */
    void recordVideoLength(Map<String, String> params);

    void loadDiscussData(Map<String, String> params);

    void loadHomeworkData(Map<String, String> params);

    /**
     *
     * 功能描述：获取简介Html地址
     *
     */
    void loadIntroductionData(Map<String, String> params);

    /**
     *
     * 功能描述：获取工具Html地址
     *
     */
    void loadWorkData(Map<String, String> params);
}
