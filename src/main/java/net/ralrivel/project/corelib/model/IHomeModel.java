package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Home screen model; only the unread announcement count is requested here, and the result comes
 * back through the given Handler.
 */
public interface IHomeModel extends IAeduMvpModel {
    /**
     * 获取未读公告数量
     *
     * @param url
     * @param requestType
     * @param sourceJson
     * @param handler
     */
    void getAnnouncementUnreadNum(String url, int requestType, Map<String, String> sourceJson,
                                  Handler handler);
}
