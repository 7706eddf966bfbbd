/*
 * Loads exam plan, subject and activity lists, each from its own EXAM_ URL constant and each
 * decoded as a List of the matching entity through a Gson TypeToken. No call depends on another
 * here, and whatever links one list to the next travels in the caller's params.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.OnlineTestActivityEntity;
import net.ralrivel.project.corelib.entity.OnlineTestCourseEntity;
import net.ralrivel.project.corelib.entity.OnlineTestPlanEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IOnlineTestModel;

/**
 * 类描述：在线考试
 */
public class OnlineTestModelImpl implements IOnlineTestModel {

    @Override
    public void getOnlineTestPlanData(String httpTag, int what, Map<String, String> params, Handler handler) {
        // The anonymous TypeToken subclass keeps List<OnlineTestPlanEntity> at run time, which a
        // List.class literal could not; the two calls below rely on the same trick.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.EXAM_LISTPLAN_URI, Configs.VERSION_1, params, handler, what, new TypeToken<List<OnlineTestPlanEntity>>() {
        });
    }

    @Override
    public void getOnlineTestCourseData(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.EXAM_LISTSUBJECT_URI, Configs.VERSION_1, params, handler, what, new TypeToken<List<OnlineTestCourseEntity>>() {
        });
    }

    @Override
    public void getOnlineTestActivityData(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.EXAM_LISTACTIVITY_URI, Configs.VERSION_1, params, handler, what, new TypeToken<List<OnlineTestActivityEntity>>() {
        });
    }
}
