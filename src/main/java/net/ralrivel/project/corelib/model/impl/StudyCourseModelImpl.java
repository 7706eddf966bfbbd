/*
 * Sends course requests: goals, course list, introduction, video index, work, homework and
 * discussion lists, the video study position and the recording of watched length. Each method is
 * one CSUHttpUtil call with its own URL constant and Configs.VERSION_1. Replies that are lists are
 * typed with a Gson TypeToken and the rest with a class literal. No state is kept, so nothing here
 * orders the calls, and course fields travel in the caller's params.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.CourseHomeworkEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.CourseStudyGoalEntity;
import net.ralrivel.project.corelib.entity.CourseStudyIntroductionEntity;
import net.ralrivel.project.corelib.entity.CourseVideoPositionEntity;
import net.ralrivel.project.corelib.entity.CourseWorkEntity;
import net.ralrivel.project.corelib.entity.DiscussListEntity;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IStudyCourseModel;

/**
 * @description  课程
 */
public class StudyCourseModelImpl implements IStudyCourseModel {
    @Override
    public void getCourseStudyGoalData(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_COURSE_STUDY_GOAL_URI, Configs.VERSION_1, params, handler, what, CourseStudyGoalEntity.class);
    }

    @Override
    public void getCourseListData(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_COURSE_LIST_URI, Configs.VERSION_1, params, handler, what, CourseListEntity.class);
    }

    @Override
    public void getIntroductionData(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_COURSE_COURSEVERSIONINTRO_URI, Configs.VERSION_1, params, handler, what, CourseStudyIntroductionEntity.class);
    }
    @Override
    public void getVideoListData(String httpTag, int what, Map<String, String> params, Handler handler) {
        // STUDY_COURSE_INDEX_URI is read as one StudyCourseEntity rather than a list type, so
        // whatever list it holds sits inside that single object.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_COURSE_INDEX_URI, Configs.VERSION_1, params, handler, what, StudyCourseEntity.class);
    }

    @Override
    public void getWorkListData(String httpTag, int what, Map<String, String> params, Handler handler) {
        // Work and discussion replies are typed as List<…> through anonymous TypeToken subclasses,
        // while homework between them is read as a single CourseHomeworkEntity.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_WORK_LIST_URI, Configs.VERSION_1, params, handler, what, new TypeToken<List<CourseWorkEntity>>(){});
    }

    @Override
    public void getHomeworkListData(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_HOMEWORK_LIST_URI, Configs.VERSION_1, params, handler, what, CourseHomeworkEntity.class);

    }

    @Override
    public void getDiscussListData(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_DISCUSS_LIST_URI, Configs.VERSION_1, params, handler, what, new TypeToken<List<DiscussListEntity>>(){});

    }

    @Override
    public void getVideoPathData(String httpTag, int what, Map<String, String> params, Handler handler) {
        // The position read here is a CourseVideoPositionEntity, while the recording call below
        // gets only a CommonEntity back.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_VIDEO_STUDY_URI, Configs.VERSION_1, params, handler, what, CourseVideoPositionEntity.class);
    }
    @Override
    public void recordVideoLengthData(String httpTag, int what, Map<String, String> params, Handler handler) {
        // The recorded length and any course or video fields come entirely from the caller's
        // params; this method adds nothing to the map.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_VIDEO_RECORD_URI, Configs.VERSION_1, params, handler, what, CommonEntity.class);
    }
}
