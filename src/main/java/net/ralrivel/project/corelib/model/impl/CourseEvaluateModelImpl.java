/*
 * Loads and submits course version evaluations as asynchronous VERSION_1 POSTs through
 * CSUHttpUtil. loadEvaluate parses its reply into CourseVersionEvaluateEntity, while the reply to
 * submitEvaluate parses only into CommonEntity.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.CourseVersionEvaluateEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.ICourseEvaluateModel;

/**
 * <p>类 名 称：TODO(课程评价model实现类) </p>
 * <p>功能  描述：TODO(课程评价接口集成)</p>
 */
public class CourseEvaluateModelImpl implements ICourseEvaluateModel {

    @Override
    public void loadEvaluate(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TSTUDY_ASSISTANT_COURSEVERSIONEVALUATE_FIND_URI,
                Configs.VERSION_1, params, handler,
                resultTag, CourseVersionEvaluateEntity.class);
    }

    @Override
    public void submitEvaluate(String tag, int resultTag, Map<String, String> params, Handler handler) {
        // The evaluation contents travel only in params; this method adds nothing to them.
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TSTUDY_ASSISTANT_COURSEVERSIONEVALUATE_SUBMIT_URI,
                Configs.VERSION_1, params, handler,
                resultTag, CommonEntity.class);
    }
}
