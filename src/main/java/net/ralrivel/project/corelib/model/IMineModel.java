package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 描述:我的
 */

public interface IMineModel extends IAeduMvpModel {

    /**
     * 获取我的数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getMineData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取个人资料
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getPersonalInformationData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取设置关于数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getSettingAboutData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取个人反馈列表数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getFeedBackListData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取个人反馈详情数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getFeedBackDetailData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 提交反馈数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void submitFeedBackData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取缓存课程数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getCourseCacheData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取播放历史记录数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getPlayHistoryData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 清空播放历史记录数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void clearPlayHistoryData(String url, int requestType, Map<String, String> sourceJson, Handler handler);
}
