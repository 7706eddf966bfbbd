/*
 * Shows one homework assignment for the current user and routes the user to the screens for
 * writing it, reading the teacher's comment, and previewing files. onStart sends the user id,
 * course id and activity id to the presenter and shows a loading dialog. The presenter answers
 * through initData or initFail, and both close that dialog. initData stores the entity and sets
 * which panels are visible: the assignment text, the user's answer with its attachments, the
 * review, and the edit button. Links in the assignment text and taps on attachments go to
 * previewFile or reviewFile. Each of these picks the image gallery or the document viewer from the
 * file extension.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.impl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.CourseActivityResultEntity;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.UserHomeworkReviewResultEntity;
import net.ralrivel.project.corelib.entity.UserHomeworkVersionResultEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.IHomeworkPresenter;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.impl.HomeworkPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.homework.view.IHomeworkView;
import net.ralrivel.project.csu.function.studycourse.homework.view.adapter.HomeworkAttachmentAdapter;

/**
 * 作业界面
 */
public class HomeworkActivity extends MainframeActivity<IHomeworkPresenter> implements IHomeworkView {

    /**
     * The binding class fills these views when ButterKnife.bind(this) runs in onCreateAfter, and
     * unbind sets them back to null.
     */
    @BindView(R.id.tv_homework_title_name)
    TextView mTvHomeworkTitleName;
    @BindView(R.id.wv_homework_detail)
    WebView mWvHomeworkDetail;
    @BindView(R.id.tv_homework_detail_my_answer_tip)
    TextView mTvHomeworkDetailMyAnswerTip;
    @BindView(R.id.tv_homework_detail_my_answer_attachment_num)
    TextView mTvHomeworkDetailMyAnswerAttachmentNum;
    @BindView(R.id.vertical_view)
    View mVerticalView;
    @BindView(R.id.btn_homework_edit)
    Button mBtnHomeworkEdit;
    @BindView(R.id.ll_homework_detail_my_answer_right)
    LinearLayout mLlHomeworkDetailMyAnswerRight;
    @BindView(R.id.rl_homework_detail_my_answer)
    RelativeLayout mRlHomeworkDetailMyAnswer;
    @BindView(R.id.wv_homework_detail_my_answer)
    WebView mWvHomeworkDetailMyAnswer;
    @BindView(R.id.gv_homework_detail_my_answer_attachment)
    GridViewForScrollView mGvHomeworkDetailMyAnswerAttachment;
    @BindView(R.id.ll_homework_detail_my_answer_parent)
    LinearLayout mLlHomeworkDetailMyAnswerParent;
    @BindView(R.id.iv_homework_detail_teacher_avatar)
    ImageView mIvHomeworkDetailTeacherAvatar;
    @BindView(R.id.tv_homework_detail_teacher_comment_tip)
    TextView mTvHomeworkDetailTeacherCommentTip;
    @BindView(R.id.tv_homework_detail_teacher_comment_score)
    TextView mTvHomeworkDetailTeacherCommentScore;
    @BindView(R.id.tv_homework_detail_teacher_comment_content)
    TextView mTvHomeworkDetailTeacherCommentContent;
    @BindView(R.id.rl_homework_detail_teacher_comment_parent)
    RelativeLayout mRlHomeworkDetailTeacherCommentParent;
    @BindView(R.id.btn_write_homework)
    Button mBtnWriteHomework;
    @BindView(R.id.rl_write_homework_parent)
    RelativeLayout mRlWriteHomeworkParent;
    @BindView(R.id.rl_write_homework_and_teacher_comment_parent)
    RelativeLayout mRlWriteHomeworkAndTeacherCommentParent;
    @BindView(R.id.ll_homework_no_data)
    LinearLayout mLlHomeworkNoData;
    @BindView(R.id.rl_homework_parent)
    RelativeLayout mRlHomeworkParent;

