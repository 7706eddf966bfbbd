package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 讨论区接口
 */
public interface IDiscussModel extends IAeduMvpModel {
    /**
     * 获取讨论区数据
     *
     * @param url
     * @param type
     * @param params
     * @param handler
     */
    void getDiscussContentData(String url, int type, Map<String, String> params, Handler handler);

    /**
     * 保存讨论评论数据
     *
     * @param url
     * @param type
     * @param params
     * @param list
     * @param handler
     */
    void saveCommentData(String url, int type, Map<String, String> params, List<String> list,
                         Handler handler);

    /**
     * 获取讨论区评论
     *
     * @param url
     * @param type
     * @param params
     * @param handler
     */
    void getDiscussCommentData(String url, int type, Map<String, String> params, Handler handler);

    /**
     * 保存讨论评论-->回复数据
     *
     * @param url
     * @param type
     * @param params
     * @param list
     * @param handler
     */
    void saveReplyData(String url, int type, Map<String, String> params, List<String> list,
                       Handler handler);

    /**
     * 获取讨论区回复数据
     *
     * @param url
     * @param type
     * @param params
     * @param handler
     */
    void getDiscussReplyData(String url, int type, Map<String, String> params, Handler handler);
}
