/*
 * Declares message and log requests, each returning void and taking a string, an int, a string map
 * and a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface IMsgModel extends IAeduMvpModel {

    /**
     * The first string is named loadAccount here, but it sits in the position that holds a URL in
     * the other methods.
     */
    void loadStudentLog(String loadAccount, int what, Map<String, String> MsgId, Handler handler);

    void loadTutorLog(String loadAccount, int what, Map<String, String> MsgId, Handler handler);

    void getMsgData(String url, int requestType, Map<String, String> sourceJson, Handler handler);

    /**
     * 获取消息数据（学生）
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getStudentMsgData(String url, int requestType, Map<String, String> sourceJson, Handler handler);
}