    /**
     * Read from the launch intent and passed on twice: in the load parameters and in the
     * write-screen intent.
     */
    private String mTrainCourseId;
    /**
     * Last entity the presenter delivered. It stays null until initData runs, and also when the
     * presenter returns no homework.
     */
    private HomeworkEntity mHomeworkEntity;
    private String mCourseActivityId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // by id and throws if a required one is missing.
        setContentView(R.layout.activity_homework);
        //设置头部标题
        setHeaderTitle(R.string.activity_homework_title);
        ButterKnife.bind(this);
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseActivityId= getIntent().getStringExtra("courseActivityId");
    }

    @Override
    protected String getPiwikTrackTitle() {
        return  getString(R.string.activity_homework_title);
    }

    @Override
    protected IHomeworkPresenter createPresenter() {
        // The activity fills both constructor arguments. It implements IHomeworkView, so results
        // come back to initData and initFail on this instance.
        return new HomeworkPresenterImpl(this, this);
    }

    @Override
    protected void onStart() {
        // Loading happens in onStart, not once in onCreateAfter, so the page reloads each time it
        // becomes visible again, for example after the write screen closes.
        super.onStart();
        Map<String, String> params = new HashMap<>();
        //从UserManager中取数据
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // Without a current user nothing is requested and no dialog is shown, so the screen keeps
        // whatever it last displayed.
        if (user != null) {
            //填充用户ID
            params.put("userId", user.getUserId());
            params.put("trainCourseId", mTrainCourseId);
            params.put("courseActivityId", mCourseActivityId);
            getPresenter().loadData(params);
            // initData and initFail close this dialog, whichever the presenter calls.
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    @Override
    @OnClick({R.id.btn_homework_edit,R.id.btn_write_homework, R.id.rl_homework_detail_teacher_comment_parent})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The edit button and the write button share the clicked-view id switch and open the
            // same write screen with the same extras.
            case R.id.btn_homework_edit:
            case R.id.btn_write_homework:
                Intent writeIntent = new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK_WRITE);
                // No intent starts until initData has stored an entity.
                if(mHomeworkEntity != null){
                    writeIntent.putExtra("homeworkData",mHomeworkEntity);
                    writeIntent.putExtra("trainCourseId",mTrainCourseId);
                    writeIntent.putExtra("courseActivityId",mCourseActivityId);
                    startActivity(writeIntent);
                }
                break;
            case R.id.rl_homework_detail_teacher_comment_parent:
                Intent teacherCommentIntent = new Intent(IntentActionContants.INTENT_ACTION_TEACHER_COMMENT);
                // The teacher-comment panel is only made visible when the entity has a review
                // result, so this branch reads the stored entity.
                teacherCommentIntent.putExtra("homeworkId",mHomeworkEntity.getHomeworkId());
                startActivity(teacherCommentIntent);
                break;
            default:
        }
    }

    @Override
    public void initData(HomeworkEntity entity) {
        // The dialog closes first so that it never stays open, even when the entity is null or a
        // later step throws.
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            mHomeworkEntity = entity;
            // A null entity shows the no-data layout in place of the whole homework layout.
            if(mHomeworkEntity == null){
                mRlHomeworkParent.setVisibility(View.GONE);
                mLlHomeworkNoData.setVisibility(View.VISIBLE);
                return;
            }
            mRlHomeworkParent.setVisibility(View.VISIBLE);
            mLlHomeworkNoData.setVisibility(View.GONE);
            // These four values feed only the edit-button rule at the end, and status also decides
            // whether the write panel shows.
            int submittedNum =  mHomeworkEntity.getSubmittedNum();
            int homeworkSubmitTimesLimit = mHomeworkEntity.getHomeworkSubmitTimesLimit();
            int reviewed = mHomeworkEntity.getReviewed();
            int status = mHomeworkEntity.getStatus();
            CourseActivityResultEntity courseActivityResultEntity = mHomeworkEntity.getCourseActivityResult();
            if(courseActivityResultEntity != null){
                mTvHomeworkTitleName.setText("作业名称:"+courseActivityResultEntity.getName());
                //设置背景颜色为灰色
                mWvHomeworkDetail.setBackgroundColor(getResources().getColor(R.color.gray_E9EEF4));
                // The remark is loaded as an HTML string with no base URL, so relative links in it
                // have nothing to resolve against.
                mWvHomeworkDetail.loadDataWithBaseURL(null, courseActivityResultEntity.getRemark(), "text/html", "UTF-8", null);
                WebSettings webSettings = mWvHomeworkDetail.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setJavaScriptEnabled(true);
                // Each initData call installs a new client on the same WebView, replacing the
                // previous one.
                mWvHomeworkDetail.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Once the HTML has loaded, a javascript: URL runs a script in the page.
                        // It caps every img at the view width, keeps its aspect ratio, and sets a
                        // click handler that calls openImage on window.imagelistner with the image
                        // source.
                        super.onPageFinished(view, url);
                        // 重置webview中img标签的图片大小
                        mWvHomeworkDetail.loadUrl("javascript:(function(){" +
                                "var objs = document.getElementsByTagName('img'); " +
                                "for(var i=0;i<objs.length;i++) " +
                                "{" +
                                "var img = objs[i];" +
                                "img.style.maxWidth = '100%'; img.style.height = 'auto';" +
                                "img.onclick = function() {"+
                                "window.imagelistner.openImage(this.src);"+
                                "}"+
                                "}" +
                                "})()");
                    }
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            // Returning true in every case keeps the WebView from navigating away
                            // from the assignment text. A non-empty link goes to previewFile.
                            if (StringUtil.isEmpty(url)) {
                                return true;
                            }
                            //预览链接指向的文件
                            previewFile(url);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Newer platforms call this overload with a request object. It converts the
                    // URI to a string and handles it the same way as the string overload.
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                        try {
                            String url = String.valueOf(request.getUrl());
                            if (StringUtil.isEmpty(url)) {
                                return true;
                            }
                            //预览链接指向的文件
                            previewFile(url);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            UserHomeworkVersionResultEntity userHomeworkVersionResultEntity = mHomeworkEntity.getUserHomeworkVersionResult();
            if(userHomeworkVersionResultEntity != null){
                // When an answer exists, its HTML is shown and the write panel is hidden, because
                // the edit button then takes over that role.
                String  content = userHomeworkVersionResultEntity.getContent();
                mLlHomeworkDetailMyAnswerParent.setVisibility(View.VISIBLE);
                mRlWriteHomeworkParent.setVisibility(View.GONE);
                //设置背景颜色为灰色
                mWvHomeworkDetailMyAnswer.setBackgroundColor(getResources().getColor(R.color.gray_E9EEF4));
                mWvHomeworkDetailMyAnswer.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                List<HomeworkAttachEntity> homeworkAttachList = userHomeworkVersionResultEntity.getAttachResultList();
                // The grid gets an adapter only for a non-empty list. A null or empty list just
                // sets the count text to "0". Tapping an item sends it to reviewFile.
                if(homeworkAttachList != null && ! homeworkAttachList.isEmpty()){
                    mTvHomeworkDetailMyAnswerAttachmentNum.setText(""+homeworkAttachList.size());
                    HomeworkAttachmentAdapter attachmentAdapter = new HomeworkAttachmentAdapter(HomeworkActivity.this,homeworkAttachList);
                    attachmentAdapter.setOnItemClickListener(new HomeworkAttachmentAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(HomeworkAttachEntity entity) {
                            reviewFile(entity);
                        }
                    });
                    mGvHomeworkDetailMyAnswerAttachment.setAdapter(attachmentAdapter);
                } else {
                    mTvHomeworkDetailMyAnswerAttachmentNum.setText("0");
                }
            } else {
               mLlHomeworkDetailMyAnswerParent.setVisibility(View.GONE);
               //过了截止日期
               if(status == CourseActivityStatusEnum.Expired.getValue()){
                   mRlWriteHomeworkParent.setVisibility(View.GONE);
               } else {
                   mRlWriteHomeworkParent.setVisibility(View.VISIBLE);

               }
               // White background when there is no answer. The review block below runs later and
               // can turn it gray again.
               mRlWriteHomeworkAndTeacherCommentParent.setBackgroundColor(getResources().getColor(R.color.white));
            }
            UserHomeworkReviewResultEntity userHomeworkReviewResultEntity = mHomeworkEntity.getUserHomeworkReviewResult();
            if(userHomeworkReviewResultEntity != null){
                mRlHomeworkDetailTeacherCommentParent.setVisibility(View.VISIBLE);
                mTvHomeworkDetailTeacherCommentScore.setText(userHomeworkReviewResultEntity.getScore()+"分");
                mTvHomeworkDetailTeacherCommentContent.setText(userHomeworkReviewResultEntity.getRemark());
                // This gray overrides the white set in the no-answer branch, because this block
                // runs after it.
                mRlWriteHomeworkAndTeacherCommentParent.setBackgroundColor(getResources().getColor(R.color.gray_E9EEF4));
            } else {
                mRlHomeworkDetailTeacherCommentParent.setVisibility(View.GONE);

            }
            // Edit is offered only when all three hold: the submit limit is not reached, there is
            // no unreviewed submission, and the activity is not expired. Example: limit 3,
            // submitted 1, reviewed False gives hidden. The same case with reviewed True gives
            // visible. Submitted 0 with limit 0 gives hidden. The divider line follows the button.
            if(submittedNum < homeworkSubmitTimesLimit && !(submittedNum > 0 && reviewed == BooleanEnum.False.getValue())
                    && status != CourseActivityStatusEnum.Expired.getValue()){
                //未达提交上限、未过截止日期，且尚未提交或已批阅时可以编辑
                mBtnHomeworkEdit.setVisibility(View.VISIBLE);
                mVerticalView.setVisibility(View.VISIBLE);
            }
            else{
                mBtnHomeworkEdit.setVisibility(View.GONE);
                mVerticalView.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // Any exception ends the update at the step where it happens, so some panels may keep
            // their earlier state.
            e.printStackTrace();
        }
    }

    @Override
    public void initFail() {
        // On failure the dialog closes and the no-data layout replaces the content.
        // mHomeworkEntity keeps its previous value.
        LoadingProgressDialog.cancelLoadingDialog();
        mRlHomeworkParent.setVisibility(View.GONE);
        mLlHomeworkNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 附件文件预览
     */
    public void previewFile(String url) {
        // The extension comes from the raw link. When FileTypeEnum does not recognize the label,
        // including the empty label for a link with no dot, the tap does nothing.
        String attachType = getFileType(url);
        FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(attachType);
        if (fileTypeEnum != null) {
            //如果是图片类型则调用图片预览
            if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
                // The gallery receives a one-element list holding only this URL.
                intent.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(url)));
                startActivity(intent);
            } else {
                //其他类型调用文档预览
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                intent.putExtra("filePath", url);
                startActivity(intent);
            }
        }
    }
    private String getFileType(final String attachUrl) {
        // Everything after the last dot anywhere in the string is returned, whatever characters
        // follow it. For example, "a/b/notes.pdf" gives "pdf", and a string with no dot gives "".
        if (AeduStringUtil.isEmpty(attachUrl) || !attachUrl.contains(".")) {
            return "";
        } else {
            return attachUrl.substring(attachUrl.lastIndexOf(".") + 1);
        }
    }

    /**
     * 附件文件预览
     */
    public void reviewFile(HomeworkAttachEntity entity) {
        // Same routing as previewFile, but the URL comes from the attachment's file URL, for the
        // items in the answer's attachment grid.
        String attachType = getAttachType(entity);
        FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(attachType);
        if (fileTypeEnum != null) {
            //如果是图片类型则调用图片预览
            if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
                intent.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(entity.getFileUrl())));
                startActivity(intent);
            } else {
                //其他类型调用文档预览
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                intent.putExtra("filePath", entity.getFileUrl());
                startActivity(intent);
            }
        }
    }
    private String getAttachType(HomeworkAttachEntity attachEntity) {
        // Same extension rule as getFileType, applied to the attachment's file URL.
        String attachUrl = attachEntity.getFileUrl();
        if (AeduStringUtil.isEmpty(attachUrl) || !attachUrl.contains(".")) {
            return "";
        } else {
            return attachUrl.substring(attachUrl.lastIndexOf(".") + 1);
        }
    }
}
