package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 公告接口
 */
public interface IAnnouncementModel extends IAeduMvpModel {

    /**
     * 网络请求ANNOUNCEMENT数据
     *
     * @param url
     * @param what
     * @param params
     * @param handler
     */
    void getAnnouncementData(String url, int what, Map<String, String> params, Handler handler);

    /**
     * 读取公告记录
     *
     * @param url
     * @param what
     * @param nodeId
     * @param handler
     */
    void loadAnnouncementRecord(String url, int what, Map<String, String> nodeId, Handler handler);

    /**
     * 网络请求公告详情数据
     *
     * @param url
     * @param what
     * @param params
     * @param handler
     */
    void getAnnouncementDetailData(String url, int what, Map<String, String> params, Handler
            handler);
}
