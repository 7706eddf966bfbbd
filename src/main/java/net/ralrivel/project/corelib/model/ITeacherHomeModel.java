package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 老师端->首页接口
 */
public interface ITeacherHomeModel extends IAeduMvpModel {
    /**
     * 老师端数据首页
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getHomeData(String url, int requestType, Map<String, String> sourceJson, Handler handler);
}
