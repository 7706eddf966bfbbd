/*
 * Collects a teacher's FAQ form and submits it after uploading any new local attachments, one
 * stage at a time: question pictures, question voice, answer pictures, answer voice, then the form
 * itself. Each stage sends requests through the question model with its own request code and
 * resumes in handleMessage, which matches the code in msg.arg1, treats a nonzero msg.arg2 as
 * failure and starts the next stage whose flag is set; a stage with nothing local is passed
 * straight through. Results build up as JSON strings in instance fields, while the upload counters
 * and the parameter map live in static fields. submitFaq also folds files already on the server
 * into the JSON, while submitEditFaq records a jump type that later chooses between the edit and
 * create endpoints.
 */
package net.ralrivel.project.csu.function.teacher.question.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduGsonUtils;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.AskQuestionJumpTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IQuestionModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.function.teacher.question.presenter.ICreateFaqQuestionPresenter;
import net.ralrivel.project.csu.function.teacher.question.view.ICreateFaqQuestionView;

/**
 * 教师问题详情页面提交表单
 */

public class CreateFaqQuestionPresenterImpl extends BasePresenter<ICreateFaqQuestionView> implements ICreateFaqQuestionPresenter
        , WeakReferenceHandler.IHandleMessage {

    /**
     * 附件上传附件数量
     */
    private static int mLocalAttachCount = 0;

    /**
     * 上传成功数量
     */
    private static int mUploadAttachSuccessCount = 0;

    /**
     * Obtained by the "teacher.question" key in the constructor; every request in this class goes
     * through it and replies to this presenter's handler.
     */
    private IQuestionModel mIQuestionModel;
    /**
     * 封装上传成功的提交问题的附件信息JSON字符串
     */
    private String mProblemPicJson = "";
    /**
     * 语音JSON字符串
     */
    private String mProblemVoiceJson = "";

    /**
     * JSON of answer pictures, built from server items alone in setAnswerAttachJson or, after
     * uploads, in the 0x00090102 branch of handleMessage; sent as answerImageData.
     */
    private String mAnswerPicJson = "";

    /**
     * JSON of a single answer voice file, sent as answerAudioData; stays an empty string when
     * there is none.
     */
    private String mAnswerVoiceJson = "";

    /**
     * Working list of picture results: it holds existing question pictures plus new uploads during
     * the question stage, is cleared once that JSON is built, then is refilled with existing
     * answer pictures plus new uploads for the answer stage.
     */
    private List<UploadFileResultEntity> mUploadPicList = new ArrayList<>();

    /**
     * Existing answer images taken from the answer result list.
     */
    private List<UploadFileResultEntity> mAnswerPicList = new ArrayList<>();

    //是否上传问题图片
    private boolean mIsUploadProblemPic = false;
    //是否上传答案图片
    private boolean mIsUploadAnswerPic = false;
    //是否上传语音
    private boolean mIsUploadProblemVoice = false;
    //是否上传语音
    private boolean mIsUploadAnswerVoice = false;

    private UploadFileResultEntity mUploadFileResultEntity;

    /**
     * Items whose isLocal equals BooleanEnum.True are files on the device that still have to be
     * uploaded; other items are already on the server.
     */
    List<HomeworkAttachEntity> mProblemAttachList;

    List<HomeworkAttachEntity> mAnswerAttachList;

    /**
     * A null entity means there is no voice for that side.
     */
    private HomeworkAttachEntity mProblemVoiceEntity;

    private HomeworkAttachEntity mAnswerVoiceEntity;

    private Context mContext;

    /**
     * Server-side items, passed only through submitFaq; those whose file type equals
     * BooleanEnum.False are voice, the rest are pictures.
     */
    private List<AskQuestionListItemEntity> mQuestionResultList;

    private List<AskQuestionListItemEntity> mAnswerResultList;

    /**
     * Length of the voice file being uploaded, kept here because it is copied onto the upload
     * response before that response is serialized.
     */
    private int mAudioLength;

    private UploadFileResultEntity mUploadVoiceEntity;

    /**
     * Static, so shared by every instance: the caller's parameter map, stored by
     * handleProblemAttachList and given the four JSON keys just before the form is sent.
     */
    private static Map<String,String> mParams;

    private static List<String> mUploadProblemAttachList;

    /**
     * Set only by submitEditFaq; the public submitFaq leaves its previous value in place, which is
     * 0 on a new instance.
     */
    private int mJumpType;

    public CreateFaqQuestionPresenterImpl(Context context, ICreateFaqQuestionView view) {
        super(context, view);
        // Model lookup by string key; the cast assumes the model registered under this key
        // implements IQuestionModel.
        mIQuestionModel = (IQuestionModel) getMvpMode("teacher.question");
    }

    /**
     * 问题分类列表
     * @param params
     */
    @Override
    public void getQuestionCategoryList(Map<String, String> params) {
        // The reply arrives in handleMessage under 0x00090023 and goes to initCategoryData, or to
        // initFail when arg2 is nonzero.
        mIQuestionModel.getCategory(getDefaultTag(),
                0x00090023,
                params,
                getHandler(this));
    }

    /**
     * 新建问题：上传附件后提交表单
     */
    @Override
    public void submitFaq(Map<String, String> params,List<HomeworkAttachEntity> problemAttachList,
                                List<HomeworkAttachEntity> answerAttachList, HomeworkAttachEntity problemVoiceEntity,
                                HomeworkAttachEntity answerVoiceEntity,List<AskQuestionListItemEntity> questionResultList,
                                List<AskQuestionListItemEntity> answerResultList) {
        // Inputs are kept in fields because the later stages run from handleMessage, after this
        // method has returned.
        mProblemAttachList = problemAttachList;
        mAnswerAttachList = answerAttachList;
        mProblemVoiceEntity = problemVoiceEntity;
        mAnswerVoiceEntity = answerVoiceEntity;
        mQuestionResultList = questionResultList;
        mAnswerResultList = answerResultList;
        // Order matters: setUploadMode empties the JSON strings and lists before the two setters
        // refill them from server items, and both setters read mProblemAttachList and
        // mAnswerAttachList, so those must be assigned first.
        setUploadMode();
        setProblemAttachJson(mQuestionResultList);
        setAnswerAttachJson(mAnswerResultList);
        // Starts the chain; every later stage runs from handleMessage as replies arrive.
        handleProblemAttachList(params, problemAttachList);
    }

    /**
     * 提交表单编辑后信息
     * @param params
     * @param problemAttachList
     * @param answerAttachList
     * @param problemVoiceEntity
     * @param answerVoiceEntity
     * @param jumpType
     */
    @Override
    public void submitEditFaq(Map<String, String> params, List<HomeworkAttachEntity> problemAttachList, List<HomeworkAttachEntity> answerAttachList, HomeworkAttachEntity problemVoiceEntity, HomeworkAttachEntity answerVoiceEntity, int jumpType) {
        // No server-side items are merged on this path, so each picture JSON holds only files
        // uploaded in this call, or stays empty.
        mProblemAttachList = problemAttachList;
        mAnswerAttachList = answerAttachList;
        mProblemVoiceEntity = problemVoiceEntity;
        mAnswerVoiceEntity = answerVoiceEntity;
        // Read by jumpTypeSubmitFaq at the very end to choose the endpoint.
        mJumpType = jumpType;
        setUploadMode();
        handleProblemAttachList(params, problemAttachList);
    }

    /**
     * 处理全部问题列表上传成功的附件
     * @param questionResultList
     */
    private void setProblemAttachJson(List<AskQuestionListItemEntity> questionResultList) {
        // Nothing to fold in; the JSON strings keep the empty values set by setUploadMode.
        if(questionResultList == null || questionResultList.isEmpty())
        {
            return ;
        }

        for(AskQuestionListItemEntity mItem : questionResultList)
        {
            // Copies id, name, path, extension and audio length into the same shape the upload API
            // returns, so old and new files serialize alike.
            UploadFileResultEntity entity = new UploadFileResultEntity();
            entity.setFileKey(mItem.getId());
            entity.setOriginalName(mItem.getFileName());
            entity.setFolder(mItem.getPath());
            entity.setExtName(mItem.getExt());
            entity.setAudioLength(mItem.getAudioLength());
            // With several voice items only the last one remains, since each one overwrites
            // mProblemVoiceJson.
            if(mItem.getFileType() == BooleanEnum.False.getValue())  //是语音
            {
                mProblemVoiceJson = AeduGsonUtils.toJson(entity);
            } else
            {
                mUploadPicList.add(entity);
            }
        }
        // With no local question pictures there is no upload stage for that side, so its JSON is
        // final now; otherwise the entries wait in mUploadPicList and are serialized with the new
        // uploads. Example: two server pictures and three local ones give a five-entry list once
        // all three uploads succeed.
        if (!hasLocalPicAttach(mProblemAttachList)) {
            mProblemPicJson = AeduGsonUtils.toJson(mUploadPicList);
        }
    }

    /**
     * 处理答案列表上传成功的图片信息
     * @param answerResultList
     */
    private void setAnswerAttachJson(List<AskQuestionListItemEntity> answerResultList)
    {
        // The clear happens before the null check; it runs only when the problem JSON is already
        // built, so pending problem-side entries are kept.
        if(!hasLocalPicAttach(mProblemAttachList) && mUploadPicList != null && !mUploadPicList.isEmpty()){
            mUploadPicList.clear();
        }
        if(answerResultList == null || answerResultList.isEmpty())
        {
            return ;
        }
        // Answer pictures go to mAnswerPicList rather than mUploadPicList, because mUploadPicList
        // may still hold question pictures waiting for their uploads; handleAnswerAttachList
        // merges them later.
        for(AskQuestionListItemEntity mItem : answerResultList)
        {
            UploadFileResultEntity entity = new UploadFileResultEntity();
            entity.setFileKey(mItem.getId());
            entity.setOriginalName(mItem.getFileName());
            entity.setFolder(mItem.getPath());
            entity.setExtName(mItem.getExt());
            entity.setAudioLength(mItem.getAudioLength());
            if(mItem.getFileType() == BooleanEnum.False.getValue())  //是语音
            {
                mAnswerVoiceJson = AeduGsonUtils.toJson(entity);
            } else
            {
                mAnswerPicList.add(entity);
            }
        }
        // Same rule as the question side: no local answer pictures means the answer JSON is
        // complete now.
        if (!hasLocalPicAttach(mAnswerAttachList)) {
            mAnswerPicJson = AeduGsonUtils.toJson(mAnswerPicList);
        }

    }

    /**
     * Empties results left from any earlier call and raises a flag for each kind of attachment
     * present; those flags then steer each branch of the upload chain.
     */
    private void setUploadMode() {
        mProblemPicJson = "";
        mProblemVoiceJson = "";
        mAnswerPicJson = "";
        mAnswerVoiceJson = "";
        mUploadPicList.clear();
        mAnswerPicList.clear();
        if(mProblemAttachList != null && !mProblemAttachList.isEmpty())
        {
            mIsUploadProblemPic = true;
        }
        // A list with only server items still sets this flag; handleAnswerAttachList then finds
        // nothing local and moves on to the answer voice or the submit.
        if(mAnswerAttachList != null && !mAnswerAttachList.isEmpty())
        {
            mIsUploadAnswerPic = true;
        }
        // A voice entity that is not local also sets the flag; upLoadProblemVoice then skips ahead
        // because hasLocalVoiceAttach returns false.
        if(mProblemVoiceEntity != null)
        {
            mIsUploadProblemVoice = true;
        }
        if(mAnswerVoiceEntity != null)
        {
            mIsUploadAnswerVoice = true;
        }
    }

    /**
     * 查看详情页面提交表单
     */
    private void submitEditFaq() {
        // Writes into the map the caller passed in, so the caller's map carries these four keys
        // afterwards; an empty string means nothing for that slot.
        mParams.put("questionImageData",mProblemPicJson);
        mParams.put("questionAudioData",mProblemVoiceJson);
        mParams.put("answerImageData",mAnswerPicJson);
        mParams.put("answerAudioData",mAnswerVoiceJson);
        // The reply returns under 0x00090100 and ends in submitSuccess or submitFail.
        mIQuestionModel.submitEditFaq(getDefaultTag(),
                0x00090100,
                mParams,
                getHandler(this));
    }

    /**
     * 全部问题列表新建问题提交表单
     */
    private void submitFaq(){
        mParams.put("questionImageData",mProblemPicJson);
        mParams.put("questionAudioData",mProblemVoiceJson);
        mParams.put("answerImageData",mAnswerPicJson);
        mParams.put("answerAudioData",mAnswerVoiceJson);
        // The reply returns under 0x00090091 and ends in submitSuccess or submitFail.
        mIQuestionModel.submitFaq(getDefaultTag(),
                0x00090091,
                mParams,
                getHandler(this));
    }

    /**
     * 根据跳转规则，区别调用新建问题和编辑问题方法
     */
    private void jumpTypeSubmitFaq(){
        // Every jump type other than ClickTeaFaqListEdit sends the form as a new question.
        if(mJumpType == AskQuestionJumpTypeEnum.ClickTeaFaqListEdit.getValue()){
            submitEditFaq();
        }else {
            submitFaq();
        }
    }

    /**
     * 查看详情页面处理问题图片
     * @param attachList
     */
    private synchronized void handleProblemAttachList(Map<String, String> params,
                                                      List<HomeworkAttachEntity> attachList){
        // Counters are reset for each stage, so counts from an earlier stage cannot complete this
        // one.
        mLocalAttachCount = 0;
        mUploadAttachSuccessCount = 0;
        // Kept in a field so later stages and the final submit, which run from handleMessage, can
        // still reach it.
        mParams = params;
        // Stage order is question pictures, question voice, answer pictures, answer voice, submit;
        // the first stage with work starts, and each later one is reached from the stage before
        // it.
        if (hasLocalPicAttach(attachList)) {
            mUploadProblemAttachList = new ArrayList<>();
            if (attachList != null && !attachList.isEmpty()) {
                // Non-local items are already on the server; local items with an empty path or a
                // file no longer on disk are skipped.
                for (HomeworkAttachEntity item : attachList) {
                    if (item.getIsLocal() != BooleanEnum.True.getValue())
                        continue;
                    if (StringUtil.isEmpty(item.getLocalUrl()))
                        continue;

                    File file = new File(item.getLocalUrl());
                    if (!file.exists()) {
                        continue;
                    }

                    // Per-upload parameters carry only the tenant code; this local map shadows the
                    // static mParams, which stays untouched here.
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
                    Map<String, File> files = new HashMap<>();
                    files.put("file", file);
                    // Each reply comes back under 0x00090101 carrying one UploadFileResultEntity.
                    mIQuestionModel.uploadFaqPic(getDefaultTag(),
                            0x00090101,
                            mParams,
                            files,
                            getHandler(this));
                    // Counts only files actually sent. If all local items are skipped (empty path
                    // or missing file), the count stays 0 and the submission is reported as
                    // failed.
                    mLocalAttachCount = mLocalAttachCount + 1;
                }
            }
            if (mLocalAttachCount == 0) {
                failSubmit();
            }
        }else if(mIsUploadProblemVoice){
            upLoadProblemVoice(mProblemVoiceEntity);
        }else if(mIsUploadAnswerPic){
            handleAnswerAttachList(mParams, mAnswerAttachList);
        }else if(mIsUploadAnswerVoice){
            upLoadAnswerVoice(mAnswerVoiceEntity);
        }else {
            jumpTypeSubmitFaq();
        }
    }

    /**
     * 处理回答图片
     * @param params
     * @param attachList
     */
    private synchronized void handleAnswerAttachList(Map<String, String> params,
                                                      List<HomeworkAttachEntity> attachList){
        mLocalAttachCount = 0;
        mUploadAttachSuccessCount = 0;
        if (hasLocalPicAttach(attachList)) {
            mUploadProblemAttachList = new ArrayList<>();
            // Existing answer pictures go in first, so the answer JSON lists them before the new
            // uploads. Example: one server picture and two local ones give three entries after two
            // successful replies.
            mUploadPicList.addAll(mAnswerPicList);
            if (attachList != null && !attachList.isEmpty()) {
                for (HomeworkAttachEntity item : attachList) {
                    if (item.getIsLocal() != BooleanEnum.True.getValue())
                        continue;
                    if (StringUtil.isEmpty(item.getLocalUrl()))
                        continue;

                    File file = new File(item.getLocalUrl());
                    if (!file.exists()) {
                        continue;
                    }

                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
                    Map<String, File> files = new HashMap<>();
                    files.put("file", file);
                    // Replies come back under 0x00090102, so handleMessage builds the answer JSON
                    // rather than the question one.
                    mIQuestionModel.uploadFaqPic(getDefaultTag(),
                            0x00090102,
                            mParams,
                            files,
                            getHandler(this));
                    mLocalAttachCount = mLocalAttachCount + 1;
                }
            }
            if (mLocalAttachCount == 0) {
                failSubmit();
            }
        }else if(mIsUploadAnswerVoice){
            upLoadAnswerVoice(mAnswerVoiceEntity);
        }else {
            jumpTypeSubmitFaq();
        }
    }

    /**
     * 处理问题语音
     * @param voiceEntity
     */
    private void upLoadProblemVoice(HomeworkAttachEntity voiceEntity){
        // A missing path or missing file reports a failed submission and ends the chain.
        if(hasLocalVoiceAttach(voiceEntity)){
            if(voiceEntity.getIsLocal() != BooleanEnum.True.getValue()){
                return;
            }
            if(StringUtil.isEmpty(voiceEntity.getLocalUrl())){
                failSubmit();
                return;
            }
            // Saved now because handleMessage gives this length to the upload response before
            // serializing it.
            mAudioLength = voiceEntity.getAudioLength();
            File file = new File(voiceEntity.getLocalUrl());
            if(!file.exists()){
                failSubmit();
                return;
            }
            Map<String,String> mParams = new HashMap<>();
            mParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
            Map<String,File> files = new HashMap<>();
            files.put("file",file);

            // The reply returns under 0x00090103.
            mIQuestionModel.uploadFaqVoice(getDefaultTag(),
                    0x00090103,
                    mParams,
                    files,
                    getHandler(this));
        }else if(mIsUploadAnswerPic){
            // No local question voice: continue with answer pictures, answer voice or the submit,
            // in that order.
            handleAnswerAttachList(mParams, mAnswerAttachList);
        }else if(mIsUploadAnswerVoice){
            upLoadAnswerVoice(mAnswerVoiceEntity);
        }else{
            jumpTypeSubmitFaq();
        }
    }

    /**
     * 处理回答语音
     * @param voiceEntity
     */
    private void upLoadAnswerVoice(HomeworkAttachEntity voiceEntity){
        // This is the last upload step, so both branches eventually lead to jumpTypeSubmitFaq,
        // unless the voice file is missing and the submission is reported as failed.
        if(hasLocalVoiceAttach(voiceEntity)){
            if(voiceEntity.getIsLocal() != BooleanEnum.True.getValue()){
                return;
            }
            if(StringUtil.isEmpty(voiceEntity.getLocalUrl())){
                failSubmit();
                return;
            }
            mAudioLength = voiceEntity.getAudioLength();
            File file = new File(voiceEntity.getLocalUrl());
            if(!file.exists()){
                failSubmit();
                return;
            }
            Map<String,String> mParams = new HashMap<>();
            mParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
            Map<String,File> files = new HashMap<>();
            files.put("file",file);

            // The reply returns under 0x00090104.
            mIQuestionModel.uploadFaqVoice(getDefaultTag(),
                    0x00090104,
                    mParams,
                    files,
                    getHandler(this));
        }else{
            jumpTypeSubmitFaq();
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // Without a view there is nobody to notify, so the reply is dropped and any pending stage
        // does not continue.
        if (getView() == null) {
            return;
        }
        // arg1 carries the request code given to the model, arg2 the status where 0 means success,
        // and obj the parsed result.
        switch (msg.arg1) {
            case 0x00090023: //问题分类（问题分类列表）
                if (msg.arg2 != 0) {
                    getView().initFail();
                    return;
                }
                ((ICreateFaqQuestionView)getView()).initCategoryData((List) msg.obj);
                break;

            case 0x00090091: //全部问题列表新建问题提交表单
                if(msg.arg2 != 0){
                    getView().submitFail();
                    return;
                }
                getView().submitSuccess();
                break;

            case 0x00090100: //查看详情页面提交表单
                if(msg.arg2 != 0){
                    getView().submitFail();
                    return;
                }
                getView().submitSuccess();
                break;

            /**
             * 查看详情页面上传问题图片
             */
            case 0x00090101:
                // A failed upload cancels the loading dialog and reports failure; because it is
                // not counted, the success count can no longer reach mLocalAttachCount, so the
                // chain does not resume.
                if(msg.arg2 != 0){
                    LoadingProgressDialog.cancelLoadingDialog();
                    getView().submitFail();
                    return;
                }
                try {
                    UploadFileResultEntity result = (UploadFileResultEntity) msg.obj;
                    // A null result is not counted toward the stage total.
                    if (result == null) {
                        return;
                    }
                    mUploadAttachSuccessCount = mUploadAttachSuccessCount + 1;
                    mUploadPicList.add(result);
                    // Advances only when every upload sent in this stage has answered
                    // successfully. Example: with mLocalAttachCount at 3, the first two replies
                    // only add to the list and the third builds the JSON.
                    if (mLocalAttachCount > 0 &&
                            mUploadAttachSuccessCount > 0 &&
                            mLocalAttachCount == mUploadAttachSuccessCount) {

                        mProblemPicJson = AeduGsonUtils.toJson(mUploadPicList);

                        // Emptying the list here leaves it ready for the answer stage, which
                        // refills it with existing answer pictures.
                        if( mUploadPicList != null &&!mUploadPicList.isEmpty()){
                            mUploadPicList.clear();
                        }
                        // Same stage order as in handleProblemAttachList, minus the
                        // question-picture step just finished.
                        if(mIsUploadProblemVoice){
                            upLoadProblemVoice(mProblemVoiceEntity);
                            return;
                        }else if(mIsUploadAnswerPic){
                            handleAnswerAttachList(mParams, mAnswerAttachList);
                            return;
                        }else if(mIsUploadAnswerVoice){
                            upLoadAnswerVoice(mAnswerVoiceEntity);
                            return;
                        }else {
                            jumpTypeSubmitFaq();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            /**
             * 查看详情页面上传回复图片
             */
            case 0x00090102:
                if(msg.arg2 != 0){
                    LoadingProgressDialog.cancelLoadingDialog();
                    getView().submitFail();
                    return;
                }
                try {
                    UploadFileResultEntity result = (UploadFileResultEntity) msg.obj;
                    if (result == null) {
                        return;
                    }
                    mUploadAttachSuccessCount = mUploadAttachSuccessCount + 1;
                    mUploadPicList.add(result);
                    if (mLocalAttachCount > 0 &&
                            mUploadAttachSuccessCount > 0 &&
                            mLocalAttachCount == mUploadAttachSuccessCount) {

                        // The answer JSON also includes existing answer pictures added in
                        // handleAnswerAttachList.
                        mAnswerPicJson = AeduGsonUtils.toJson(mUploadPicList);
                        if( mUploadPicList != null &&!mUploadPicList.isEmpty()){
                            mUploadPicList.clear();
                        }
                        // Only the answer voice remains before the submit.
                        if(mIsUploadAnswerVoice){
                            upLoadAnswerVoice(mAnswerVoiceEntity);
                            return;
                        }
                        jumpTypeSubmitFaq();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0x00090103:
                if(msg.arg2 != 0){
                    LoadingProgressDialog.cancelLoadingDialog();
                    getView().submitFail();
                    return;
                }
                try {
                    UploadFileResultEntity result = (UploadFileResultEntity) msg.obj;
                    if (result == null) {
                        return;
                    }
                    mUploadVoiceEntity = result;
                    // The length comes from the local attachment, recorded in upLoadProblemVoice,
                    // not from the response.
                    mUploadVoiceEntity.setAudioLength(mAudioLength);
                    mProblemVoiceJson = AeduGsonUtils.toJson(mUploadVoiceEntity);
                    if(mIsUploadAnswerPic){
                        handleAnswerAttachList(mParams, mAnswerAttachList);
                        return;
                    }else if(mIsUploadAnswerVoice){
                        upLoadAnswerVoice(mAnswerVoiceEntity);
                        return;
                    }else{
                        jumpTypeSubmitFaq();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0x00090104:
                if(msg.arg2 != 0){
                    LoadingProgressDialog.cancelLoadingDialog();
                    getView().submitFail();
                    return;
                }
                try {
                    UploadFileResultEntity result = (UploadFileResultEntity) msg.obj;
                    if (result == null) {
                        return;
                    }
                    mUploadVoiceEntity = result;
                    // Here mAudioLength holds the value recorded in upLoadAnswerVoice.
                    mUploadVoiceEntity.setAudioLength(mAudioLength);
                    mAnswerVoiceJson = AeduGsonUtils.toJson(mUploadVoiceEntity);
                    // Last stage, so the form is sent next.
                    jumpTypeSubmitFaq();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 判断提交的Adapter列表中是否有本地添加的照片
     *
     * @return
     */
    private boolean hasLocalPicAttach(List<HomeworkAttachEntity> attachList) {
        // True if at least one item is local; a null or empty list gives false.
        boolean result = false;
        if (attachList == null || attachList.isEmpty()) {
            return result;
        }

        Iterator<HomeworkAttachEntity> attachIterator = attachList.iterator();
        while (attachIterator.hasNext()) {
            HomeworkAttachEntity attach = attachIterator.next();
            if (attach.getIsLocal() == BooleanEnum.True.getValue()) {
                result = true;
            }
        }

        return result;
    }

    /**
      * 判断是否有需要上传语音
      * @param attachEntity
     * @return
     */
    private boolean hasLocalVoiceAttach(HomeworkAttachEntity attachEntity){
        // True only for a non-null entity marked local; a voice already on the server needs no
        // upload.
        boolean result = false;
        if (attachEntity == null) {
            return result;
        }
        if(attachEntity.getIsLocal() == BooleanEnum.True.getValue()){
            result = true;
        }else {
            result = false;
        }
        return result;
    }

    /**
     * 附件无法上传时结束提交并提示失败
     */
    private void failSubmit() {
        // The dialog is cancelled even when the view is gone, so it does not stay on screen.
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() != null) {
            getView().submitFail();
        }
    }

}
