/*
 * Drives the submit flow for asking a new question, editing a question and editing a reply. Each
 * public entry point stores its inputs in fields and calls handleHomework. That method uploads
 * local pictures first, then the voice clip, then posts the text with the upload results
 * serialised to JSON. Every network call goes through the model with a numeric request code and
 * this presenter as the handler. handleMessage routes each reply by msg.arg1 and treats a non-zero
 * msg.arg2 as failure, so the steps chain through shared fields: type picks the final request,
 * mUploadPicList and the two counters track the picture batch, and mUploadVoiceEntity and
 * audioLength carry the voice result.
 */
package net.ralrivel.project.csu.function.askquestion.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.widget.Toast;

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
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionPresenter;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionView;

/**
 * 我要提问
 */
public class AskQuestionPresenterImpl extends BasePresenter<IAskQuestionView> implements IAskQuestionPresenter, WeakReferenceHandler.IHandleMessage {
    
    /**
     * Used for toasts and, during picture uploads, cast to Activity to show the loading dialog, so
     * it must be an Activity whenever pictures are sent.
     */
    private Context mContext;
    
    /**
     * Starting value that upLoadPic restores to mAskLocalAttachCount before each picture batch.
     */
    private static final int ASK_TRANSMIT_FILE_COUNT = 0;

    /**
     * Starting value that upLoadPic restores to mAskUploadAttachSuccessCount before each picture
     * batch.
     */
    private static final int ASK_UPLOAD_ATTACH_SUCCESS_COUNT = 0;

    /**
     * Compared in handleHomework and handleMessage to pick upLoadAskDetail, editAndSaveAsk or
     * editAndSaveReply; any value other than the two ask types falls to the reply path.
     */
    private int type; // 区分是新增提问、编辑提问还是编辑回复（AskQuestionJumpTypeEnum）

    /**
     * Only sent by the new-question submit; editReply does not set it.
     */
    private String mCategoryCode; // 分类编码

    private String mContent;    //提问内容

    /**
     * Filled in reply order by successful picture uploads and serialised as imageData once the
     * batch is complete.
     */
    private List<UploadFileResultEntity> mUploadPicList = new ArrayList<>();//图片集

    /**
     * Read after the last picture reply to decide whether the voice upload still has to run before
     * submitting.
     */
    private boolean isUploadVoice; // 判断当前是否需要上传语音

    /**
     * Set by the voice reply; while it is null, a finished picture batch submits directly with
     * empty audioData.
     */
    private UploadFileResultEntity mUploadVoiceEntity; // 上传成功后的语音

    /**
     * Copied from the voice entity when its upload starts and later set on the upload result, so
     * the length travels inside audioData.
     */
    private int audioLength; // 语音录制时间

    /**
     * Kept so the voice can be uploaded from handleMessage after the picture batch completes.
     */
    private HomeworkAttachEntity voiceEntity; //封装语音格式要求的对象

    /**
     * Sent unchanged as deleteAttachId by both edit requests.
     */
    private String mDeleteAttachId;     //删除的id

    private String mQuestionId;         //问题id

    private String mQuestionAnswerId;   //回答id
    
    private IAskQuestionModel mIAskQuestionModel;
    
    /**
     * Static, so all instances share it; upLoadAskDetail replaces it with a new map on each
     * new-question submit.
     */
    private static Map<String, String> mParams;

    private UserEntity currentUser = UserManager.getInstance().getCurrentUser();

    /**
     * Read once when the presenter is built; every request sends this value as userId.
     */
    private String mUserId = getCurrentUserId();
    
    private String mTrainCourseId;
    
    /**
     * Number of picture upload requests sent in the current batch. Static, so every instance
     * shares it. handleMessage compares it with the success count to detect the end of the batch.
     */
    private static int mAskLocalAttachCount = ASK_TRANSMIT_FILE_COUNT;//附件计数

    /**
     * Incremented for each successful picture reply; when it equals mAskLocalAttachCount the flow
     * moves on to the voice upload or the submit.
     */
    private static int mAskUploadAttachSuccessCount = ASK_UPLOAD_ATTACH_SUCCESS_COUNT;
    
    /**
     * 是否是提问
     */
    private boolean mAskOrReply = true;

