/*
 * Sends question requests: a category list, four question lists that decode to
 * AllAskQuestionListEntity and differ only by URL constant, FAQ save and update calls returning
 * CommonEntity, an FAQ detail, an unanswered count and two file uploads. The uploads work
 * differently from every other call. They go through CSUHttpUtil.upload to an address built at
 * call time from HttpRootUrlManager, and they pass the files map and no version constant.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IQuestionModel;

/**
 * 类描述：tutor
 */
public class QuestionModelImpl implements IQuestionModel {

    @Override
    public void getCategory(String httpTag, int what, Map<String, String> params, Handler handler) {
        // Categories arrive as a List, so the generic type is carried by a TypeToken, whereas the
        // other list methods read a single AllAskQuestionListEntity.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.ASK_CATEGORY_LIST_ALL_URI, Configs.VERSION_1, params, handler, what, new TypeToken<List<AskQuestionCategoryEntity>>() {
        });
    }

    @Override
    public void getAllAskList(String httpTag, int what, Map<String, String> params, Handler handler) {
        // getAllAskList, getMyAskList, getNoAnswerList and getFaqList share this reply class, so a
        // change to AllAskQuestionListEntity affects all four.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.TUTOR_QUESTION_LIST_URI, Configs.VERSION_1, params, handler, what, AllAskQuestionListEntity.class);
    }

    @Override
    public void getMyAskList(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.TUTOR_QUESTION_LIST_MY_ANSWERED_URI, Configs.VERSION_1, params, handler, what, AllAskQuestionListEntity.class);
    }

    @Override
    public void getNoAnswerList(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.TUTOR_QUESTION_LIST_NO_ANSWER_URI, Configs.VERSION_1, params, handler, what, AllAskQuestionListEntity.class);
    }

    @Override
    public void getFaqList(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.TUTOR_QUESTION_LIST_FAQ_URI, Configs.VERSION_1, params, handler, what, AllAskQuestionListEntity.class);
    }

    @Override
    public void submitFaq(String httpTag, int what, Map<String, String> params, Handler handler) {
        // The save call here and the update call below, through TUTOR_QUESTION_UPDATE_URI, both
        // read only a CommonEntity.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.TUTOR_QUESTION_SAVE_FAQ_URI, Configs.VERSION_1, params, handler, what, CommonEntity.class);
    }

    @Override
    public void submitEditFaq(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.TUTOR_QUESTION_UPDATE_URI, Configs.VERSION_1, params, handler, what, CommonEntity.class);
    }

    @Override
    public void getTeaFaqDetail(String httpTag, int what, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.TUTOR_QUESTION_FAQ_DETAIL_URI, Configs.VERSION_1, params, handler, what, AskQuestionDetailEntity.class);
    }

    @Override
    public void uploadFaqPic(String httpTag, int what, Map<String, String> params, Map<String, File> files, Handler handler) {
        // The upload root is looked up from the HttpRootUrlManager singleton on every call, so a
        // root switched at run time applies to the next upload; the fixed path is appended by
        // plain concatenation.
        CSUHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "image/faq/uploadImageFile.do", params, files, handler, what, UploadFileResultEntity.class);
    }

    @Override
    public void uploadFaqVoice(String httpTag, int what, Map<String, String> params, Map<String, File> files, Handler handler) {
        // The voice upload uses the same root but a different path, and both uploads expect an
        // UploadFileResultEntity.
        CSUHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "file/attachment/faqUploadFile.do", params, files, handler, what, UploadFileResultEntity.class);
    }

    @Override
    public void getNoAnswerNum(String httpTag, int what, Map<String, String> params, Handler handler) {
        // The count is typed as String, not Integer as the unread counts in MainModelImpl are, so
        // callers convert it themselves when they need a number.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_QUESTION_FIND_NO_ANSWER_COUNT_URI, Configs.VERSION_1, params, handler, what, new TypeToken<String>() {});
    }
}
