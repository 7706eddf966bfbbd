package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 手机绑定接口model
 */
public interface IBindPhoneModel extends IAeduMvpModel {
    /**
     * 获取绑定手机服务器数据
     *
     * @param url
     * @param type
     * @param params
     * @param handler
     */
    void getBindPhoneData(String url, int type, Map<String, String> params, Handler handler);

    /**
     * 提交绑定手机号码
     *
     * @param url
     * @param type
     * @param params
     * @param handler
     */
    void submitBindPhone(String url, int type, Map<String, String> params, Handler handler);
}
