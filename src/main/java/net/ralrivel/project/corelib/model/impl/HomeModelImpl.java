/*
 * Fetches the unread announcement count with one asynchronous VERSION_1 POST, parsing the reply as
 * a bare Integer through a TypeToken rather than an entity class.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IHomeModel;

public class HomeModelImpl implements IHomeModel {
    @Override
    public void getAnnouncementUnreadNum(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ANNOUNCEMENT_UNREADNUM_URI,
                Configs.VERSION_1, params, handler,
                resultTag, new TypeToken<Integer>() {});
    }
}