    /**
     * The model is looked up from the base class by the key "ask_question_model" and cast, so that
     * key must map to an IAskQuestionModel or construction fails with a ClassCastException.
     */
    public AskQuestionPresenterImpl(Context context, IAskQuestionView view) {
        super(context, view);
        mContext = context;
        mIAskQuestionModel = (IAskQuestionModel) getMvpMode("ask_question_model");
    }
    
    @Override
    public void loadCategoryData(Map<String, String> params) {
        // The reply arrives in handleMessage under code 589859, and on success its list is passed
        // to initCategoryData.
        mIAskQuestionModel.getCategory(getDefaultTag(), 589859, 
                params, getHandler(this));
    }

    /**
     * 我要提问
     */
    @Override
    public void commitAskData(String trainCourseId, HomeworkAttachEntity voiceEntity, List<HomeworkAttachEntity> attachList, String categoryCode,
            String content, boolean isUploadPic, boolean isUploadVoice) {
        // type is fixed to the new-question path before the chain starts, because every later step
        // reads it from the field rather than from a parameter.
        mCategoryCode = categoryCode;
        mContent = content;
        type = AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue();
        mAskOrReply = true;
        mTrainCourseId = trainCourseId;
        handleHomework(voiceEntity,attachList, isUploadPic, isUploadVoice,mAskOrReply);
    }

    /**
     * 提问列表编辑状态----跳转到编辑提问
     */
    @Override
    public void editAsk(String trainCourseId, HomeworkAttachEntity voiceEntity,List<HomeworkAttachEntity> attachList,
                    String categoryCode, String content, boolean isUploadPic, boolean isUploadVoice,
                    String deleteAttachId, String questionId) {
        // questionId and deleteAttachId stored here are read only by editAndSaveAsk at the end of
        // the chain, which may run from a later reply.
        type = AskQuestionJumpTypeEnum.ClickAskListEdit.getValue();
        mCategoryCode = categoryCode;
        mContent = content;
        mDeleteAttachId = deleteAttachId;
        mQuestionId = questionId;
        mAskOrReply = true;
        mTrainCourseId = trainCourseId;
        handleHomework(voiceEntity,attachList, isUploadPic, isUploadVoice, mAskOrReply);
    }

    /**
     * 回复列表编辑状态 ----跳转到编辑回复
     */
    @Override
    public void editReply(String trainCourseId, HomeworkAttachEntity voiceEntity,List<HomeworkAttachEntity> attachList,
                    String categoryCode, String content, boolean isUploadPic, boolean isUploadVoice,
                    String deleteAttachId, String questionAnswerId) {
        // mCategoryCode is not touched because the reply edit does not send it; mAskOrReply set to
        // false routes both uploads to the reply endpoints.
        type = AskQuestionJumpTypeEnum.ClickReplyEdit.getValue();
        mContent = content;
        mDeleteAttachId = deleteAttachId;
        mQuestionAnswerId = questionAnswerId;
        mAskOrReply = false;
        mTrainCourseId = trainCourseId;
        handleHomework(voiceEntity,attachList, isUploadPic, isUploadVoice, mAskOrReply);
    }

