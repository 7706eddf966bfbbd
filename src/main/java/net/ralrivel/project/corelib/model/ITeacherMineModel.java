package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 老师端->我的接口
 */
public interface ITeacherMineModel extends IAeduMvpModel {
    /**
     * 老师端我的数据
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getTeacherMineData(String url, int requestType, Map<String, String> sourceJson, Handler handler);
}
