/*
 * Posts the caller's parameters asynchronously to the tutor my-teacher detail address under API
 * version 1, naming TutorMyTeacherDetailEntity as the reply type; tag, handler and who are passed
 * through unchanged for the HTTP helper to use.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.TutorMyTeacherDetailEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.ITeacherMineModel;

public class TeacherMineModelImpl implements ITeacherMineModel {
    @Override
    public void getTeacherMineData(String tag, int who, Map<String, String> mapParams, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_MY_TEACHER_DETAIL_URI, Configs.VERSION_1, mapParams, handler, who, TutorMyTeacherDetailEntity.class);
    }
}