    /**
     * 判断发送的作业，是否包含图片语音
     * 
     * @param voiceEntity
     * @param attachList
     * @param isUploadPic
     * @param isUploadVoice
     * @param askOrReply
     */
    private synchronized void handleHomework(HomeworkAttachEntity voiceEntity,List<HomeworkAttachEntity> attachList, boolean isUploadPic,
                    boolean isUploadVoice,boolean askOrReply) {
        // Pictures take priority: when both flags are set, the voice flag is stored here and read
        // again in handleMessage after the last picture reply, so the voice is sent only after
        // every picture.
        this.isUploadVoice = isUploadVoice;
        this.voiceEntity = voiceEntity;
        // Results of an earlier submission are dropped before a new one starts.
        mUploadVoiceEntity = null;
        mUploadPicList.clear();
        if (isUploadPic) {
            // 上传图片
            upLoadPic(attachList, askOrReply);
        } else if (isUploadVoice) {
            // 上传语音
            upLoadVoice(this.voiceEntity, askOrReply);
        } else {
            // With nothing to upload, the text is submitted at once with empty imageData and
            // audioData. Only this branch checks the content; an empty or null content just shows
            // a toast and sends nothing.
            if (type == AskQuestionJumpTypeEnum.ClickAskListEdit.getValue()) {
                // 提问列表编辑状态----跳转到编辑提问
                if ("".equals(mContent) || mContent == null) {
                    Toast.makeText(mContext, "请输入提问内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The value 2 is passed as the type request parameter, the same as in every
                    // other ask submit.
                    editAndSaveAsk(mQuestionId, mContent, "", "", 2, mDeleteAttachId);
                }

            } else if (type == AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue()) {
                // 我要提问
                if ("".equals(mContent) || mContent == null) {
                    Toast.makeText(mContext, "请输入提问内容", Toast.LENGTH_SHORT).show();
                } else {
                    upLoadAskDetail(mTrainCourseId, mContent, mCategoryCode, "", "", 2);
                }
            } else {
                // 回复列表编辑状态 ----跳转到编辑回复
                if ("".equals(mContent) || mContent == null) {
                    Toast.makeText(mContext, "请输入回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The reply edit sends no type parameter, unlike the two ask requests.
                    editAndSaveReply(mQuestionAnswerId, mContent, "", "", mDeleteAttachId);
                }

            }

        }
    }

    /**
     * 先上传图片
     * 
     * @param attachList
     * @param askOrReply
     */
    private void upLoadPic(List<HomeworkAttachEntity> attachList, boolean askOrReply) {
        // Both counters are reset at the start of every picture batch, so totals left from an
        // earlier batch cannot complete this one.
        mAskLocalAttachCount = ASK_TRANSMIT_FILE_COUNT;
        mAskUploadAttachSuccessCount = ASK_UPLOAD_ATTACH_SUCCESS_COUNT;
        // If no attachment is marked local, no request goes out and the counters stay at zero, so
        // handleMessage never sees a finished batch and neither the voice upload nor the submit
        // runs.
        if (this.hasLocalAttach(attachList)) {
            if (attachList != null && !attachList.isEmpty()) {
                for (HomeworkAttachEntity attach : attachList) {
                    // Only local entries with a non-empty path whose file exists are sent; others
                    // are skipped and not counted. Example: three local pictures with one file
                    // missing give two requests and a count of 2, which the success count must
                    // then reach.
                    if (attach.getIsLocal() == BooleanEnum.True.getValue() && StringUtil.isEmpty(attach.getLocalUrl()) == false) {
                        File file = new File(attach.getLocalUrl());
                        if (file.exists()) {
                            Map<String, String> homeworkAttachParams = new HashMap<>();
                            homeworkAttachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
                            Map<String, File> bodyParamsFile = new HashMap<>();
                            bodyParamsFile.put("file", file);
                            if (askOrReply) {
                                // 提问
                                mIAskQuestionModel.uploadAttach(
                                        getDefaultTag(),
                                        589913, 
                                        homeworkAttachParams, bodyParamsFile, getHandler(this));
                            } else {
                                // 回复
                                mIAskQuestionModel.replyUploadAttach(
                                        getDefaultTag(),
                                        589913, 
                                        homeworkAttachParams, bodyParamsFile, getHandler(this));
                            }
                            // The count rises only for files that were actually sent, so it
                            // matches the number of replies that can arrive.
                            LoadingProgressDialog.showLoadingProgressDialog((Activity) mContext);
                            mAskLocalAttachCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传语音
     */
    private void upLoadVoice(HomeworkAttachEntity voiceEntity, boolean askOrReply) {
        // Nothing is sent unless the voice is non-null, marked local, has a non-empty path and its
        // file exists; otherwise no voice reply arrives and no submit follows.
        if (this.hasLocalAttach(voiceEntity)) {
            if (voiceEntity.getIsLocal() == BooleanEnum.True.getValue() && StringUtil.isEmpty(voiceEntity.getLocalUrl()) == false) {
                // Stored before the file check so that the voice reply can attach the recorded
                // length to the upload result.
                audioLength = voiceEntity.getAudioLength();
                File file = new File(voiceEntity.getLocalUrl());
                if (file.exists()) {
                    Map<String, String> voiceParams = new HashMap<>();
                    voiceParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
                    Map<String, File> bodyParamsFile = new HashMap<>();
                    bodyParamsFile.put("file", file);
                    if (askOrReply) {
                        // 提问
                        mIAskQuestionModel.uploadVoice(
                                getDefaultTag(),
                                589920,
                                voiceParams, bodyParamsFile, getHandler(this));
                    } else {
                        // 回复
                        mIAskQuestionModel.replyUploadVoice(
                                getDefaultTag(),
                                589920,
                                voiceParams, bodyParamsFile, getHandler(this));
                    }
                }
            }
        } 
    }

    /**
     * 判断是否包含本地附件
     * 
     * @param attachList
     */
    private boolean hasLocalAttach(List<HomeworkAttachEntity> attachList) {
        // Returns true at the first entry marked local; a null or empty list gives false.
        boolean hasLocalAttach = false;
        if (attachList != null && !attachList.isEmpty()) {
            Iterator<HomeworkAttachEntity> itr = attachList.iterator();
            while (itr.hasNext()) {
                HomeworkAttachEntity attach = itr.next();
                if (attach.getIsLocal() != BooleanEnum.True.getValue()) {
                    continue;
                }
                hasLocalAttach = true;
                break;
            }
        }
        return hasLocalAttach;
    }

    /**
     * A null voice or one not marked local gives false.
     */
    private boolean hasLocalAttach(HomeworkAttachEntity voice) {
        if (voice == null) {
            return false;
        } else {
            if (voice.getIsLocal() != BooleanEnum.True.getValue()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 提交提问
     * 
     * @param image
     *            图片
     * @param audio
     *            语音
     */
    private void upLoadAskDetail(String trainCourseId, String content, String categoryCode, String image, String audio, int type) {
        // image and audio are JSON strings built from upload replies, or empty strings when
        // nothing was uploaded; the reply arrives under code 589873.
        mParams = new HashMap<>();
        mParams.put("userId", mUserId);
        mParams.put("trainCourseId", trainCourseId);
        mParams.put("content", content);
        mParams.put("categoryCode", categoryCode);
        mParams.put("imageData", image);
        mParams.put("audioData", audio);
        mParams.put("type", String.valueOf(type));
        mIAskQuestionModel.commitAsk(getDefaultTag(), 589873,
                mParams, getHandler(this));
    }

    /**
     * 编辑保存 ----- 提问
     */
    private void editAndSaveAsk(String questionId, String content, String image, String audio,
                    int type, String deleteAttachId) {
        // Sends questionId and deleteAttachId in place of trainCourseId and categoryCode; the
        // reply arrives under code 589926.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserId);
        params.put("questionId", questionId);
        params.put("content", content);
        params.put("imageData", image);
        params.put("audioData", audio);
        params.put("type", String.valueOf(type));
        params.put("deleteAttachId", deleteAttachId);
        mIAskQuestionModel.editAsk(getDefaultTag(), 589926,
                params, getHandler(this));

    }

    /**
     * 编辑保存 ---- 回复
     */
    private void editAndSaveReply(String questionAnswerId, String content, String image,
                    String audio, String deleteAttachId) {
        // No type or category is sent for a reply edit; the reply arrives under code 589927.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserId);
        params.put("questionAnswerId", questionAnswerId);
        params.put("content", content);
        params.put("imageData", image);
        params.put("audioData", audio);
        params.put("deleteAttachId", deleteAttachId);
        mIAskQuestionModel.editReply(getDefaultTag(), 589927,
                params, getHandler(this));

    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the view is detached are dropped, and no step of the chain
        // continues.
        if (getView() == null) {
            return;
        }
        // arg1 carries the request code given when the call was made, and arg2 is zero on success;
        // each branch handles one code.
        if (msg.arg1 == 589859) {
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                ((IAskQuestionView) getView()).initCategoryData((List) msg.obj);
            }
        } else if (msg.arg1 == 589913) {
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                // Each successful picture reply is added and counted. Example: in a batch of 2,
                // the first reply leaves the counts at 2 and 1 and waits; the second makes them 2
                // and 2 and continues.
                UploadFileResultEntity uploadFileResultEntity = (UploadFileResultEntity) msg.obj;
                // A null result is not counted, so in that case the two counts cannot meet and the
                // batch does not move on.
                if (uploadFileResultEntity == null) {
                    return;
                } else {
                    //图片上传success 集合++
                    mAskUploadAttachSuccessCount++;
                    mUploadPicList.add(uploadFileResultEntity);
                    if ((mAskLocalAttachCount > 0 && mAskUploadAttachSuccessCount > 0) &&
                            (mAskLocalAttachCount == mAskUploadAttachSuccessCount)) {
                        // mAskOrReply is passed so the voice goes to the same ask or reply
                        // endpoint family as the pictures.
                        if (isUploadVoice) {
                            // 图片上传完毕，判断语音
                            upLoadVoice(voiceEntity,mAskOrReply);
                        } else {
                            // 图片、语音上传完毕，提交数据
                            if (mUploadVoiceEntity == null) {
                                // This is the only submit made from a picture reply; when a voice
                                // is pending, the submit happens in the voice branch instead.
                                if (type == AskQuestionJumpTypeEnum.ClickAskListEdit.getValue()) {
                                    // 提问列表编辑状态----跳转到编辑提问
                                    editAndSaveAsk(mQuestionId, mContent, AeduGsonUtils.toJson(mUploadPicList), "", 2, mDeleteAttachId);
                                } else if(type == AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue()){
                                    // 我要提问
                                    upLoadAskDetail(mTrainCourseId, mContent, mCategoryCode, AeduGsonUtils.toJson(mUploadPicList), "", 2);
                                } else {      
                                    // 回复列表编辑状态 ----跳转到编辑回复
                                    editAndSaveReply(mQuestionAnswerId, mContent, AeduGsonUtils.toJson(mUploadPicList), "", mDeleteAttachId);
                                }
                            }
                        }
                    }
                }                
            }           
        } else if (msg.arg1 == 589920) {
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                // A successful voice reply always leads to a submit that carries any pictures
                // collected earlier in mUploadPicList.
                UploadFileResultEntity uploadFileResultEntity = (UploadFileResultEntity) msg.obj;
                if (uploadFileResultEntity == null) {
                    return;
                }
                this.mUploadVoiceEntity = uploadFileResultEntity;
                // The length recorded when the upload started is set on the result before it is
                // serialised as audioData.
                this.mUploadVoiceEntity.setAudioLength(this.audioLength);
                // type chooses the request just as in handleHomework, now with the voice JSON
                // filled in.
                if (type == AskQuestionJumpTypeEnum.ClickAskListEdit.getValue()) {
                    // 提问列表编辑状态----跳转到编辑提问
                    if (mUploadPicList == null) {
                        editAndSaveAsk(mQuestionId, mContent, "", AeduGsonUtils.toJson(mUploadVoiceEntity), 2, mDeleteAttachId);
                    } else {
                        editAndSaveAsk(mQuestionId, mContent, AeduGsonUtils.toJson(mUploadPicList), AeduGsonUtils.toJson(mUploadVoiceEntity), 2, mDeleteAttachId);
                    }
                } else if(type == AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue()){
                    // 我要提问
                    upLoadAskDetail(mTrainCourseId, mContent, mCategoryCode, AeduGsonUtils.toJson(mUploadPicList), AeduGsonUtils.toJson(mUploadVoiceEntity), 2);
                } else {      
                    // 回复列表编辑状态 ----跳转到编辑回复
                    if (mUploadPicList == null) {
                        editAndSaveReply(mQuestionAnswerId, mContent, "", AeduGsonUtils.toJson(mUploadVoiceEntity), mDeleteAttachId);
                    } else {
                        editAndSaveReply(mQuestionAnswerId, mContent, AeduGsonUtils.toJson(mUploadPicList), AeduGsonUtils.toJson(mUploadVoiceEntity), mDeleteAttachId);
                    }
                }
            }    
        } else if (msg.arg1 == 589873) {
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                // The picture list is cleared after a successful submit and again when a new
                // submission starts, so a retry after a failure uploads its pictures afresh. A
                // later submission does not resend stale ones.
                if (mUploadPicList != null) {
                    mUploadPicList.clear();
                }
                CommonEntity commonEntity = (CommonEntity) msg.obj;
                getView().commitSuccess(commonEntity);
            }
        } else if (msg.arg1 == 589926) {
            // Same success handling as the new-question submit, for the question edit request.
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                if (mUploadPicList != null) {
                    mUploadPicList.clear();
                }
                CommonEntity commonEntity = (CommonEntity) msg.obj;
                getView().commitSuccess(commonEntity);
            }
        } else if (msg.arg1 == 589927) {
            // Same success handling as the new-question submit, for the reply edit request.
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                if (mUploadPicList != null) {
                    mUploadPicList.clear();
                }
                CommonEntity commonEntity = (CommonEntity) msg.obj;
                getView().commitSuccess(commonEntity);
            }
        }
    }
}
