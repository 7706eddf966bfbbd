package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 视频播放接口
 */
public interface IStudyCourseModel extends IAeduMvpModel {
    /**
     * 获取视频播放数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getCourseStudyGoalData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取播放课程列表
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getCourseListData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取视频播放路径
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getVideoPathData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 通过文件ID和资源ID获取对应的视频列表
     *
     * @param url
     * @param requestType
     * @param param
     * @param handler
     */
    void getVideoListData(String url, int requestType, Map<String, String> param, Handler handler);

    /**
     * 通过课程plannodeid获取对应的讨论列表
     *
     * @param url
     * @param requestType
     * @param param
     * @param handler
     */
    void getDiscussListData(String url, int requestType, Map<String, String> param, Handler handler);

    /**
     * 通过课程plannodeid获取对应的作业列表
     *
     * @param url
     * @param requestType
     * @param param
     * @param handler
     */
    void getHomeworkListData(String url, int requestType, Map<String, String> param, Handler handler);

    /**
     * 通过课程plannodeid获取对应的考试列表
     *
     * @param url
     * @param requestType
     * @param param
     * @param handler
     */
    void getWorkListData(String url, int requestType, Map<String, String> param, Handler handler);

    /**
     * 记录视频播放的进度时间
     *
     * @param url
     * @param requestType
     * @param param
     * @param handler
     */
    void recordVideoLengthData(String url, int requestType, Map<String, String> param, Handler handler);

    /**
     * 获取视频介绍
     *
     * @param url
     * @param requestType
     * @param param
     * @param handler
     */
    void getIntroductionData(String url, int requestType, Map<String, String> param, Handler handler);
}
