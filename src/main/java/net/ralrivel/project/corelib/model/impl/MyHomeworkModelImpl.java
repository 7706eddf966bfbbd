/*
 * Requests homework data through Urls.ANNOUNCEMENT_LIST_URI, decoded as AnnouncementEntity.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IMyHomeworkModel;

public class MyHomeworkModelImpl implements IMyHomeworkModel {
    @Override
    public void getMyHomeworkData(String httpTag, Map<String, String> params, Handler mHandler) {
        // The what code is the literal 589832 because the method has no what parameter, so any
        // code matching this reply has to use the same number.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.ANNOUNCEMENT_LIST_URI, Configs.VERSION_1, params, mHandler, 589832, AnnouncementEntity.class);
    }
}
