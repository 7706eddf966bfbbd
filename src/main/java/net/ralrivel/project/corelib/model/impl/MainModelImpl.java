/*
 * Requests two unread counts, from MESSAGE_UNREADNUM_URI and MESSAGE_TUTOR_UNREADNUM_URI, through
 * calls that differ only in the URL constant, with the reply type given as Integer.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IMainModel;

/**
 * 类描述：主界面
 */
public class MainModelImpl implements IMainModel {

    @Override
    public void getMessageUnreadNum(String httpTag, int msgWhat, Map<String, String> params, Handler mHandler) {
        // Integer goes in through a Gson TypeToken, the same form these models use for generic
        // list replies, and the caller builds the whole params map.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MESSAGE_UNREADNUM_URI, Configs.VERSION_1, params, mHandler, msgWhat, new TypeToken<Integer>() {
        });
    }

    @Override
    public void getTeacherMsgUnreadNum(String httpTag, int msgWhat, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MESSAGE_TUTOR_UNREADNUM_URI, Configs.VERSION_1, params, mHandler, msgWhat, new TypeToken<Integer>() {
        });
    }
}
