/*
 * Callbacks through which the study course screen receives the results of seven separate requests:
 * course video data, the saved video study position, recording of video study time, guided
 * questions, course introduction, the discussion list and the practice list. Each request has one
 * success method and one failure method. The failure methods take no argument, so the view cannot
 * tell why a request failed.
 */
package net.ralrivel.project.csu.function.studycourse.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseHomeworkEntity;
import net.ralrivel.project.corelib.entity.CourseStudyIntroductionEntity;
import net.ralrivel.project.corelib.entity.CourseVideoPositionEntity;
import net.ralrivel.project.corelib.entity.CourseWorkEntity;
import net.ralrivel.project.corelib.entity.DiscussListEntity;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;

/**
 * Every success method except recordVideoLengthDataSuccess, which takes nothing, passes the loaded
 * entity or list to the view for rendering.
 */
public interface IStudyCourseView extends IAeduMvpView {


    /* 视频数据加载成功 */
    void loadVideoDataSuccess(StudyCourseEntity courseEntity);


    /**
     * 视频数据加载失败
     */
    void loadVideoDataFail();

    /* 获取视频学习位置成功*/
    void loadVideoPathDataSuccess(CourseVideoPositionEntity result);


    /**
     * 加载视频位置数据失败
     */
    void loadVideoPathDataFail();

    /* 记录视频学习时长成功 */
    void recordVideoLengthDataSuccess();

    /**
     * 记录视频学习时长数据失败
     */
    void recordVideoLengthDataFail();

    /**
     * 导学问题数据加载成功
     *
     * @param homeworkEntity 导学问题数据
     */
    void loadHomeworkDataSuccess(CourseHomeworkEntity homeworkEntity);


    /**
     * 导学问题数据加载失败
     */
    void loadHomeworkDataFail();

    /**
     * 课程介绍数据加载成功
     *
     * @param introductionEntity 课程介绍数据
     */
    void loadIntroductionDataSuccess(CourseStudyIntroductionEntity introductionEntity);


    /**
     * 课程介绍数据加载失败
     */
    void loadIntroductionDataFail();

    /**
     * 讨论数据加载成功
     *
     * @param discussList 讨论数据
     */
    void loadDiscussDataSuccess(List<DiscussListEntity> discussList);

    /**
     * 讨论数据加载失败
     */
    void loadDiscussDataFail();

    /**
     * 练习数据加载成功
     *
     * @param workList 练习数据
     */
    void loadWorkDataSuccess(List<CourseWorkEntity> workList);


    /**
     * 练习数据加载失败
     */
    void loadWorkDataFail();
}
