/*
 * Sends announcement, current-version, play-history, history-clear and school-roll requests, each
 * as a single CSUHttpUtil call with a fixed URL constant, Configs.VERSION_1 and a reply type. The
 * class keeps no state. The caller owns the params map, the tag and the what code, and all three
 * are passed on unchanged.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.CurrentVersionEntity;
import net.ralrivel.project.corelib.entity.PlayHistoryEntity;
import net.ralrivel.project.corelib.entity.SchoolInfoEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IMineModel;

public class MineModelImpl implements IMineModel {
    @Override
    public void getMineData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // Four other methods in this class and MyHomeworkModelImpl also use
        // Urls.ANNOUNCEMENT_LIST_URI with AnnouncementEntity, so changing that constant or class
        // moves all of them.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.ANNOUNCEMENT_LIST_URI, Configs.VERSION_1, params, mHandler, what, AnnouncementEntity.class);
    }


    @Override
    public void getSettingAboutData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // Nothing is added to params here, so any version fields the endpoint needs must already
        // be in the caller's map.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.SYSTEM_GET_APP_CURRENT_VERSION_URI, Configs.VERSION_1, params, mHandler, what, CurrentVersionEntity.class);
    }

    @Override
    public void getFeedBackListData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.ANNOUNCEMENT_LIST_URI, Configs.VERSION_1, params, mHandler, what, AnnouncementEntity.class);
    }

    @Override
    public void submitFeedBackData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.ANNOUNCEMENT_LIST_URI, Configs.VERSION_1, params, mHandler, what, AnnouncementEntity.class);
    }

    @Override
    public void getFeedBackDetailData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.ANNOUNCEMENT_LIST_URI, Configs.VERSION_1, params, mHandler, what, AnnouncementEntity.class);
    }

    @Override
    public void getPlayHistoryData(String httpTag, int whatAdded, Map<String, String> params, Handler mHandler) {
        // A class literal cannot carry List's element type, so the anonymous TypeToken subclass
        // keeps PlayHistoryEntity for Gson; whatAdded is passed as the what code like any other.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_VIDEO_HISTORY_URI, Configs.VERSION_1, params, mHandler, whatAdded, new TypeToken<List<PlayHistoryEntity>>() {
        });
    }

    @Override
    public void clearPlayHistoryData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // Clearing is read as the generic CommonEntity, not as a history list.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_VIDEO_HISTORY_CLEAR_URI, Configs.VERSION_1, params, mHandler, what, CommonEntity.class);
    }

    @Override
    public void getCourseCacheData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // Same endpoint and reply type as getMineData; CourseCachePresenterImpl reads an
        // AnnouncementEntity.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.ANNOUNCEMENT_LIST_URI, Configs.VERSION_1, params, mHandler, what, AnnouncementEntity.class);
    }

    @Override
    public void getPersonalInformationData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // Same URL constant and SchoolInfoEntity reply as SchoolInfoModelImpl.getSchoolInfoData,
        // so both read one record shape.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MY_SCHOOLROLLDETAIL_URI, Configs.VERSION_1, params, mHandler, what, SchoolInfoEntity.class);
    }
}
