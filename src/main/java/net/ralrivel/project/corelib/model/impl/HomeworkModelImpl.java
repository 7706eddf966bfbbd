/*
 * Carries the homework requests over CSUHttpUtil: reading the homework, reading review comments,
 * saving, submitting and uploading attachment files. The four POST methods use VERSION_1 endpoints
 * from Urls, while uploadAttach sends files to the homework upload URL from HttpRootUrlManager.
 * Each call forwards the caller's resultTag and Handler untouched, and no state is kept between
 * calls.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.entity.TeacherCommentEntity;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IHomeworkModel;

/**
 * <p>类 名 称：TODO(作业实现类) </p>
 * <p>功能  描述：TODO(实现作业的网络请求操作)</p>
 */
public class HomeworkModelImpl implements IHomeworkModel {
    @Override
    public void getHomeworkData(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_HOMEWORK_STUDY_URI, Configs.VERSION_1,
                params, handler,
                resultTag, HomeworkEntity.class);
    }

    @Override
    public void getTeacherCommentData(String tag, int resultTag, Map<String, String> params, Handler handler) {
        // Review history is parsed as a list, so a TypeToken keeps the List<TeacherCommentEntity>
        // type argument that a class literal would lose.
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_HOMEWORK_REVIEW_HISTORY_URI, Configs.VERSION_1,
                params, handler,
                resultTag, new TypeToken<List<TeacherCommentEntity>>() {});
    }

    @Override
    public void submitHomework(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_HOMEWORK_SUBMIT_URI, Configs.VERSION_1,
                params, handler,
                resultTag, CommonEntity.class);
    }

    /**
     * saveHomework parses into HomeworkEntity, the same type as getHomeworkData, whereas
     * submitHomework parses only into CommonEntity.
     */
    @Override
    public void saveHomework(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_HOMEWORK_SAVE_FILE_URI, Configs.VERSION_1,
                params, handler,
                resultTag, HomeworkEntity.class);
    }

    @Override
    public void uploadAttach(String tag, int resultTag, Map<String, String> fileNameMap, Map<String, File> files,
                             Handler handler) {
        // Unlike the question uploads, the full URL comes straight from
        // getCurrentHomeworkUploadHttpUrl with no path appended. It is read on each call, so a
        // changed root applies to the next upload.
        CSUHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentHomeworkUploadHttpUrl(), fileNameMap, files, handler,
                resultTag, UploadFileResultEntity.class);
    }

}
