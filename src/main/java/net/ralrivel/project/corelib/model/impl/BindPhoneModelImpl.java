/*
 * Sends the two phone-binding requests as asynchronous POSTs at VERSION_1: getBindPhoneData posts
 * to SYSTEM_GETCHECKCODE_URI and submitBindPhone to SYSTEM_BINDMOBILE_URI, and both replies parse
 * into CommonEntity. No state links the two calls, so any ordering or data carried between them is
 * left to the caller's params.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IBindPhoneModel;

/**
 * @ Description： 绑定手机model层实现
 */
public class BindPhoneModelImpl implements IBindPhoneModel {

    @Override
    public void getBindPhoneData(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.SYSTEM_GETCHECKCODE_URI,
                Configs.VERSION_1, params,
                handler,
                resultTag, CommonEntity.class);

    }

    @Override
    public void submitBindPhone(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.SYSTEM_BINDMOBILE_URI,
                Configs.VERSION_1, params,
                handler,
                resultTag, CommonEntity.class);

    }

}
