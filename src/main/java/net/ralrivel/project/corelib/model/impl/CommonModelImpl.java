/*
 * Issues two requests: one through the config center that parses into ConfigCenterEntity, and a
 * VERSION_1 POST for the current app version that parses into ApkVersionEntity.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.entity.ConfigCenterEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.ICommonMode;

public class CommonModelImpl implements ICommonMode {
    @Override
    public void requestInterfaceAddress(int resultCode, Map<String, String> parMap, Handler handlerResult) {
        // Takes no tag and calls sendConfigCenterAsyncRequest with a fixed first argument of 2,
        // whose meaning is set inside CSUHttpUtil; resultCode is forwarded in the result-tag
        // position.
        CSUHttpUtil.sendConfigCenterAsyncRequest(2, parMap,
                handlerResult, resultCode, ConfigCenterEntity.class);
    }

    @Override
    public void requestUpdateVersion(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.SYSTEM_GET_APP_CURRENT_VERSION_URI, Configs.VERSION_1,
                params, handler,
                resultTag, ApkVersionEntity.class);
    }
}
