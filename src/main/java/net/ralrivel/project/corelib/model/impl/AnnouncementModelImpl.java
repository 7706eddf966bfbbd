/*
 * Sends the announcement requests (list, detail and record) as asynchronous POSTs at VERSION_1
 * through CSUHttpUtil. Each method forwards the caller's tag, params, handler and resultTag
 * untouched. The three methods differ only in the Urls endpoint and in the class the reply is
 * parsed into.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.AnnouncementDetailEntity;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IAnnouncementModel;

/**
 * <p>类 名 称：TODO(宣讲公告接口实现类) </p>
 * <p>功能  描述：TODO(实现获取宣讲列表和宣讲详情数据)</p>
 */
public class AnnouncementModelImpl implements IAnnouncementModel{


    @Override
    public void getAnnouncementData(String tag, int resultTag, Map<String, String> params, Handler handler) {
        // The list reply parses into AnnouncementEntity, while the detail reply below parses into
        // AnnouncementDetailEntity.
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ANNOUNCEMENT_LIST_URI, Configs.VERSION_1,
                params, handler,
                resultTag, AnnouncementEntity.class);
    }

    @Override
    public void getAnnouncementDetailData(String tag, int resultTag, Map<String, String> params, Handler handler) {

        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ANNOUNCEMENT_SHOW_URI, Configs.VERSION_1,
                params, handler,
                resultTag, AnnouncementDetailEntity.class);
    }

    @Override
    public void loadAnnouncementRecord(String tag, int resultTag, Map<String, String> params, Handler handler) {
        // The record call's reply parses only into the base CommonEntity, so no
        // announcement-specific type is read back.
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ANNOUNCEMENT_LOG_URI, Configs.VERSION_1,
                params, handler,
                resultTag, CommonEntity.class);
    }

}
