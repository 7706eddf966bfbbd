package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 作业接口
 */
public interface IHomeworkModel extends IAeduMvpModel {
    /**
     * 获取作业数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getHomeworkData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 解析作业
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getTeacherCommentData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 附件上传接口
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param fileMap
     * @param handler
     */
    void uploadAttach(String url, int requestType, Map<String, String> sourceJson, Map<String, File> fileMap, Handler handler);

    /**
     * 保存作业
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void saveHomework(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 提交作业
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void submitHomework(String url, int requestType, Map<String, String> sourceJson, Handler handler);
}
