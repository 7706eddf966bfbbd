package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 描述:我的作业接口
 */

public interface IMyHomeworkModel extends IAeduMvpModel {
    /**
     * 获取我的作业数据
     *
     * @param url
     * @param sourceJson
     * @param handler
     */
    void getMyHomeworkData(String url, Map<String, String> sourceJson, Handler handler);
}
