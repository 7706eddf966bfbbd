package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 作业，考试，报名活动接口
 */
public interface IWorkModel extends IAeduMvpModel {
    /**
     * 获取数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param type
     * @param handler
     */
    void getData(String url, int requestType, Map<String, String> sourceJson, int type, Handler handler);

    /**
     * 提交数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param type
     * @param handler
     */
    void submitData(String url, int requestType, Map<String, String> sourceJson, int type, Handler handler);

    /**
     * 检查活动可参与资源接口
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param type
     * @param handler
     */
    void checkDoWorkData(String url, int requestType, Map<String, String> sourceJson, int type, Handler handler);

    /**
     * 获取解析数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param type
     * @param handler
     */
    void getParseData(String url, int requestType, Map<String, String> sourceJson, int type, Handler handler);

    /**
     * 检查试卷是否有效
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param type
     * @param handler
     */
    void checkWorkParseData(String url, int requestType, Map<String, String> sourceJson, int type, Handler handler);
}
