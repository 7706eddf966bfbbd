/*
 * Maps each question-and-answer operation onto one call to CSUHttpUtil. Reads and writes go out as
 * asynchronous POSTs at VERSION_1 to an endpoint constant from Urls, while attachment and voice
 * uploads go through CSUHttpUtil.upload to a URL built from the current upload root. Callers pass
 * a tag, a resultTag and a Handler, which are forwarded untouched together with the class or
 * TypeToken the reply is parsed into. General question endpoints run beside their ASK_ACTIVITY
 * study counterparts, plus TUTOR endpoints. No state is held; only commitReply reads the logged-in
 * user, to pick its endpoint.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.RoleTypeEnum;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailReplyEntity;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IAskQuestionModel;

/**
 * <p>类 名 称：问答模块model层 </p>
 * <p>功能  描述：TODO(实现以网络方式获取问答模块的各个列表页面数据)</p>
 */
public class AskQuestionModelImpl implements IAskQuestionModel {

    /**
     * The reply is parsed as a list. A TypeToken subclass carries the
     * List<AskQuestionCategoryEntity> type argument, which a class literal would lose to erasure;
     * the empty anonymous {} body is what captures it.
     */
    @Override
    public void getCategory(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_CATEGORY_LIST_ALL_URI,
                Configs.VERSION_1, params,
                handler,
                resultTag, new TypeToken<List<AskQuestionCategoryEntity>>() {
                });
    }

    /**
     * getAllAskList, getMyAskList, getFaqList and getMyAnswer all parse into
     * AllAskQuestionListEntity and differ only in their endpoint constant.
     */
    @Override
    public void getAllAskList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_QUESTION_LIST_MY_RELATED_URI,
                Configs.VERSION_1, params, handler, resultTag, AllAskQuestionListEntity.class);
    }

    @Override
    public void getMyAskList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_MY_QUESTION_URI,
                Configs.VERSION_1, params, handler, resultTag, AllAskQuestionListEntity.class);
    }

    @Override
    public void getFaqList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_FAQ_URI,
                Configs.VERSION_1, params, handler, resultTag, AllAskQuestionListEntity.class);
    }

    @Override
    public void getMyAnswer(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_MY_ANSWERED_URI,
                Configs.VERSION_1, params, handler, resultTag, AllAskQuestionListEntity.class);
    }

    /**
     * The question detail and its replies come from two endpoints parsed into different entity
     * types, AskQuestionDetailEntity here and AskQuestionDetailReplyEntity in getReply.
     */
    @Override
    public void getAskDetail(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_DETAIL_LIST_URI, Configs.VERSION_1, params,
                handler, resultTag, AskQuestionDetailEntity.class);
    }

    @Override
    public void getReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ANSWER_LIST_URI, Configs.VERSION_1, params,
                handler, resultTag, AskQuestionDetailReplyEntity.class);
    }

    /**
     * getStudyAllAskList through getStudyReply mirror the general methods above with ASK_ACTIVITY
     * endpoints and the same reply types, so a change to one of these entities affects both
     * families.
     */
    @Override
    public void getStudyAllAskList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ACTIVITY_QUESTION_LIST_URI, Configs.VERSION_1, params, handler, resultTag,
                AllAskQuestionListEntity.class);
    }

    @Override
    public void getStudyMyAskList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ACTIVITY_MY_QUESTION_URI, Configs.VERSION_1, params, handler, resultTag,
                AllAskQuestionListEntity.class);
    }

    @Override
    public void getStudyFaqList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ACTIVITY_FAQ_URI, Configs.VERSION_1, params, handler, resultTag,
                AllAskQuestionListEntity.class);
    }

    @Override
    public void getStudyMyAnswer(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ACTIVITY_MY_ANSWERED_URI, Configs.VERSION_1, params, handler, resultTag,
                AllAskQuestionListEntity.class);
    }

    @Override
    public void getStudyAskDetail(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ACTIVITY_DETAIL_LIST_URI, Configs.VERSION_1, params, handler, resultTag,
                AskQuestionDetailEntity.class);
    }

    @Override
    public void getStudyReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ACTIVITY_ANSWER_LIST_URI, Configs.VERSION_1, params, handler, resultTag,
                AskQuestionDetailReplyEntity.class);
    }

    /**
     * Same reply type as getReply and getStudyReply, but read from the tutor question endpoint.
     */
    @Override
    public void getTeacherReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_QUESTION_LIST_ANSWER_URI, Configs.VERSION_1, params, handler, resultTag,
                AskQuestionDetailReplyEntity.class);
    }

    /**
     * FAQ details parse into AskQuestionDetailEntity, so the FAQ and question detail paths share
     * one entity.
     */
    @Override
    public void getFaqDetail(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_FAQ_DETAIL_URI, Configs.VERSION_1, params, handler, resultTag,
                AskQuestionDetailEntity.class);
    }

    @Override
    public void getStudyFaqDetail(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_ACTIVITY_FAQ_DETAIL_URI, Configs.VERSION_1, params, handler, resultTag,
                AskQuestionDetailEntity.class);
    }

    /**
     * Posts to the same ASK_SAVE_ANSWER_URI that commitReply uses for students, but without
     * looking at the user's role.
     */
    @Override
    public void getStudySaveReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_SAVE_ANSWER_URI, Configs.VERSION_1, params, handler, resultTag,
                CommonEntity.class);
    }

    /**
     * Deletes through the general answer endpoint; the tutor delete endpoint is reached through
     * getStudyDeleteTeaReply instead.
     */
    @Override
    public void getStudyDeleteReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_DELETE_ANSWER_URI, Configs.VERSION_1, params, handler, resultTag,
                CommonEntity.class);
    }

    /**
     * The upload root is read from HttpRootUrlManager on each call, so a root changed at run time
     * applies to the next upload. The path is appended with no separator, so that root has to end
     * in one. fileNameMap and files go straight to upload, and the reply parses into
     * UploadFileResultEntity.
     */
    @Override
    public void uploadAttach(String tag, int resultTag, Map<String, String> fileNameMap, Map<String, File> files,
                             Handler handler) {
        CSUHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl()+"image/userquestion/uploadImageFile.do", fileNameMap, files, handler,
                resultTag, UploadFileResultEntity.class);
    }

    /**
     * Voice files go to the attachment upload path rather than the image path used by
     * uploadAttach. resId is forwarded in the position that resultTag takes elsewhere.
     */
    @Override
    public void uploadVoice(String tag, int resId, Map<String, String> fileNameMap, Map<String, File> files, Handler uiHandler) {
        CSUHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "file/attachment/userQuestionUploadFile.do", fileNameMap, files, uiHandler,
                resId, UploadFileResultEntity.class);
    }

    /**
     * replyUploadAttach and replyUploadVoice repeat the two question uploads against the
     * userquestionanswer paths, with the same reply type.
     */
    @Override
    public void replyUploadAttach(String tag, int resultTag, Map<String, String> fileNameMap, Map<String, File> files,
                             Handler handler) {
        CSUHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl()+"image/userquestionanswer/uploadImageFile.do", fileNameMap, files, handler,
                resultTag, UploadFileResultEntity.class);
    }

    @Override
    public void replyUploadVoice(String tag, int resId, Map<String, String> fileNameMap, Map<String, File> files, Handler uiHandler) {
        CSUHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "file/attachment/userQuestionAnswerUploadFile.do", fileNameMap, files, uiHandler,
                resId, UploadFileResultEntity.class);
    }

    /**
     * commitAsk, editAsk and deleteAsk all parse only into CommonEntity.
     */
    @Override
    public void commitAsk(String tag, int resultTag, Map<String, String> params,
                          Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_SAVE_QUESTION_URI, Configs.VERSION_1, params, handler
                , resultTag, CommonEntity.class);
    }

    /**
     * Chooses the save endpoint from the logged-in user's role: students post to
     * ASK_SAVE_ANSWER_URI, and every other role posts to TUTOR_QUESTION_SAVE_ANSWER_URI.
     */
    @Override
    public void commitReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no current user nothing is sent, so the handler receives no message from this call
        // for resultTag.
        if(user != null){
            if(RoleTypeEnum.isStudent(user.getRoleType())){
                CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_SAVE_ANSWER_URI, Configs.VERSION_1, params, handler
                        , resultTag, CommonEntity.class);
            }else{
                CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_QUESTION_SAVE_ANSWER_URI, Configs.VERSION_1, params, handler
                        , resultTag, CommonEntity.class);
            }
        }
    }

    @Override
    public void deleteAsk(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_DELETE_QUESTION_URI, Configs.VERSION_1, params, handler, resultTag,
                CommonEntity.class);
    }

    @Override
    public void editAsk(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_QUESTION_UPDATE_URI, Configs.VERSION_1, params, handler, resultTag,
                CommonEntity.class);
    }

    /**
     * Edits an answer through the general update endpoint whatever the role, unlike commitReply.
     */
    @Override
    public void editReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_QUESTION_UPDATE_ANSWER_URI, Configs.VERSION_1, params, handler, resultTag,
                CommonEntity.class);
    }

    /**
     * Parses into the nested PaginateDataBean rather than the AskQuestionDetailReplyEntity wrapper
     * that getReply returns, so the reply is read as one inner bean.
     */
    @Override
    public void replySingleData(String tag, int resultTag, Map<String, String> params,
                                Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.ASK_QUESTION_REPLY_DETAIL_URI, Configs.VERSION_1, params, handler,
                resultTag, AskQuestionDetailReplyEntity.PaginateDataBean.class);
    }



    /**
     * Tutor detail reads parse into AskQuestionDetailEntity like getAskDetail, so both detail
     * paths share one entity.
     */
    @Override
    public void getTeaAskList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_QUESTION_DETAIL_URI, Configs.VERSION_1, params, handler
                , resultTag, AskQuestionDetailEntity.class);
    }

    @Override
    public void getTeaFaqList(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_QUESTION_FAQ_DETAIL_URI, Configs.VERSION_1, params, handler
                , resultTag, AskQuestionDetailEntity.class);
    }

    /**
     * The tutor delete calls for FAQ, question and answer all parse into CommonEntity.
     */
    @Override
    public void deleteTeaFaq(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_QUESTION_DELETE_FAQ_URI, Configs.VERSION_1, params, handler
                , resultTag, CommonEntity.class);
    }

    @Override
    public void deleteTeaAsk(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_QUESTION_DELETE_ASK_URI, Configs.VERSION_1, params, handler
                , resultTag, CommonEntity.class);
    }

    @Override
    public void getStudyDeleteTeaReply(String tag, int resultTag, Map<String, String> params, Handler handler) {
        CSUHttpUtil.sendAsyncPostRequest(tag, Urls.TUTOR_QUESTION_DELETE_ANSWER_URI, Configs.VERSION_1, params, handler
                , resultTag, CommonEntity.class);
    }
}
