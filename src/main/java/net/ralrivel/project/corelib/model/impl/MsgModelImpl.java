/*
 * Fetches two message lists and posts two log calls. The list calls differ only in URL constant,
 * MSG_LIST_TEACHER_URI for getMsgData and MSG_LIST_URI for getStudentMsgData, and both decode to
 * HomeMsgEntity. The student and tutor log calls expect a CommonEntity reply.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.HomeMsgEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IMsgModel;

public class MsgModelImpl implements IMsgModel {
    @Override
    public void getMsgData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MSG_LIST_TEACHER_URI, Configs.VERSION_1, params, mHandler, what, HomeMsgEntity.class);
    }
    @Override
    public void getStudentMsgData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MSG_LIST_URI, Configs.VERSION_1, params, mHandler, what, HomeMsgEntity.class);
    }
    @Override
    public void loadStudentLog(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // The log calls return no payload type of their own, only CommonEntity, and every field
        // they send comes from the caller's params.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MESSAGE_STUDENT_LOG_URI, Configs.VERSION_1, params, mHandler, what, CommonEntity.class);
    }
    @Override
    public void loadTutorLog(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MESSAGE_TUTOR_LOG_URI, Configs.VERSION_1, params, mHandler, what, CommonEntity.class);
    }
}
