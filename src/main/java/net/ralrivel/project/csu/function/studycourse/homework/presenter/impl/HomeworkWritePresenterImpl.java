/*
 * Submits homework that may include attachments, using a chain of asynchronous model calls. Each
 * existing local file is uploaded (589908). Each upload result triggers a save of the file's
 * metadata (589907). Each successful save adds its fileKey to a list, and once the saves match the
 * number of uploads, the keys are joined into "addedAttachId" and the homework is submitted
 * (589909). If there are no local files, the homework is submitted directly. Progress lives in
 * static fields that every submission resets and every handler reply reads.
 */
package net.ralrivel.project.csu.function.studycourse.homework.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.IHomeworkWritePresenter;
import net.ralrivel.project.csu.function.studycourse.homework.view.IHomeworkWriteView;

/**
 * 描述:写作业Presenter接口的实现类
 */
public class HomeworkWritePresenterImpl extends BasePresenter<IHomeworkWriteView> implements IHomeworkWritePresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * 本类上下文
     */
    private Context mContext;
    /**
     * Resolved from the "homework_model" key in the constructor; it makes the upload, save and
     * submit requests.
     */
    private IHomeworkModel mHomeworkModel;

    /**
     * Static, so it is shared by all instances of this presenter. handleHomework resets it for
     * each submission.
     */
    private static int mLocalAttachCount = 0;//本地附件总个数计数
    private static int mUploadAttachSuccessCount = 0;//上传附件成功个数计数
    /**
     * Holds the caller's own map, not a copy, so later puts (such as addedAttachId) also change
     * the caller's map.
     */
    private static Map<String, String> mParams;//保存作业入参

    /**
     * Recreated only when the submission has local attachments. Those are the only submissions
     * that can reach the save branch that reads it.
     */
    private static List<String> mUploadAttachList;//上传成功的附件ID

    public HomeworkWritePresenterImpl(Context context, IHomeworkWriteView view) {
        super(context, view);
        this.mContext = context;
        mHomeworkModel = (IHomeworkModel) getMvpMode("homework_model");
    }

    @Override
    public void submitHomework(Map<String, String> params, List<HomeworkAttachEntity> attachList) {
        handleHomework(params, attachList);
    }

    /**
     * 消息处理方法
     *
     * @param msg handler信息
     */
    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        // arg1 carries the request code passed with each model call, so it routes the reply to the
        // matching step of the chain.
        switch (msg.arg1) {
            case 589908://上传附件
                // After an upload failure no save is requested for that file, so the counters for
                // this submission never become equal and no submit is sent from the save branch.
                if (msg.arg2 != 0) {
                    getView().upLoadFileFail();
                    return;
                }
                try {
                    // A wrong type here throws ClassCastException, which the catch below prints. A
                    // null result simply ends the chain for that file.
                    UploadFileResultEntity uploadFileResultEntity = (UploadFileResultEntity) msg.obj;
                    if (uploadFileResultEntity == null) {
                        return;
                    }
                    initDataSaveFile(uploadFileResultEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 589907://保存附件
                if (msg.arg2 != 0) {
                    getView().saveFileFail();
                } else {
                    // The fileKey is read back from the "params" map in the message's data bundle.
                    // If the bundle or map is absent, no key is recorded, but the save still
                    // counts.
                    String fileKey = null;
                    try {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            HashMap<String, String> params = (HashMap<String, String>) bundle.getSerializable("params");
                            if (params != null && !params.isEmpty()) {
                                fileKey = params.get("fileKey");
                            }
                        }
                        // The counter rises even when the key is missing or is a duplicate, so the
                        // submit may carry fewer ids than there were uploads.
                        mUploadAttachSuccessCount++;
                        if (AeduStringUtil.isNotEmpty(fileKey) && !mUploadAttachList.contains(fileKey)) {
                            mUploadAttachList.add(fileKey);
                        }

                        //判断本地附件列表个数是否大于0，已上传成功的附件个数是否大于0，以及本地附件列表的总个数与上传成功的附件总个数是否相等
                        if (mLocalAttachCount > 0 && mUploadAttachSuccessCount > 0 && mLocalAttachCount == mUploadAttachSuccessCount) {//保存作业
                            mParams.put("addedAttachId", getFileKeyId());// 格式：多个附件之间用逗号分隔，如9c17e6cb-21a6-433f-9817-04baa5373a47,d895ae5c-f1b7-4ed0-9186-448796e12b8d
                            mHomeworkModel.submitHomework(this.getDefaultTag(), 589909, mParams, this.getHandler(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 589909://提交作业
                if (msg.arg2 != 0) {
                    getView().submitHomeworkFail();
                } else {
                    getView().submitHomeworkSuccess();
                }
            default:
                break;
        }
    }

    /**
     * Copies the upload result's key, folder, original name and extension into a new map, then
     * requests the save with code 589907, whose reply goes to handleMessage.
     */
    private void initDataSaveFile(UploadFileResultEntity uploadFileResultEntity) {
        Map<String, String> params = new HashMap<>();
        params.put("fileKey", uploadFileResultEntity.getFileKey());
        params.put("folder", uploadFileResultEntity.getFolder());
        params.put("originalName", uploadFileResultEntity.getOriginalName());
        params.put("extName", uploadFileResultEntity.getExtName());
        mHomeworkModel.saveHomework(this.getDefaultTag(), 589907, params, this.getHandler(this));
    }

    /**
     * Resets the counters and stores the params before any request goes out, so replies from this
     * submission are counted from zero.
     */
    private synchronized void handleHomework(Map<String, String> params, List<HomeworkAttachEntity> attachList) {
        mLocalAttachCount = 0;
        mUploadAttachSuccessCount = 0;

        mParams = params;
        // This can be true even when no file is actually uploaded, for example when a local entry
        // has a blank path or its file no longer exists.
        boolean hasLocalAttach = hasLocalAttach(attachList);//true:有的附件是本地的，false:没有本地的，都是已经上传过的
        if (hasLocalAttach) {//有本地附件，走上传附件流程
            //上传附件之前，保存本地的附件总个数
            mUploadAttachList = new ArrayList<>();
            if (attachList != null && !attachList.isEmpty()) {
                for (HomeworkAttachEntity item : attachList) {
                    if (item.getIsLocal() == BooleanEnum.True.getValue()) {
                        if (!StringUtil.isEmpty(item.getLocalUrl())) {
                            File file = new File(item.getLocalUrl());
                            // Only files that exist are uploaded and counted, so mLocalAttachCount
                            // equals the number of uploads sent.
                            if (file != null && file.exists()) {
                                Map<String, String> attachParams = new HashMap<>();
                                attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenantCode());
                                Map<String, File> files = new HashMap<>();
                                files.put("file", file);
                                mHomeworkModel.uploadAttach(this.getDefaultTag(), 589908, attachParams, files, this.getHandler(this));
                                // mContext is cast to Activity, so this presenter must be built
                                // with an Activity context. The loading dialog is shown once for
                                // each upload.
                                LoadingProgressDialog.showLoadingProgressDialog((Activity) mContext);
                                //作业本地附件总个数计数
                                mLocalAttachCount++;
                            }
                        }
                    }
                }
            }
            // When every local entry was skipped, no reply will ever arrive to trigger the submit,
            // so it is sent right away.
            if (mLocalAttachCount == 0) {
                mHomeworkModel.submitHomework(this.getDefaultTag(), 589909, mParams, this.getHandler(this));
            }
        } else {
            mHomeworkModel.submitHomework(this.getDefaultTag(), 589909, mParams, this.getHandler(this));
        }
    }

    /**
     * 判断附件中是否有isLocal=1的本地附件
     *
     * @param attachList
     * @return true:有本地附件，false:没有本地附件
     */
    private boolean hasLocalAttach(List<HomeworkAttachEntity> attachList) {
        // Stops at the first entry whose isLocal equals BooleanEnum.True's value. A null or empty
        // list gives false.
        boolean result = false;

        if (attachList != null && !attachList.isEmpty()) {
            for (HomeworkAttachEntity homeworkAttachEntity : attachList) {
                if (homeworkAttachEntity.getIsLocal() == BooleanEnum.True.getValue()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取附件Id
     *
     * @return id1,id2,id3
     */
    private String getFileKeyId() {
        // Example: the keys ["a", "b"] give "a,b", and an empty list gives "".
        String fileKeyId = "";
        if (mUploadAttachList.size() > 0) {
            StringBuffer fileKeyBuffer = new StringBuffer();
            for (String attachItem : mUploadAttachList) {
                fileKeyBuffer.append(attachItem);
                fileKeyBuffer.append(",");
            }
            // Each key is followed by a comma, so removing the last character drops the trailing
            // separator.
            fileKeyBuffer.deleteCharAt(fileKeyBuffer.length() - 1);
            fileKeyId = fileKeyBuffer.toString();
        }
        return fileKeyId;
    }
}
