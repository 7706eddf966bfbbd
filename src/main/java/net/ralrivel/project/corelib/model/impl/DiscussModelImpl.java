/*
 * Runs the discussion requests as asynchronous VERSION_1 POSTs through CSUHttpUtil. Three reads
 * parse content, comments and replies into their own types, and two writes parse into
 * CommonEntity. Replies come back as a list, so that read passes a TypeToken instead of a class.
 * The two saves use the overload that also takes ignoreSignKeys.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.DiscussCommentEntity;
import net.ralrivel.project.corelib.entity.DiscussContentEntity;
import net.ralrivel.project.corelib.entity.DiscussReplyEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IDiscussModel;

/**
 * <p>类 名 称：TODO(讨论model实现) </p>
 * <p>功能  描述：TODO(实现讨论模块的网络请求操作)</p>
 */
public class DiscussModelImpl implements IDiscussModel {

    @Override
    public void getDiscussContentData(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.DISCUSS_COURSEACTIVITY_URI, Configs.VERSION_1,
                params, handler,
                resultTag, DiscussContentEntity.class);

    }

    @Override
    public void getDiscussCommentData(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.DISCUSS_STUDY_URI, Configs.VERSION_1,
                params, handler,
                resultTag, DiscussCommentEntity.class);
    }

    @Override
    public void getDiscussReplyData(String tag, int resultTag, Map<String, String> params, Handler handler) {
        // The anonymous TypeToken subclass keeps List<DiscussReplyEntity> at run time, which a
        // class literal cannot express because of erasure.
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.DISCUSS_LISTREPLY_URI, Configs.VERSION_1,
                params, handler,
                resultTag, new TypeToken<List<DiscussReplyEntity>>() {});
    }

    /**
     * Only the two save methods pass ignoreSignKeys, a list forwarded untouched to the CSUHttpUtil
     * overload that accepts it; the read methods use the overload without it.
     */
    @Override
    public void saveCommentData(String tag, int resultTag, Map<String, String> params, List<String> ignoreSignKeys, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.DISCUSS_SAVE_URI, Configs.VERSION_1,
                params, ignoreSignKeys, handler,
                resultTag, CommonEntity.class);
    }

    @Override
    public void saveReplyData(String tag, int resultTag, Map<String, String> params, List<String> ignoreSignKeys, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.DISCUSS_REPLY_URI, Configs.VERSION_1,
                params, ignoreSignKeys, handler,
                resultTag, CommonEntity.class);
    }
}
