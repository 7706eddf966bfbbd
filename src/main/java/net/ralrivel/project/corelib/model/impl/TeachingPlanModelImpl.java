/*
 * Loads the training plan list by posting the caller's parameters asynchronously to the course
 * listing address under API version 1.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.TeachingPlanEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.ITeachingPlanModel;

/**
 * 培训计划Model实现类
 *
 */
public class TeachingPlanModelImpl implements ITeachingPlanModel {

    /**
     * The reply is a list, so a Gson TypeToken subclass is passed instead of a class literal; the
     * anonymous subclass keeps the generic type List<TeachingPlanEntity>, which erasure would
     * otherwise lose.
     */
    @Override
    public void getTeachingPlanData(String tag, int who, Map<String, String> mapParams, Handler handler) {
        //获取培训列表
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TRAIN_LISTCOURSE_URI,
                Configs.VERSION_1, mapParams, handler, who, new TypeToken<List<TeachingPlanEntity>>() {
                });
    }

}
