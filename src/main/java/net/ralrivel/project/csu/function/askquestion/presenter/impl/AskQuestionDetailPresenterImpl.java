/*
 * Drives a question's detail screen: it loads details, FAQs and replies, deletes questions and
 * replies, and submits a reply that may carry pictures and a voice clip. Each public call gives
 * the shared model its params, a request code and a handler bound to this presenter. handleMessage
 * matches that code in arg1, treats a nonzero arg2 as failure and calls back the view. A submit is
 * a chain: pictures upload one request per file, then the voice file, and only once those results
 * arrive is the reply posted with their JSON. Along the way the chain shares the counters, the
 * picture list and the voice result.
 */
package net.ralrivel.project.csu.function.askquestion.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduGsonUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.RoleTypeEnum;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailReplyEntity;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IAskQuestionModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionDetailPresenter;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionDetailView;

/**
 * 问题模块
 * 功能描述：问题详情相关接口 + 我要回答 + 我要提问 的回复
 */
public class AskQuestionDetailPresenterImpl extends BasePresenter<IAskQuestionDetailView>
        implements IAskQuestionDetailPresenter, WeakReferenceHandler.IHandleMessage {
    private IAskQuestionModel mIAskQuestionModel;
    /**
     * Collects the results of each successful image upload; it is sent as JSON with the reply and
     * cleared when a submit starts and after a save or delete reply succeeds.
     */
    private List<UploadFileResultEntity> mUploadPicList = new ArrayList<>();//上传图片的附件数组
    /**
     * Set from the voice upload result. It is cleared when a submit starts and after a save or
     * delete succeeds, so while it is null the picture handler may post a picture-only reply.
     */
    private UploadFileResultEntity mUploadVoiceEntity;//上传音频的Entity
    /**
     * Rebuilt from scratch on every reply post in upLoadReplay.
     */
    private static Map<String, String> mParams;
    private Context mContext;
    /**
     * Number of picture upload requests sent for the current submit. It is reset at the start of
     * upLoadPic.
     */
    private static int mAskDetailLocalAttachCount = 0;
    /**
     * Number of successful picture upload results received. The reply goes out once this equals
     * the sent count. Both counters are static, so every instance shares them.
     */
    private static int mAskDetailUploadAttachSuccessCount = 0;
    /**
     * Clip length copied from the local voice entity, then written onto the upload result before
     * it is sent as JSON.
     */
    private int mAudioLength;
    private boolean mIsUploadVoice;
    private HomeworkAttachEntity mVoiceEntity;
    private String mTrainCourseId = "";
    private String mQuestionId = "";
    private String mCourseVersionId = "";
    /**
     * Read once when the presenter is built. Every reply post sends this value as userId.
     */
    private String mUserId = getCurrentUserId();
    private String mContent;

    public AskQuestionDetailPresenterImpl(Context context, IAskQuestionDetailView view) {
        super(context, view);
        mContext = context;
        // The model is fetched by key from the base presenter. Every request below goes through
        // it.
        mIAskQuestionModel = (IAskQuestionModel) getMvpMode("ask_question_model");
    }

    //教学巩固查询详情
    @Override
    public void onLoadAskDetail(Map<String, String> params) {
        // This and the load and delete methods below only forward params with a request code.
        // handleMessage routes each result by that code.
        mIAskQuestionModel.getAskDetail(getDefaultTag(), 589856, params, getHandler(this));
    }

    //课内并肩查询详情
    @Override
    public void onLoadStudyAskDetail(Map<String, String> params) {
        mIAskQuestionModel.getStudyAskDetail(getDefaultTag(), 589864, params, getHandler(this));
    }

    //教学巩固回复详情
    @Override
    public void onLoadReply(Map<String, String> params) {
        mIAskQuestionModel.getReply(getDefaultTag(), 589857, params, getHandler(this));
    }

    //课内并肩回复详情
    @Override
    public void onStudyLoadReply(Map<String, String> params) {
        mIAskQuestionModel.getStudyReply(getDefaultTag(), 589865, params, getHandler(this));
    }

    //老师端班级问答回复详情
    @Override
    public void onTeacherLoadReply(Map<String, String> params) {
        mIAskQuestionModel.getTeacherReply(getDefaultTag(), 589960, params, getHandler(this));
    }

    //教学巩固查询faq
    @Override
    public void onLoadFaqDetail(Map<String, String> params) {
        mIAskQuestionModel.getFaqDetail(getDefaultTag(), 589858, params, getHandler(this));
    }

    //课内并肩查询faq
    @Override
    public void onStudyLoadFaqDetail(Map<String, String> params) {
        mIAskQuestionModel.getStudyFaqDetail(getDefaultTag(), 589872, params, getHandler(this));
    }

    //保存修改回复
    @Override
    public void onStudySaveReply(Map<String, String> params) {
        // Uses code 589874, the same code upLoadReplay uses for a new reply. Results of both
        // therefore land in loadSaveOrDeleteReply, which also clears the upload state.
        mIAskQuestionModel.getStudySaveReply(getDefaultTag(), 589874, params, getHandler(this));
    }

    //删除回复
    @Override
    public void onStudyDeleteReply(Map<String, String> params) {
        mIAskQuestionModel.getStudyDeleteReply(getDefaultTag(), 589876, params, getHandler(this));
    }

    //删除老师发的回复
    @Override
    public void onStudyDeleteTeaReply(Map<String, String> params) {
        // Its result code 590089 is also handled by loadSaveOrDeleteReply.
        mIAskQuestionModel.getStudyDeleteTeaReply(getDefaultTag(), 590089, params, getHandler(this));
    }

    //    删除提问
    @Override
    public void deleteAsk(Map<String, String> params) {
        // Its result is reported through onDeleteSuc. deleteTeaAsk below reports through
        // onDeleteAskSuc instead.
        mIAskQuestionModel.deleteAsk(getDefaultTag(), 589875, params, getHandler(this));
    }

    @Override
    public void onLoadReplySingleData(Map<String, String> params) {
        mIAskQuestionModel.replySingleData(getDefaultTag(), 589938, params, getHandler(this));
    }

    @Override
    public void onLoadTeaAskList(Map<String, String> params) {
        mIAskQuestionModel.getTeaAskList(getDefaultTag(), 589959, params, getHandler(this));
    }

    @Override
    public void onLoadTeaFaqList(Map<String, String> params) {
        mIAskQuestionModel.getTeaFaqList(getDefaultTag(), 589961, params, getHandler(this));
    }

    @Override
    public void deleteTeaFaq(Map<String, String> params) {
        mIAskQuestionModel.deleteTeaFaq(getDefaultTag(), 589970, params, getHandler(this));
    }

    //删除提问
    @Override
    public void deleteTeaAsk(Map<String, String> params) {
        mIAskQuestionModel.deleteTeaAsk(getDefaultTag(), 590088, params, getHandler(this));
    }

    //提交回复
    @Override
    public void onStudyCommitReply(HomeworkAttachEntity voiceEntity, List<HomeworkAttachEntity> attachList, String trainCourseId,
                                   String questionId, String content, boolean isUploadPic, boolean isUploadVoice, String courseVersionId) {
        // These fields hold the reply parts so that handleMessage can post the reply after the
        // asynchronous uploads finish.
        mTrainCourseId = trainCourseId;
        mQuestionId = questionId;
        mContent = content;
        mIsUploadVoice = isUploadPic;
        mIsUploadVoice = isUploadVoice;
        mVoiceEntity = voiceEntity;
        mCourseVersionId = courseVersionId;
        // Clearing leftovers here stops a previous submit's pictures or voice result from going
        // out with this reply.
        mUploadPicList.clear();
        mUploadVoiceEntity = null;
        handleHomework(voiceEntity, attachList, trainCourseId, questionId, content, isUploadPic, isUploadVoice);//附件上传
    }

    //    附件上传
    private void handleHomework(HomeworkAttachEntity voiceEntity, List<HomeworkAttachEntity> attachList, String trainCourseId,
                                String questionId, String content, boolean isUploadPic, boolean isUploadVoice) {
        // Pictures take priority. When both flags are set, the voice upload is started later, from
        // the picture handler, once every picture has succeeded.
        if (isUploadPic) {//上传图片
            upLoadPic(attachList);
        } else if (isUploadVoice) {//上传音频
            // mVoiceEntity was just set from voiceEntity, so both refer to the same attachment.
            upLoadVoice(mVoiceEntity);
        }
        // Only a text-only reply is posted directly. In every other case the post happens from
        // handleMessage after the uploads.
        if (!isUploadPic && !isUploadVoice) {//上传文字回复
            upLoadReplay(mUserId, trainCourseId, questionId, content, "", "", mCourseVersionId);
        }
    }

    //上传图片
    private void upLoadPic(List<HomeworkAttachEntity> attachList) {
        // The counters start at zero for each submit. If no usable local file is found, no request
        // goes out, and the success count never triggers a reply.
        mAskDetailLocalAttachCount = 0;
        mAskDetailUploadAttachSuccessCount = 0;
        if (hasLocalAttach(attachList) && attachList != null && !attachList.isEmpty()) {
            Iterator<HomeworkAttachEntity> attachIterator = attachList.iterator();
            while (attachIterator.hasNext()) {
                HomeworkAttachEntity attach = attachIterator.next();
                // Entries not flagged local are skipped, as are those with an empty path or a file
                // missing on disk. Only real local files are uploaded.
                if (attach.getIsLocal() != BooleanEnum.True.getValue()) {
                    continue;
                }
                if (StringUtil.isEmpty(attach.getLocalUrl())) {
                    continue;
                }
                File file = new File(attach.getLocalUrl());
                if (!file.exists()) {
                    continue;
                }
                Map<String, String> attachParams = new HashMap<>();
                attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
                Map<String, File> files = new HashMap<>();
                files.put("file", file);
                // Each file is its own request with the same code. For example, one remote and two
                // existing local images send two requests, so the count ends at 2, and the reply
                // is posted after the second success.
                mIAskQuestionModel.replyUploadAttach(getDefaultTag(), 589924, attachParams, files, getHandler(this));
                // The context is cast to Activity here, so this presenter must be built with an
                // Activity when pictures are submitted.
                LoadingProgressDialog.showLoadingProgressDialog((Activity) mContext);
                mAskDetailLocalAttachCount++;
            }
        }
    }

    //上传音频
    private void upLoadVoice(HomeworkAttachEntity voiceEntity) {
        // Returns without a request if the entity is null, not local, has an empty path, or its
        // file is missing. In those cases no reply is posted through the voice path.
        if (hasLocalAttach(voiceEntity)) {
            if (voiceEntity.getIsLocal() != BooleanEnum.True.getValue()) {
                return;
            }
            if (StringUtil.isEmpty(voiceEntity.getLocalUrl())) {
                return;
            }
            // The length is stored before the upload, because the upload result arriving in
            // handleMessage does not carry it.
            mAudioLength = voiceEntity.getAudioLength();//录音的时长
            File file = new File(voiceEntity.getLocalUrl());
            if (!file.exists()) {
                return;
            }
            Map<String, String> attachParams = new HashMap<>();
            attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
            Map<String, File> files = new HashMap<>();
            files.put("file", file);
            mIAskQuestionModel.replyUploadVoice(getDefaultTag(), 589925, attachParams, files, getHandler(this));
        }
    }

    //上传文字
    private void upLoadReplay(String useId, String trainCourseId, String questionId, String content, String imageData, String audioData, String courseVersionId) {
        // With content, imageData and audioData all empty there is nothing to send, and no request
        // is made.
        if (AeduStringUtil.isEmpty(content) && AeduStringUtil.isEmpty(imageData) && AeduStringUtil.isEmpty(audioData)) {
            return;
        }
        mParams = new HashMap<>();
        UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        // If there is no current user, nothing is sent.
        if (userEntity != null) {
            // Students send the id as trainCourseId. Other roles send the same value as
            // trainClassId together with courseVersionId.
            if (RoleTypeEnum.isStudent(userEntity.getRoleType())) {
                mParams.put("trainCourseId", trainCourseId);
            } else {
                mParams.put("trainClassId", trainCourseId);
                mParams.put("courseVersionId", courseVersionId);
            }
            // userId comes from mUserId, the value read when the presenter was created.
            mParams.put("userId", mUserId);
            mParams.put("questionId", questionId);
            mParams.put("content", content);
            mParams.put("imageData", imageData);
            mParams.put("audioData", audioData);
            // Posted with code 589874, so success clears the picture list and the voice result in
            // loadSaveOrDeleteReply.
            mIAskQuestionModel.commitReply(getDefaultTag(), 589874, mParams, getHandler(this));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after the view has gone are ignored, so no view callback or chained
        // upload runs.
        if (getView() == null) {
            return;
        }
        switch (msg.arg1) {
            // The detail-style codes all cancel the loading dialog first, then pass msg.obj to the
            // view.
            case 589856:
                LoadingProgressDialog.cancelLoadingDialog();
                loadDetail(msg);
                break;
            case 589858:
                LoadingProgressDialog.cancelLoadingDialog();
                loadDetail(msg);
                break;
            case 589857:
                LoadingProgressDialog.cancelLoadingDialog();
                loadReply(msg);
                break;
            case 589960:
                LoadingProgressDialog.cancelLoadingDialog();
                loadTeacherReply(msg);
                break;
            case 589864:
                LoadingProgressDialog.cancelLoadingDialog();
                loadDetail(msg);
                break;
            case 589865:
                LoadingProgressDialog.cancelLoadingDialog();
                loadReply(msg);
                break;
            case 589959:
                LoadingProgressDialog.cancelLoadingDialog();
                loadDetail(msg);
                break;
            case 589961:
                LoadingProgressDialog.cancelLoadingDialog();
                loadDetail(msg);
                break;
            case 589872:
                LoadingProgressDialog.cancelLoadingDialog();
                loadDetail(msg);
                break;
            // The save, delete and new-reply codes share one result path.
            case 589874:
                loadSaveOrDeleteReply(msg);
                break;
            case 589876:
                loadSaveOrDeleteReply(msg);
                break;
            case 590089:
                loadSaveOrDeleteReply(msg);
                break;
            case 590088:
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    CommonEntity commonEntity = (CommonEntity) msg.obj;
                    getView().onDeleteAskSuc(commonEntity);
                }
                break;
            case 589875:
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    CommonEntity commonEntity = (CommonEntity) msg.obj;
                    getView().onDeleteSuc(commonEntity);
                }
                break;
            case 589970:
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    CommonEntity commonEntity = (CommonEntity) msg.obj;
                    getView().onDeleteSuc(commonEntity);
                }
                break;
            // A failed picture upload reports initFail and is never counted. The success count
            // then cannot reach the sent count, so no reply is posted.
            case 589924://上传附件
                if (msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    UploadFileResultEntity result = (UploadFileResultEntity) msg.obj;
                    // A null result returns without counting, which also stalls the chain for this
                    // submit.
                    if (result == null) {
                        return;
                    }
                    mAskDetailUploadAttachSuccessCount++;
                    mUploadPicList.add(result);
                    // Both counts must be positive and equal. For example, with two files sent,
                    // only the second success continues the chain.
                    if (mAskDetailLocalAttachCount > 0 && mAskDetailUploadAttachSuccessCount > 0 &&
                            mAskDetailLocalAttachCount == mAskDetailUploadAttachSuccessCount) {
                        // With a voice clip pending, the reply is posted later from the voice
                        // result. Without one, it is posted now, with the picture list as JSON and
                        // empty audio data.
                        if (mIsUploadVoice) {//上传音频
                            upLoadVoice(mVoiceEntity);
                        } else if (mUploadVoiceEntity == null) {//只上传图片（不带音频）
                            upLoadReplay(mUserId, mTrainCourseId, mQuestionId, mContent, AeduGsonUtils.toJson(mUploadPicList), "", mCourseVersionId);
                        }
                    }
                }
                break;

//            上传音频
            case 589925:
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    UploadFileResultEntity result = (UploadFileResultEntity) msg.obj;
                    if (result == null) {
                        return;
                    }
                    // The stored clip length is attached to the upload result so that it is
                    // included in the audio JSON.
                    mUploadVoiceEntity = result;
                    mUploadVoiceEntity.setAudioLength(mAudioLength);
                    // Without uploaded pictures, imageData is sent empty. Otherwise both JSON
                    // strings are sent.
                    if (mUploadPicList == null || mUploadPicList.size() == 0) {
                        upLoadReplay(mUserId, mTrainCourseId, mQuestionId, mContent, "", AeduGsonUtils.toJson(mUploadVoiceEntity), mCourseVersionId);
                    } else {
                        upLoadReplay(mUserId, mTrainCourseId, mQuestionId, mContent, AeduGsonUtils.toJson(mUploadPicList), AeduGsonUtils.toJson(mUploadVoiceEntity), mCourseVersionId);
                    }
                }
                break;
            case 589938:
                if (msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    AskQuestionDetailReplyEntity.PaginateDataBean bean = (AskQuestionDetailReplyEntity.PaginateDataBean) msg.obj;
                    getView().refreshReplySingleData(bean);
                }
                break;
            default:
                break;
        }
    }

    //加载修改、保存、删除结果
    private void loadSaveOrDeleteReply(Message msg) {
        // On success the picture list and voice result are cleared, so a later submit starts with
        // no leftover attachments.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            if (mUploadPicList != null) {
                mUploadPicList.clear();
            }
            mUploadVoiceEntity = null;
            CommonEntity commonEntity = (CommonEntity) msg.obj;
            getView().initSaveReply(commonEntity);
        }
    }

    //加载回复
    private void loadReply(Message msg) {
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            AskQuestionDetailReplyEntity entity = (AskQuestionDetailReplyEntity) msg.obj;
            getView().initReplyData(entity);
        }
    }

    //加载老师端问答回复
    private void loadTeacherReply(Message msg) {
        // Gives the same reply entity to the same view callback as loadReply.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            AskQuestionDetailReplyEntity entity = (AskQuestionDetailReplyEntity) msg.obj;
            getView().initReplyData(entity);
        }
    }

    //    加载详情
    private void loadDetail(Message msg) {
        // Codes for details, FAQs and the teacher lists all come here, so msg.obj for each must be
        // an AskQuestionDetailEntity.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            AskQuestionDetailEntity entity = (AskQuestionDetailEntity) msg.obj;
            getView().initData(entity);
        }
    }

    /**
     * Returns true as soon as any entry is flagged local. A null or empty list returns false.
     */
    private boolean hasLocalAttach(List<HomeworkAttachEntity> attachList) {
        if (attachList == null || attachList.isEmpty()) {
            return false;
        }
        for (HomeworkAttachEntity attach : attachList) {
            if (attach.getIsLocal() != BooleanEnum.True.getValue()) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null entity flagged local.
     */
    private boolean hasLocalAttach(HomeworkAttachEntity attachEntity) {
        if (attachEntity == null) {
            return false;
        }
        if (attachEntity.getIsLocal() != BooleanEnum.True.getValue()) {
            return false;
        }
        return true;
    }
}
