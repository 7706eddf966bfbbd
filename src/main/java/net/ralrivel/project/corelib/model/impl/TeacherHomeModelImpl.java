/*
 * Asks the server for the tutor's course list: the caller's parameters are posted asynchronously
 * to the tutor course list address under API version 1, with TutorCourseListEntity as the type the
 * reply is read into.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.TutorCourseListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.ITeacherHomeModel;

public class TeacherHomeModelImpl implements ITeacherHomeModel{

    @Override
    public void getHomeData(String tag, int who, Map<String, String> mapParams, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_COURSE_LIST_URI, Configs.VERSION_1, mapParams, handler, who, TutorCourseListEntity.class);
    }
}
