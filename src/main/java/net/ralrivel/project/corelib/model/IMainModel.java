package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Main screen model for unread counts; students and teachers read their unread messages through
 * separate requests and separate urls.
 */
public interface IMainModel extends IAeduMvpModel {
    /**
     * 获取课程消息未读数
     *
     * @param getUnreadNum
     * @param what
     * @param sourceJson
     * @param handler
     */
    void getMessageUnreadNum(String getUnreadNum, int what, Map<String, String> sourceJson, Handler
            handler);

    /**
     * 获取老师消息未读数
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getTeacherMsgUnreadNum(String url, int requestType, Map<String, String> sourceJson,
                                Handler handler);
}
