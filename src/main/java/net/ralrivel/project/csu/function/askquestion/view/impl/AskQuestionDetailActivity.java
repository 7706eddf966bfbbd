/*
 * Shows one question or FAQ as the header of a pull-to-refresh list of its paged replies, and lets
 * the user compose a reply from text, up to nine pictures and one recorded voice clip. Every load
 * builds a parameter map from the intent extras and calls the presenter. The view callbacks
 * initData, initReplyData, initFail and refreshReplySingleData close the loading dialog and update
 * the header, list and paging state. Picking images, recording and playing voice first go through
 * PermissionsActivity, and each result returns in onActivityResult under its request code. Edits
 * set mIsChanged so finish returns a result, while a deletion posts a bus event instead.
 */
package net.ralrivel.project.csu.function.askquestion.view.impl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.EventBusConsts;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AskPlayVoiceEnum;
import net.ralrivel.project.corelib.dictionary.AskQuestionJumpTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.RoleTypeEnum;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailReplyEntity;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.RecyclerViewForScrollView;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.dialog.AskChoosePicDialog;
import net.ralrivel.project.csu.function.askquestion.dialog.ConfirmDeleteAskDialog;
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionDetailPresenter;
import net.ralrivel.project.csu.function.askquestion.presenter.impl.AskQuestionDetailPresenterImpl;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionDetailView;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskListItemSameSizePicAdapter;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskQuestionDetailAdapter;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskQuestionPicAddDetailAdapter;
import net.ralrivel.project.csu.function.utils.RecordingUtils;
import net.ralrivel.project.csu.function.utils.VoiceMediaPlayerUtils;
import net.ralrivel.project.csu.function.utils.VoicePlayUtils;

/**
 * 问题详情：问题（或FAQ）及其回复；可回复文字、图片、语音，编辑或删除自己的回复，删除自己的问题
 */
public class AskQuestionDetailActivity extends MainframeActivity<IAskQuestionDetailPresenter>
        implements IAskQuestionDetailView {

    /**
     * Whole reply bar; initView hides it for FAQs and for finished courses, so none of the reply
     * input below can be reached then.
     */
    @BindView(R.id.ll_ask_question_detail_launch)
    LinearLayout mSendFatherLl;
    @BindView(R.id.rv_ask_question)
    XRecyclerView mReplyRv;
    /**
     * Text part of the reply; sendReply trims it, and empty text is accepted when a picture file
     * or a queued voice file exists.
     */
    @BindView(R.id.et_ask_question_detail_discuss_input_content)
    EditText mInputEt;
    /**
     * Shows the answer count taken from the detail entity on each successful detail load; hidden
     * for FAQs.
     */
    @BindView(R.id.tv_ask_question_detail_yet_answer_num)
    TextView mAnswerNumTv;
    @BindView(R.id.tv_ask_question_detail_send_button)
    TextView mSendBtn;
    @BindView(R.id.rl_ask_question_detail_father)
    RelativeLayout mInputFatherRl;
    @BindView(R.id.btn_ask_question_detail_txt)
    ImageButton mTxtIbtn;
    @BindView(R.id.btn_ask_question_detail_img)
    ImageButton mImgIbtn;
    /**
     * Red dot on the picture button, shown by showPicList while at least one real picture (not the
     * add tile) is queued.
     */
    @BindView(R.id.iv_ask_question_detail_img_red_circle)
    ImageView mImgRedCircleIv;
    @BindView(R.id.btn_ask_question_detail_voice)
    ImageButton mVoiceIbtn;
    /**
     * Red dot on the voice button, shown once finishRecording queues a clip and hidden again by
     * resetRecording.
     */
    @BindView(R.id.iv_ask_question_detail_voice_red_circle)
    ImageView mVoiceRedCircleIV;
    /**
     * Shared bottom panel holding either the picture grid or the voice recorder; the picture and
     * voice buttons switch which child is visible, and the text button hides the whole panel.
     */
    @BindView(R.id.rl_ask_question_bottom_pic_or_voice)
    RelativeLayout mBottomPicOrVoiceRl;
    @BindView(R.id.rl_ask_question_detail_bottom_voice)
    RelativeLayout mBottomVoiceRL;
    /**
     * Tapping this area drives the recorder state machine in onRecordPanelClick: start, stop or
     * preview depending on mRecordState.
     */
    @BindView(R.id.rl_ask_question_detail_sound_recording_ready)
    RelativeLayout mVoiceSoundRecordingRl;
    /**
     * Progress in whole seconds; its max is MAX_RECORD_SECONDS, so a full bar means the automatic
     * stop point.
     */
    @BindView(R.id.progress_bar_ask_question_detail)
    ProgressBar mVoiceProgressBar;
    @BindView(R.id.iv_ask_question_detail_play_voice_anim)
    ImageView mVoicePlayIv;
    @BindView(R.id.tv_ask_question_detail_record_voice)
    TextView mVoiceContentTv;
    /**
     * Recording clock: its base is set to elapsedRealtime when recording starts, and both the tick
     * listener and stopRecording derive elapsed seconds from that base.
     */
    @BindView(R.id.chronometer_ask_question_detail_time_display)
    Chronometer mVoiceChronometer;
    /**
     * Seconds text in the form 5'' for five seconds; reset to 0'' whenever the recorder returns to
     * idle.
     */
    @BindView(R.id.tv_ask_question_detail_time_display)
    TextView mTimeChronometerTv;
    @BindView(R.id.iv_ask_question_detail_record_voice)
    ImageView mVoiceRecordIv;
    /**
     * Holds the replay and finish actions; shown only after a recording of at least one second has
     * been stopped, hidden again on reset or finish.
     */
    @BindView(R.id.ll_ask_question_detail_replay_or_finish)
    LinearLayout mReplayOrFinishLl;
    /**
     * Replay action: resetRecording discards the clip and returns the panel to idle.
     */
    @BindView(R.id.tv_ask_question_detail_replay)
    TextView mVoiceReplayLl;
    /**
     * Finish action: finishRecording turns the stopped clip into the reply's voice attachment.
     */
    @BindView(R.id.tv_ask_question_detail_finish)
    TextView mVoiceFinishLl;
    @BindView(R.id.rl_ask_question_detail_bottom_pic)
    RelativeLayout mBottomPicRl;
    /**
     * Four-column grid over mAttachList: queued pictures followed by the add tile while below the
     * cap.
     */
    @BindView(R.id.gv_ask_question_detail_attachment)
    RecyclerViewForScrollView mAttachmentGv;

    /**
     * Replies per page, sent as pageSize; the server's totalPages then decides when loading more
     * stops.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Cap on queued pictures; it bounds the picker's selection limit, the add tile's presence and
     * addPictures' loop.
     */
    private static final int MAX_PIC_COUNT = 9;
    /**
     * Recording stops by itself after this many seconds; also the progress bar max and the clamp
     * on the stored length.
     */
    private static final int MAX_RECORD_SECONDS = 60;
    /**
     * Request codes let onActivityResult tell apart the picker result, the three permission
     * screens, voice playback and the two edit screens.
     */
    private static final int REQUEST_CODE_ALBUM = 17;
    private static final int REQUEST_CODE_PERMISSIONS_ALBUM = 0x1011;
    private static final int REQUEST_CODE_PERMISSIONS_PHOTOGRAPH = 0x1031;
    private static final int REQUEST_CODE_PERMISSIONS_RECORD = 0x1041;
    /**
     * Permission request sent before playing any remote voice clip; the clip to play waits in
     * mPlayEntity until the result arrives.
     */
    private static final int PLAY_VOICE_CODE = 102;
    /**
     * Result of editing the question or FAQ; on return the detail is reloaded.
     */
    private static final int EDIT_QUESTION_CODE = 0x1051;
    /**
     * Result of editing one reply; on RESULT_OK only that reply is fetched again, by mEditReplyId.
     */
    private static final int EDIT_REPLY_CODE = 0x1052;
    /**
     * Permissions checked before startRecording; all three must already be granted, otherwise
     * PermissionsActivity asks for them under REQUEST_CODE_PERMISSIONS_RECORD.
     */
    private static final String[] RECORD_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Requested through PermissionsActivity before every remote voice playback started by
     * requestPlay, whether or not already granted.
     */
    private static final String[] PLAY_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Current user's id, sent as userId in every request built by baseParams; an empty string when
     * no user is logged in.
     */
    private String mUserId;
    /**
     * True when there is no current user or the role is student; selects the student or teacher
     * delete-reply call and the header edit/delete rules.
     */
    private boolean mIsStudent = true;
    private String mQuestionId;
    private String mTrainCourseId;
    private String mCourseVersionId;
    /**
     * Entry point of the screen; FROMHOME selects the home-page endpoints instead of the study
     * ones. Stays -1 when the extra is absent, which takes the non-home branches.
     */
    private int mFromType;
    /**
     * Kind of entry (ASK, FAQ, TEAFAQ, TEAASKLIST); the load, delete, edit, reply-bar and header
     * rules branch on it. Defaults to ASK when the extra is absent.
     */
    private int mAskOrFaq;
    /**
     * Row index in the calling list, read only when the question is deleted; -1 means no delete
     * event is posted.
     */
    private int mPosition;
    /**
     * Jump flag from the intent; only the exact value finished counts as a finished course, and
     * null becomes studentNotFinished. Also handed to the reply adapter as is.
     */
    private String mCourseFinished;

    /**
     * Last detail loaded; null until initData receives a non-null entity, and editQuestion and
     * toFaq return early while it is null.
     */
    private AskQuestionDetailEntity mDetailEntity;
    /**
     * Backing list shared with the reply adapter; replaced when page 1 arrives, appended for later
     * pages, and patched in place after a reply edit.
     */
    private final List<AskQuestionDetailReplyEntity.PaginateDataBean> mReplyList = new ArrayList<>();
    private AskQuestionDetailAdapter mReplyAdapter;
    /**
     * Page of the most recent reply request; set before the request is sent so initReplyData knows
     * whether to clear or append.
     */
    private int mPageNo = 1;
    /**
     * Total pages from the last reply response; starting at 1 makes load-more stop at once if no
     * response has arrived yet.
     */
    private int mTotalPages = 1;
    /**
     * Set when a reply is saved or an edit returns; finish then returns RESULT_OK with the
     * questionId. Cleared on deletion so no result is set.
     */
    private boolean mIsChanged = false;

    /**
     * Header view added to the reply list, and its holder; bound again on every successful detail
     * load.
     */
    private View mHeaderView;
    private HeaderHolder mHeader;

    /**
     * Pictures queued for the reply plus, while fewer than MAX_PIC_COUNT are queued, one add-tile
     * entry kept last. Use getPicCount for the real picture count.
     */
    private final List<HomeworkAttachEntity> mAttachList = new ArrayList<>();
    private AskQuestionPicAddDetailAdapter mPicAddAdapter;
    /**
     * Voice attachment queued for the reply; set by finishRecording and cleared by resetRecording.
     */
    private HomeworkAttachEntity mVoiceEntity;
    /**
     * Recorder state: RecordVoice is idle, StopVoice means recording (a tap stops), PlayVoice
     * means a clip exists (a tap starts or stops local preview).
     */
    private int mRecordState = AskPlayVoiceEnum.RecordVoice.getValue();
    private RecordingUtils mRecordingUtils;
    /**
     * Path and length in seconds of the last stopped recording, kept so finishRecording can build
     * the attachment from them.
     */
    private String mRecordedPath;
    private int mRecordedSeconds;
    /**
     * Player for previewing the local recording; non-null only while playing, and stopLocalPlay
     * releases and clears it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Player for remote voice attachments in the header and replies; stopped before another clip
     * starts and when the screen pauses.
     */
    private VoicePlayUtils mVoicePlayUtils;
    /**
     * Clip and icon held between requestPlay and the play-permission result.
     */
    private AskQuestionListItemEntity mPlayEntity;
    private ImageView mPlayIcon;
    /**
     * Id of the reply being edited, used to fetch that reply again when the edit screen returns
     * RESULT_OK.
     */
    private String mEditReplyId;

    @Override
    protected IAskQuestionDetailPresenter createPresenter() {
        return new AskQuestionDetailPresenterImpl(this, this);
    }

    @Override
    protected String getPiwikTrackTitle() {
        // Title reported for page tracking; the same string as the header title.
        return getString(R.string.ask_question_detail_title);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // Views are bound before anything reads them, and initIntent runs before initView because
        // the adapter and visibility rules read mAskOrFaq, mFromType and mCourseFinished. The
        // detail and the first reply page are then requested in parallel.
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_ask_question_detail);
        setHeaderTitle(R.string.ask_question_detail_title);
        ButterKnife.bind(this);
        // Called for its side effect on the shared picker setup; the returned value is not kept.
        ImagePickerUtils.getPicker();
        initIntent();
        initView();
        loadDetail();
        loadReplies(1);
    }

    /**
     * Reads the current user and the launch extras into fields; must run before initView and
     * before any load, since both read these fields.
     */
    private void initIntent() {
        Intent intent = getIntent();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        mUserId = user == null ? "" : user.getUserId();
        // No current user is treated as a student, so the student rules apply.
        mIsStudent = user == null || RoleTypeEnum.isStudent(user.getRoleType());
        mQuestionId = intent.getStringExtra("questionId");
        mTrainCourseId = intent.getStringExtra("trainCourseId");
        mCourseVersionId = intent.getStringExtra("courseVersionId");
        mFromType = intent.getIntExtra("fromType", -1);
        mAskOrFaq = intent.getIntExtra("askOrFaq", JumpToAskQuestionTypeEnum.ASK.getValue());
        mPosition = intent.getIntExtra("position", -1);
        String jumpFlag = intent.getStringExtra("jumpFlag");
        mCourseFinished = jumpFlag == null ? "studentNotFinished" : jumpFlag;
    }

    /**
     * True for both the student FAQ and the teacher FAQ; FAQs have no replies, so reply paging,
     * load-more and the reply bar are turned off for them.
     */
    private boolean isFaq() {
        return mAskOrFaq == JumpToAskQuestionTypeEnum.FAQ.getValue()
                || mAskOrFaq == JumpToAskQuestionTypeEnum.TEAFAQ.getValue();
    }

    private boolean isCourseFinished() {
        return "finished".equals(mCourseFinished);
    }

    /**
     * Sets up the reply list with the question header, pull-to-refresh and paging, the reply
     * adapter, and the starting state of the reply bar, recorder and picture grid.
     */
    private void initView() {
        mReplyRv.setLayoutManager(new LinearLayoutManager(this));
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_ask_question_detail, mReplyRv, false);
        mHeader = new HeaderHolder(mHeaderView);
        // The header is added as the list's first item so it scrolls together with the replies.
        mReplyRv.addHeaderView(mHeaderView);
        mReplyRv.setPullRefreshEnabled(true);
        // FAQs have no reply pages, so load-more is disabled for them while pull-to-refresh stays
        // on.
        mReplyRv.setLoadingMoreEnabled(!isFaq());
        mReplyRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both the header and page 1 of the replies.
                loadDetail();
                loadReplies(1);
            }

            @Override
            public void onLoadMore() {
                // Stops once the last known page is loaded: with mPageNo 2 and mTotalPages 2 it
                // marks no-more instead of requesting page 3.
                if (mPageNo >= mTotalPages) {
                    mReplyRv.setNoMore(true);
                } else {
                    loadReplies(mPageNo + 1);
                }
            }
        });
        // isVisibility is False for TEAASKLIST and True for every other type; the adapter receives
        // it unchanged.
        int isVisibility = mAskOrFaq == JumpToAskQuestionTypeEnum.TEAASKLIST.getValue()
                ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue();
        mReplyAdapter = new AskQuestionDetailAdapter(this, mReplyList, mFromType, mAskOrFaq, isVisibility,
                mCourseFinished);
        mReplyAdapter.setOnItemClickListener(new ReplyClickListener());
        mReplyRv.setAdapter(mReplyAdapter);

        // FAQ没有回复；课程结束后不能再回复
        boolean canReply = !isFaq() && !isCourseFinished();
        mSendFatherLl.setVisibility(canReply ? View.VISIBLE : View.GONE);
        mAnswerNumTv.setVisibility(isFaq() ? View.GONE : View.VISIBLE);
        mBottomPicOrVoiceRl.setVisibility(View.GONE);
        mImgRedCircleIv.setVisibility(View.GONE);
        mVoiceRedCircleIV.setVisibility(View.GONE);
        mReplayOrFinishLl.setVisibility(View.GONE);
        // Progress counts whole seconds, so the bar fills at MAX_RECORD_SECONDS.
        mVoiceProgressBar.setMax(MAX_RECORD_SECONDS);
        mTimeChronometerTv.setText("0''");
        mAttachmentGv.setLayoutManager(new GridLayoutManager(this, 4));
        // Seeds the empty picture list with the add tile and creates its adapter.
        showPicList();
    }

    // ---------------------------------------------------------------- 加载

    private Map<String, String> baseParams() {
        // A fresh map per request holding userId; callers add the ids each endpoint needs.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserId);
        return params;
    }

    /**
     * Picks the detail endpoint: FAQ sends faqId (plus courseVersionId outside the home page),
     * TEAFAQ sends faqId, TEAASKLIST sends questionId, trainClassId and courseVersionId, and other
     * types send questionId to the home or study endpoint.
     */
    private void loadDetail() {
        Map<String, String> params = baseParams();
        // The loading dialog opened here is closed by initData or initFail.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        if (mAskOrFaq == JumpToAskQuestionTypeEnum.FAQ.getValue()) {
            params.put("faqId", mQuestionId);
            if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
                getPresenter().onLoadFaqDetail(params);
            } else {
                params.put("courseVersionId", mCourseVersionId);
                getPresenter().onStudyLoadFaqDetail(params);
            }
        } else if (mAskOrFaq == JumpToAskQuestionTypeEnum.TEAFAQ.getValue()) {
            params.put("faqId", mQuestionId);
            getPresenter().onLoadTeaFaqList(params);
        } else if (mAskOrFaq == JumpToAskQuestionTypeEnum.TEAASKLIST.getValue()) {
            params.put("questionId", mQuestionId);
            params.put("trainClassId", mTrainCourseId);
            params.put("courseVersionId", mCourseVersionId);
            getPresenter().onLoadTeaAskList(params);
        } else {
            params.put("questionId", mQuestionId);
            if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
                getPresenter().onLoadAskDetail(params);
            } else {
                getPresenter().onLoadStudyAskDetail(params);
            }
        }
    }

    /**
     * For FAQs only ends the refresh spinner, as there are no replies. Otherwise records pageNo
     * before requesting so the reply callback can replace or append; teacher lists send
     * trainClassId and courseVersionId, study entries send trainCourseId.
     */
    private void loadReplies(int pageNo) {
        if (isFaq()) {
            mReplyRv.refreshComplete();
            return;
        }
        Map<String, String> params = baseParams();
        params.put("questionId", mQuestionId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Must be set before the request; initReplyData reads it to decide between clearing and
        // appending.
        mPageNo = pageNo;
        if (mAskOrFaq == JumpToAskQuestionTypeEnum.TEAASKLIST.getValue()) {
            params.put("trainClassId", mTrainCourseId);
            params.put("courseVersionId", mCourseVersionId);
            getPresenter().onTeacherLoadReply(params);
        } else if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
            getPresenter().onLoadReply(params);
        } else {
            params.put("trainCourseId", mTrainCourseId);
            getPresenter().onStudyLoadReply(params);
        }
    }

    @Override
    public void initData(AskQuestionDetailEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        mReplyRv.refreshComplete();
        // A null entity is read as the question having been deleted: a toast shows and the header
        // and count keep their previous content.
        if (entity == null) {
            Toast.makeText(this, R.string.ask_question_deleted, Toast.LENGTH_SHORT).show();
            return;
        }
        mDetailEntity = entity;
        mHeader.bind(entity);
        // The count text is formatted from the string resource with the entity's answer number.
        mAnswerNumTv.setText(getString(R.string.ask_question_answer_num, entity.getAnswerNum()));
    }

    @Override
    public void initReplyData(AskQuestionDetailReplyEntity replyEntity) {
        LoadingProgressDialog.cancelLoadingDialog();
        mReplyRv.refreshComplete();
        mReplyRv.loadMoreComplete();
        // Page 1 replaces the list, as after a refresh or a saved reply; later pages append.
        if (mPageNo == 1) {
            mReplyList.clear();
        }
        // A null response keeps the previous mTotalPages, and a null page adds nothing but still
        // ends the spinners.
        if (replyEntity != null) {
            mTotalPages = replyEntity.getTotalPages();
            if (replyEntity.getPaginateData() != null) {
                mReplyList.addAll(replyEntity.getPaginateData());
            }
        }
        // No-more is set once the current page reaches the total, e.g. page 3 of 3; page 2 of 3
        // leaves load-more active.
        mReplyRv.setNoMore(mPageNo >= mTotalPages);
        mReplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initFail() {
        // Only ends the dialog and spinners; the list and paging state stay as they were, so a
        // pull or scroll can retry.
        LoadingProgressDialog.cancelLoadingDialog();
        mReplyRv.refreshComplete();
        mReplyRv.loadMoreComplete();
    }

    @Override
    public void refreshReplySingleData(AskQuestionDetailReplyEntity.PaginateDataBean replyEntity) {
        LoadingProgressDialog.cancelLoadingDialog();
        // Replaces the reply whose id matches, in place, after an edit returns; if no row matches,
        // nothing changes.
        if (replyEntity == null) {
            return;
        }
        for (int i = 0; i < mReplyList.size(); i++) {
            if (mReplyList.get(i).getId().equals(replyEntity.getId())) {
                mReplyList.set(i, replyEntity);
                mReplyAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // ---------------------------------------------------------------- 删除、修改

    @Override
    public void onDeleteSuc(CommonEntity commonEntity) {
        // Both question-delete success callbacks end in onQuestionDeleted.
        onQuestionDeleted();
    }

    /**
     * Same handling as onDeleteSuc, used for the other delete endpoint.
     */
    @Override
    public void onDeleteAskSuc(CommonEntity commonEntity) {
        onQuestionDeleted();
    }

    /**
     * After a deletion the bus event is the only report to the list: mIsChanged is cleared before
     * finish so no activity result is set for a row that no longer exists.
     */
    private void onQuestionDeleted() {
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(this, R.string.ask_question_delete_ask, Toast.LENGTH_SHORT).show();
        if (mPosition >= 0) {
            // 列表按位置移除这一行
            EventBusController.BusEvent event = new EventBusController.BusEvent();
            event.arg1 = EventBusConsts.ON_ASK_DELETE_LIST_CHANGED;
            event.arg2 = mPosition;
            EventBusController.post(event);
        }
        mIsChanged = false;
        finish();
    }

    /**
     * After a reply is saved, marks the screen changed, empties the text, pictures and voice, and
     * reloads the detail (which updates the answer count) and page 1 of replies.
     */
    @Override
    public void initSaveReply(CommonEntity commonEntity) {
        LoadingProgressDialog.cancelLoadingDialog();
        mIsChanged = true;
        clearReplyInput();
        loadDetail();
        loadReplies(1);
    }

    /**
     * Asks for confirmation, then deletes with the endpoint matching mAskOrFaq: TEAFAQ by faqId,
     * TEAASKLIST with the teacher call, every other type with the student call, both by
     * questionId.
     */
    private void confirmDeleteQuestion() {
        final ConfirmDeleteAskDialog dialog = new ConfirmDeleteAskDialog(this,
                getString(isFaq() ? R.string.ask_question_confirm_delete_faq : R.string.ask_question_confirm_delete_ask));
        dialog.setOnItemClickListener(new ConfirmDeleteAskDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view) {
                // The dialog is dismissed before the request so the loading dialog is the only one
                // on screen.
                dialog.dismiss();
                Map<String, String> params = baseParams();
                LoadingProgressDialog.showLoadingProgressDialog(AskQuestionDetailActivity.this);
                if (mAskOrFaq == JumpToAskQuestionTypeEnum.TEAFAQ.getValue()) {
                    params.put("faqId", mQuestionId);
                    getPresenter().deleteTeaFaq(params);
                } else if (mAskOrFaq == JumpToAskQuestionTypeEnum.TEAASKLIST.getValue()) {
                    params.put("questionId", mQuestionId);
                    getPresenter().deleteTeaAsk(params);
                } else {
                    params.put("questionId", mQuestionId);
                    getPresenter().deleteAsk(params);
                }
            }
        });
        dialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * TEAFAQ opens the FAQ editor by intent action with the whole detail entity; other types copy
     * id, content, category and attachments into a list-item bean for AskQuestionActivity. Both
     * use EDIT_QUESTION_CODE so the detail reloads on return.
     */
    private void editQuestion() {
        if (mDetailEntity == null) {
            return;
        }
        // 教师自己的FAQ：在FAQ编辑页中编辑
        if (mAskOrFaq == JumpToAskQuestionTypeEnum.TEAFAQ.getValue()) {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_CREATE_FAQ_QUESTION);
            intent.putExtra("faqDetailEntity", mDetailEntity);
            intent.putExtra("jumpType", AskQuestionJumpTypeEnum.ClickTeaFaqListEdit.getValue());
            intent.putExtra("courseVersionId", mCourseVersionId);
            startActivityForResult(intent, EDIT_QUESTION_CODE);
            return;
        }
        AllAskQuestionListEntity.PaginateDataBean askEntity = new AllAskQuestionListEntity.PaginateDataBean();
        askEntity.setId(mDetailEntity.getId());
        askEntity.setContent(mDetailEntity.getContent());
        askEntity.setCategoryCode(mDetailEntity.getCategoryCode());
        askEntity.setCategoryName(mDetailEntity.getCategoryName());
        askEntity.setAttachResultList(mDetailEntity.getQuestionAttachResultList());
        // The question's attachments are also sent as a separate ArrayList; the list is empty when
        // the detail has none.
        ArrayList<AskQuestionListItemEntity> picList = new ArrayList<>();
        if (mDetailEntity.getQuestionAttachResultList() != null) {
            picList.addAll(mDetailEntity.getQuestionAttachResultList());
        }
        Intent intent = new Intent(this, AskQuestionActivity.class);
        intent.putExtra("askEntity", askEntity);
        intent.putExtra("picList", picList);
        intent.putExtra("trainCourseId", mTrainCourseId);
        intent.putExtra("jumpType", AskQuestionJumpTypeEnum.ClickAskListEdit.getValue());
        startActivityForResult(intent, EDIT_QUESTION_CODE);
    }

    /**
     * Handles actions from reply rows: playing a voice clip, deleting, editing and turning a reply
     * into an FAQ answer.
     */
    private class ReplyClickListener implements AskQuestionDetailAdapter.OnItemClickListener {

        @Override
        public void playVoice(AskQuestionListItemEntity entity, ImageView voiceIconIv, int pos) {
            requestPlay(entity, voiceIconIv);
        }

        @Override
        public void onItemDeleteClick(final String id, int position) {
            // Deletes by questionAnswerId after confirmation; students and teachers go through
            // different presenter calls chosen by mIsStudent.
            final ConfirmDeleteAskDialog dialog = new ConfirmDeleteAskDialog(AskQuestionDetailActivity.this,
                    getString(R.string.ask_question_confirm_delete_reply));
            dialog.setOnItemClickListener(new ConfirmDeleteAskDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view) {
                    dialog.dismiss();
                    Map<String, String> params = baseParams();
                    params.put("questionAnswerId", id);
                    LoadingProgressDialog.showLoadingProgressDialog(AskQuestionDetailActivity.this);
                    if (mIsStudent) {
                        getPresenter().onStudyDeleteReply(params);
                    } else {
                        getPresenter().onStudyDeleteTeaReply(params);
                    }
                }
            });
            dialog.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        @Override
        public void onEditClick(int position) {
            // Ignores positions outside the current list, which can happen if the list changed
            // after the row was drawn.
            if (position < 0 || position >= mReplyList.size()) {
                return;
            }
            AskQuestionDetailReplyEntity.PaginateDataBean reply = mReplyList.get(position);
            // The edit screen receives the reply with its questionId filled in from this screen
            // when the reply lacks one.
            if (reply.getQuestionId() == null) {
                reply.setQuestionId(mQuestionId);
            }
            // Remembered so the reply can be fetched again by id when EDIT_REPLY_CODE returns
            // RESULT_OK.
            mEditReplyId = reply.getId();
            Intent intent = new Intent(AskQuestionDetailActivity.this, AskQuestionActivity.class);
            intent.putExtra("replyEntity", reply);
            intent.putExtra("trainCourseId", mTrainCourseId);
            intent.putExtra("jumpType", AskQuestionJumpTypeEnum.ClickReplyEdit.getValue());
            startActivityForResult(intent, EDIT_REPLY_CODE);
        }

        @Override
        public void toFaq(AskQuestionDetailReplyEntity.PaginateDataBean data) {
            // Needs a loaded detail, because the FAQ editor is fed the whole detail entity.
            if (mDetailEntity == null) {
                return;
            }
            // 编辑页从详情的答案读取FAQ的答案：填入这条回复的文字和附件
            mDetailEntity.setAnswer(data.getContent());
            // This changes mDetailEntity itself; the header is not rebound, but the entity keeps
            // these values until the next detail load.
            mDetailEntity.setAnswerAttachResultList(data.getAttachResultList());
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_CREATE_FAQ_QUESTION);
            intent.putExtra("faqDetailEntity", mDetailEntity);
            intent.putExtra("jumpType", AskQuestionJumpTypeEnum.ClickToFaq.getValue());
            intent.putExtra("courseVersionId", mCourseVersionId);
            intent.putExtra("answerId", data.getId());
            // Started without a result code, so nothing on this screen reloads when the FAQ editor
            // returns.
            startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- 问题头部

    /**
     * 列表头部：问题（FAQ时含答案）
     */
    class HeaderHolder {
        /**
         * The question's own views come first, then the answer block used only for FAQs;
         * bindAttachments fills both sets of picture grid and voice bar the same way.
         */
        final RoundedImageView avatarIv;
        final ImageView identityIv;
        final TextView nameTv;
        final TextView timeTv;
        final TextView categoryTv;
        final TextView contentTv;
        final GridViewForScrollView picGv;
        final LinearLayout voiceLl;
        final RelativeLayout voiceRl;
        final ImageView voiceIv;
        final TextView voiceTimeTv;
        final TextView editTv;
        final TextView deleteTv;
        final LinearLayout answerLl;
        final TextView answerNameTv;
        final TextView answerTv;
        final GridViewForScrollView answerPicGv;
        final LinearLayout answerVoiceLl;
        final RelativeLayout answerVoiceRl;
        final ImageView answerVoiceIv;
        final TextView answerVoiceTimeTv;

        /**
         * Looks up the header views once; the edit and delete links call back into the activity,
         * whose rules decide what each does.
         */
        HeaderHolder(View v) {
            avatarIv = (RoundedImageView) v.findViewById(R.id.iv_ask_question_detail_header_avatar);
            identityIv = (ImageView) v.findViewById(R.id.iv_ask_question_detail_header_identity);
            nameTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_name);
            timeTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_time);
            categoryTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_category);
            contentTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_content);
            picGv = (GridViewForScrollView) v.findViewById(R.id.gv_ask_question_detail_header_pic);
            voiceLl = (LinearLayout) v.findViewById(R.id.ll_ask_question_detail_header_voice);
            voiceRl = (RelativeLayout) v.findViewById(R.id.rl_ask_question_detail_header_voice);
            voiceIv = (ImageView) v.findViewById(R.id.iv_ask_question_detail_header_voice_icon);
            voiceTimeTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_voice_time);
            editTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_edit);
            deleteTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_delete);
            answerLl = (LinearLayout) v.findViewById(R.id.ll_ask_question_detail_header_answer);
            answerNameTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_answer_name);
            answerTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_answer);
            answerPicGv = (GridViewForScrollView) v.findViewById(R.id.gv_ask_question_detail_header_answer_pic);
            answerVoiceLl = (LinearLayout) v.findViewById(R.id.ll_ask_question_detail_header_answer_voice);
            answerVoiceRl = (RelativeLayout) v.findViewById(R.id.rl_ask_question_detail_header_answer_voice);
            answerVoiceIv = (ImageView) v.findViewById(R.id.iv_ask_question_detail_header_answer_voice_icon);
            answerVoiceTimeTv = (TextView) v.findViewById(R.id.tv_ask_question_detail_header_answer_voice_time);
            editTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editQuestion();
                }
            });
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDeleteQuestion();
                }
            });
        }

        void bind(AskQuestionDetailEntity entity) {
            // The avatar loads only when a URL exists; otherwise the view keeps the image it
            // already had.
            if (StringUtil.isNotEmpty(entity.getImageUrl())) {
                Picasso.with(AskQuestionDetailActivity.this).load(entity.getImageUrl())
                        .placeholder(R.mipmap.default_avatar_blue).error(R.mipmap.default_avatar_blue).into(avatarIv);
            }
            // The identity badge is hidden for role type 0 and for students, shown for every other
            // role.
            identityIv.setVisibility(entity.getRoleType() == 0 || RoleTypeEnum.isStudent(entity.getRoleType())
                    ? View.GONE : View.VISIBLE);
            nameTv.setText(entity.getRealName());
            timeTv.setText(entity.getCreateTime());
            if (StringUtil.isNotEmpty(entity.getCategoryName())) {
                categoryTv.setVisibility(View.VISIBLE);
                categoryTv.setText(entity.getCategoryName());
            } else {
                categoryTv.setVisibility(View.GONE);
            }
            // Content is rendered as HTML; a null content becomes empty text.
            contentTv.setText(entity.getContent() == null ? "" : Html.fromHtml(entity.getContent()));
            bindAttachments(entity.getQuestionAttachResultList(), picGv, voiceLl, voiceRl, voiceIv, voiceTimeTv);

            // Edit appears only for the user's own entry in an unfinished course: a student may
            // edit an ASK opened outside the home page, a teacher only a TEAFAQ.
            boolean own = entity.getIsOwn() == BooleanEnum.True.getValue();
            boolean isAsk = mAskOrFaq == JumpToAskQuestionTypeEnum.ASK.getValue();
            boolean canEdit = own && !isCourseFinished() && (mIsStudent
                    ? isAsk && mFromType != JumpToAskQuestionTypeEnum.FROMHOME.getValue()
                    : mAskOrFaq == JumpToAskQuestionTypeEnum.TEAFAQ.getValue());
            editTv.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            // Delete needs an unfinished course; a student may delete only an own ASK, a teacher
            // any TEAASKLIST or TEAFAQ entry, owned or not.
            boolean canDelete = !isCourseFinished() && (mIsStudent ? own && isAsk
                    : mAskOrFaq == JumpToAskQuestionTypeEnum.TEAASKLIST.getValue()
                    || mAskOrFaq == JumpToAskQuestionTypeEnum.TEAFAQ.getValue());
            deleteTv.setVisibility(canDelete ? View.VISIBLE : View.GONE);

            // FAQs show their answer text and attachments under the question; other types hide the
            // answer block.
            if (isFaq()) {
                answerLl.setVisibility(View.VISIBLE);
                answerNameTv.setText(entity.getAnswerUserName());
                answerTv.setText(entity.getAnswer() == null ? "" : Html.fromHtml(entity.getAnswer()));
                bindAttachments(entity.getAnswerAttachResultList(), answerPicGv, answerVoiceLl, answerVoiceRl,
                        answerVoiceIv, answerVoiceTimeTv);
            } else {
                answerLl.setVisibility(View.GONE);
            }
        }

        /**
         * Splits attachments into images (fileType equal to True) and a voice clip (any other
         * fileType); if several non-image items exist, the last one is shown. Images get a
         * tap-to-preview grid, the voice bar a width scaled by length.
         */
        private void bindAttachments(List<AskQuestionListItemEntity> attachList, GridViewForScrollView gv,
                                     LinearLayout voiceFatherLl, RelativeLayout voiceLayout, final ImageView voiceIcon,
                                     TextView voiceTime) {
            final List<String> images = new ArrayList<>();
            AskQuestionListItemEntity voice = null;
            if (attachList != null) {
                for (AskQuestionListItemEntity item : attachList) {
                    if (item.getFileType() == BooleanEnum.True.getValue()) {
                        images.add(item.getFileUrl());
                    } else {
                        voice = item;
                    }
                }
            }
            if (images.isEmpty()) {
                gv.setVisibility(View.GONE);
            } else {
                gv.setVisibility(View.VISIBLE);
                // A single image gets one column, two or more get three columns.
                gv.setNumColumns(images.size() == 1 ? 1 : 3);
                gv.setAdapter(new AskListItemSameSizePicAdapter(AskQuestionDetailActivity.this, images));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        new PreviewDialog(AskQuestionDetailActivity.this, images, position).show();
                    }
                });
            }
            if (voice == null) {
                voiceFatherLl.setVisibility(View.GONE);
            } else {
                // Final copy so the click listener can capture it.
                final AskQuestionListItemEntity voiceEntity = voice;
                voiceFatherLl.setVisibility(View.VISIBLE);
                voiceTime.setText(voice.getAudioLength() + "''");
                // Width grows with length up to 60 seconds and never falls below the 200
                // dimension: a 30-second clip gets half the 700 dimension, a 90-second clip is
                // capped at the full 700 dimension.
                float ratio = Math.min(voice.getAudioLength() / 60f, 1f);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) voiceLayout.getLayoutParams();
                int min = (int) getResources().getDimension(R.dimen.setting_length_200);
                lp.width = Math.max(min, (int) (getResources().getDimension(R.dimen.setting_length_700) * ratio));
                voiceLayout.setLayoutParams(lp);
                voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPlay(voiceEntity, voiceIcon);
                    }
                });
            }
        }
    }

    /**
     * Stops media playing through VoiceMediaPlayerUtils and the current remote clip, stores the
     * clip and icon, then asks for play permissions; playback starts in onActivityResult under
     * PLAY_VOICE_CODE.
     */
    private void requestPlay(AskQuestionListItemEntity entity, ImageView icon) {
        VoiceMediaPlayerUtils.pauseCurrentMediaResource();
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
            mVoicePlayUtils = null;
        }
        mPlayEntity = entity;
        mPlayIcon = icon;
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, PLAY_PERMISSIONS);
    }

    // ---------------------------------------------------------------- 回复输入

    @Override
    @OnClick({R.id.tv_ask_question_detail_send_button, R.id.btn_ask_question_detail_txt,
            R.id.btn_ask_question_detail_img, R.id.btn_ask_question_detail_voice,
            R.id.rl_ask_question_detail_sound_recording_ready, R.id.tv_ask_question_detail_replay,
            R.id.tv_ask_question_detail_finish})
    public void onClick(View view) {
        // Every click goes to the base class first; the switch then handles the reply bar ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_ask_question_detail_send_button:
                sendReply();
                break;
            case R.id.btn_ask_question_detail_txt:
                // Switching to text ends any recording in progress and any local preview before
                // the keyboard opens.
                stopVoicePanel();
                mBottomPicOrVoiceRl.setVisibility(View.GONE);
                showSoftInput();
                break;
            case R.id.btn_ask_question_detail_img:
                stopVoicePanel();
                hideSoftInput();
                mBottomPicOrVoiceRl.setVisibility(View.VISIBLE);
                mBottomPicRl.setVisibility(View.VISIBLE);
                mBottomVoiceRL.setVisibility(View.GONE);
                // Opens the chooser at once only when no picture is queued; otherwise the grid's
                // add tile is used to add more.
                if (getPicCount() == 0) {
                    addPicture();
                }
                break;
            case R.id.btn_ask_question_detail_voice:
                hideSoftInput();
                mBottomPicOrVoiceRl.setVisibility(View.VISIBLE);
                mBottomPicRl.setVisibility(View.GONE);
                mBottomVoiceRL.setVisibility(View.VISIBLE);
                // Only a warning that a clip is already queued; the recorder panel still opens.
                if (mVoiceEntity != null) {
                    Toast.makeText(this, R.string.ask_question_yet_has_one_delete_and_reset, Toast.LENGTH_SHORT).show();
                }
                // The prompt text is reset only when idle, so a recording in progress or a stopped
                // clip keeps its text.
                if (mRecordState == AskPlayVoiceEnum.RecordVoice.getValue()) {
                    mVoiceContentTv.setText(R.string.ask_question_click_to_record_voice);
                }
                break;
            case R.id.rl_ask_question_detail_sound_recording_ready:
                onRecordPanelClick();
                break;
            case R.id.tv_ask_question_detail_replay:
                resetRecording();
                break;
            case R.id.tv_ask_question_detail_finish:
                finishRecording();
                break;
            default:
                break;
        }
    }

    private void showSoftInput() {
        // The input takes focus first so the keyboard is shown for it.
        mInputEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInputEt, 0);
        }
    }

    private void hideSoftInput() {
        // Uses the window's decor token, so the keyboard hides whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private int getPicCount() {
        // Counts queued pictures, skipping the add tile: three pictures plus the tile give 3.
        int count = 0;
        for (HomeworkAttachEntity entity : mAttachList) {
            if (!entity.isAddButton()) {
                count++;
            }
        }
        return count;
    }

    private void addPicture() {
        // At the cap only a toast shows. Otherwise the chooser offers album or camera; each choice
        // checks its permissions and either opens the picker or asks through PermissionsActivity,
        // continuing in onActivityResult.
        if (getPicCount() >= MAX_PIC_COUNT) {
            Toast.makeText(this, R.string.ask_question_max_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        final AskChoosePicDialog dialog = new AskChoosePicDialog(this);
        dialog.setOnChooseClickListener(new AskChoosePicDialog.OnChooseClickListener() {
            @Override
            public void onAlbum() {
                // The album path also checks CAMERA, so both choices need camera access.
                if (isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openPicker(false);
                } else {
                    PermissionsActivity.startActivityForResult(AskQuestionDetailActivity.this,
                            REQUEST_CODE_PERMISSIONS_ALBUM, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onPhotograph() {
                if (isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openPicker(true);
                } else {
                    PermissionsActivity.startActivityForResult(AskQuestionDetailActivity.this,
                            REQUEST_CODE_PERMISSIONS_PHOTOGRAPH, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openPicker(boolean takePhoto) {
        // Limits selection to the free slots: with 7 pictures queued the picker allows 2 more.
        ImagePicker.getInstance().setSelectLimit(MAX_PIC_COUNT - getPicCount());
        Intent intent = new Intent(this, ImageGridActivity.class);
        if (takePhoto) {
            // Sets the picker's take-photo extra for the camera choice; the album choice leaves it
            // unset.
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        }
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void addPictures(List<ImageItem> items) {
        // A null or empty pick is ignored and the grid is not refreshed.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (ImageItem item : items) {
            // Rechecked per item, since picker results and existing pictures together may exceed
            // the cap.
            if (getPicCount() >= MAX_PIC_COUNT) {
                break;
            }
            HomeworkAttachEntity entity = new HomeworkAttachEntity();
            // The name is the part of the path after the last slash; a path with no slash keeps
            // its whole text.
            entity.setAttachmentName(item.path.substring(item.path.lastIndexOf('/') + 1));
            entity.setIsLocal(BooleanEnum.True.getValue());
            entity.setLocalUrl(item.path);
            entity.setFileType(BooleanEnum.True.getValue());
            entity.setAttachSize(new File(item.path).length());
            // An item already in the list (by the entity's equals) is skipped; others are inserted
            // at getPicCount(), just before the add tile.
            if (!mAttachList.contains(entity)) {
                mAttachList.add(getPicCount(), entity);
            }
        }
        showPicList();
    }

    /**
     * 待发送的图片，最后一项是"添加"按钮
     */
    private void showPicList() {
        // Removes every add tile, then appends one only while below the cap: at nine pictures no
        // tile remains, at eight the tile sits last.
        for (int i = mAttachList.size() - 1; i >= 0; i--) {
            if (mAttachList.get(i).isAddButton()) {
                mAttachList.remove(i);
            }
        }
        if (getPicCount() < MAX_PIC_COUNT) {
            mAttachList.add(new HomeworkAttachEntity(true));
        }
        mImgRedCircleIv.setVisibility(getPicCount() > 0 ? View.VISIBLE : View.GONE);
        // The adapter is created once over mAttachList and later only notified, since the list
        // object is never replaced.
        if (mPicAddAdapter == null) {
            mPicAddAdapter = new AskQuestionPicAddDetailAdapter(this, mAttachList);
            mPicAddAdapter.setOnItemClickListener(new AskQuestionPicAddDetailAdapter.OnItemClickListener() {
                @Override
                public void onAdd() {
                    addPicture();
                }

                @Override
                public void onDelete(int position, boolean isImage) {
                    // Ignores stale positions and never removes the add tile; showPicList then
                    // re-adds a tile if the count fell below the cap.
                    if (position >= 0 && position < mAttachList.size() && !mAttachList.get(position).isAddButton()) {
                        mAttachList.remove(position);
                        showPicList();
                    }
                }
            });
            mAttachmentGv.setAdapter(mPicAddAdapter);
        } else {
            mPicAddAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when every listed permission is granted; with no arguments it returns true.
     */
    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void onRecordPanelClick() {
        // One tap handler for three states: idle starts recording (after permissions), recording
        // stops it, and a stopped clip toggles local preview.
        if (mRecordState == AskPlayVoiceEnum.RecordVoice.getValue()) {
            if (isGranted(RECORD_PERMISSIONS)) {
                startRecording();
            } else {
                PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_RECORD, RECORD_PERMISSIONS);
            }
        } else if (mRecordState == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecording();
        } else if (mRecordState == AskPlayVoiceEnum.PlayVoice.getValue()) {
            if (mMediaPlayer != null) {
                stopLocalPlay();
            } else {
                playLocal(mRecordedPath);
            }
        }
    }

    private void startRecording() {
        // A new recorder is created for each recording, so resetRecording and stopRecording act on
        // the latest one.
        mRecordingUtils = new RecordingUtils(this);
        mRecordingUtils.recordingStart();
        mRecordState = AskPlayVoiceEnum.StopVoice.getValue();
        mVoiceProgressBar.setProgress(0);
        mTimeChronometerTv.setText("0''");
        mVoiceContentTv.setText(R.string.ask_question_recording);
        mVoiceRecordIv.setImageResource(R.mipmap.res_app_ask_question_record_red);
        mVoicePlayIv.setVisibility(View.GONE);
        mReplayOrFinishLl.setVisibility(View.GONE);
        // The base is the start instant; elapsed seconds are measured from it on every tick and at
        // stop.
        mVoiceChronometer.setBase(SystemClock.elapsedRealtime());
        mVoiceChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Ticks that arrive after the state has left StopVoice are ignored.
                if (mRecordState != AskPlayVoiceEnum.StopVoice.getValue()) {
                    return;
                }
                // Elapsed whole seconds, truncated: 2.7 s since the base gives 2.
                int seconds = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                mVoiceProgressBar.setProgress(Math.min(seconds, MAX_RECORD_SECONDS));
                mTimeChronometerTv.setText(seconds + "''");
                // Reaching the limit stops the recording without a tap, moving the state to
                // PlayVoice.
                if (seconds >= MAX_RECORD_SECONDS) {
                    stopRecording();
                }
            }
        });
        mVoiceChronometer.start();
    }

    private void stopRecording() {
        // Stops the clock and the recorder; under one second the clip is discarded and the panel
        // goes back to idle.
        mVoiceChronometer.stop();
        // Capped at MAX_RECORD_SECONDS: a stop 61.5 s after the base stores 60.
        int seconds = Math.min(MAX_RECORD_SECONDS,
                (int) ((SystemClock.elapsedRealtime() - mVoiceChronometer.getBase()) / 1000));
        if (mRecordingUtils != null) {
            mRecordingUtils.resolveStopRecord();
        }
        if (seconds < 1) {
            Toast.makeText(this, R.string.ask_question_voice_time_too_short, Toast.LENGTH_SHORT).show();
            mRecordState = AskPlayVoiceEnum.RecordVoice.getValue();
            mVoiceContentTv.setText(R.string.ask_question_click_to_record_voice);
            mVoiceRecordIv.setImageResource(R.mipmap.res_app_ask_question_unrecord);
            mVoiceProgressBar.setProgress(0);
            mTimeChronometerTv.setText("0''");
            return;
        }
        // The path and length are kept only for clips of at least one second; the panel then
        // offers replay and finish.
        mRecordedPath = mRecordingUtils == null ? null : mRecordingUtils.recordingPath();
        mRecordedSeconds = seconds;
        mRecordState = AskPlayVoiceEnum.PlayVoice.getValue();
        mTimeChronometerTv.setText(seconds + "''");
        mVoiceContentTv.setText(R.string.ask_question_click_play_voice);
        mVoiceRecordIv.setImageResource(R.mipmap.res_app_ask_question_record_play);
        mVoicePlayIv.setVisibility(View.VISIBLE);
        mReplayOrFinishLl.setVisibility(View.VISIBLE);
    }

    private void resetRecording() {
        // Discards local preview, the recording and any queued voice attachment, returning the
        // panel to idle; clearReplyInput also calls it after a reply is sent.
        stopLocalPlay();
        if (mRecordingUtils != null) {
            mRecordingUtils.resolveResetPlay();
        }
        mVoiceEntity = null;
        mVoiceRedCircleIV.setVisibility(View.GONE);
        mRecordedPath = null;
        mRecordedSeconds = 0;
        mRecordState = AskPlayVoiceEnum.RecordVoice.getValue();
        mVoiceProgressBar.setProgress(0);
        mTimeChronometerTv.setText("0''");
        mVoiceContentTv.setText(R.string.ask_question_click_to_record_voice);
        mVoiceRecordIv.setImageResource(R.mipmap.res_app_ask_question_unrecord);
        mReplayOrFinishLl.setVisibility(View.GONE);
    }

    /**
     * 完成录音：语音作为待发送回复的附件（红点提示）
     */
    private void finishRecording() {
        // Stops preview playback first; with no recorded path nothing is queued.
        stopLocalPlay();
        if (StringUtil.isEmpty(mRecordedPath)) {
            return;
        }
        mVoiceEntity = new HomeworkAttachEntity();
        mVoiceEntity.setIsLocal(BooleanEnum.True.getValue());
        mVoiceEntity.setLocalUrl(mRecordedPath);
        mVoiceEntity.setAttachmentName(mRecordedPath.substring(mRecordedPath.lastIndexOf('/') + 1));
        mVoiceEntity.setAudioLength(mRecordedSeconds);
        // The size is read from the file now, once the recording is complete.
        mVoiceEntity.setAttachSize(new File(mRecordedPath).length());
        mVoiceRedCircleIV.setVisibility(View.VISIBLE);
        mReplayOrFinishLl.setVisibility(View.GONE);
        mVoiceContentTv.setText(getString(R.string.ask_question_voice_ready, mRecordedSeconds));
        // Closes the bottom panel; the state stays PlayVoice, so tapping the recorder area later
        // previews the queued clip.
        mBottomPicOrVoiceRl.setVisibility(View.GONE);
    }

    private void stopVoicePanel() {
        // Ends a recording in progress (keeping it if at least one second long) and any local
        // preview; used when switching panels and on pause.
        if (mRecordState == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecording();
        }
        stopLocalPlay();
    }

    private void playLocal(String path) {
        // Previews the recorded file through a new MediaPlayer fed a file descriptor, prepared
        // synchronously; completion and any failure release the player through stopLocalPlay.
        if (StringUtil.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(this, R.string.ask_question_get_voice_file_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        stopLocalPlay();
        FileInputStream in = null;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            in = new FileInputStream(path);
            // The stream may be closed once setDataSource returns, so the finally block closes it
            // right after start.
            mMediaPlayer.setDataSource(in.getFD());
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopLocalPlay();
                }
            });
            mMediaPlayer.start();
            mVoicePlayIv.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
            stopLocalPlay();
            Toast.makeText(this, R.string.ask_question_get_voice_file_failed, Toast.LENGTH_SHORT).show();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void stopLocalPlay() {
        // stop throws IllegalStateException when the player is in a state that cannot stop;
        // release and nulling still follow, so onRecordPanelClick then sees no player.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mVoicePlayIv.setSelected(false);
    }

    private void sendReply() {
        // A recording in progress is stopped, but only a clip already queued by finishRecording is
        // sent.
        if (mRecordState == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecording();
        }
        String content = mInputEt.getText().toString().trim();
        boolean hasPics = false;
        List<HomeworkAttachEntity> picList = new ArrayList<>();
        // Every real picture goes into picList, while hasPics is true only when at least one local
        // file still exists.
        for (HomeworkAttachEntity entity : mAttachList) {
            if (!entity.isAddButton()) {
                picList.add(entity);
                if (StringUtil.isNotEmpty(entity.getLocalUrl()) && new File(entity.getLocalUrl()).exists()) {
                    hasPics = true;
                }
            }
        }
        // The voice counts only when queued and its file still exists; otherwise null is passed as
        // the voice attachment.
        boolean hasVoice = mVoiceEntity != null && new File(mVoiceEntity.getLocalUrl()).exists();
        // Whitespace-only text counts as empty, so a reply needs text, an existing picture file or
        // an existing voice file.
        if (StringUtil.isEmpty(content) && !hasPics && !hasVoice) {
            Toast.makeText(this, R.string.ask_question_input_reply, Toast.LENGTH_SHORT).show();
            return;
        }
        hideSoftInput();
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().onStudyCommitReply(hasVoice ? mVoiceEntity : null, picList, mTrainCourseId, mQuestionId,
                content, hasPics, hasVoice, mCourseVersionId);
    }

    private void clearReplyInput() {
        // Empties text, pictures (showPicList re-adds the add tile) and voice, then closes the
        // bottom panel.
        mInputEt.setText("");
        mAttachList.clear();
        showPicList();
        resetRecording();
        mBottomPicOrVoiceRl.setVisibility(View.GONE);
    }

    // ---------------------------------------------------------------- 返回结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is handled once; unmatched results, or an edit that returned other
        // than RESULT_OK, change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM) {
            // The picker returns its items as a serializable list under EXTRA_RESULT_ITEMS; other
            // result codes are ignored.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                @SuppressWarnings("unchecked")
                List<ImageItem> items = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                addPictures(items);
            }
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_ALBUM || requestCode == REQUEST_CODE_PERMISSIONS_PHOTOGRAPH) {
            // PermissionsActivity result 1 is handled as granted; the photograph code reopens the
            // picker with the take-photo extra.
            if (resultCode == 1) {
                openPicker(requestCode == REQUEST_CODE_PERMISSIONS_PHOTOGRAPH);
            } else {
                Toast.makeText(this, R.string.ask_question_pic_permissions_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_RECORD) {
            if (resultCode == 1) {
                startRecording();
            } else {
                Toast.makeText(this, R.string.ask_question_record_permissions_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PLAY_VOICE_CODE) {
            // Plays the clip stored by requestPlay through the shared VoicePlayUtils instance with
            // its URL, length and icon.
            if (resultCode == 1 && mPlayEntity != null) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                mVoicePlayUtils.setData(this, mPlayEntity.getFileUrl(), mPlayEntity.getAudioLength(), mPlayIcon);
                mVoicePlayUtils.playVoice();
            } else if (resultCode != 1) {
                Toast.makeText(this, R.string.ask_question_play_voice_permissions_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == EDIT_QUESTION_CODE && (resultCode == RESULT_OK || isFaq())) {
            // 编辑FAQ的页面不设置结果，返回后重新读取
            mIsChanged = true;
            loadDetail();
        } else if (requestCode == EDIT_REPLY_CODE && resultCode == RESULT_OK) {
            // Only the edited reply is fetched again; refreshReplySingleData swaps it into the
            // list by id.
            mIsChanged = true;
            Map<String, String> params = baseParams();
            params.put("questionAnswerId", mEditReplyId);
            LoadingProgressDialog.showLoadingProgressDialog(this);
            getPresenter().onLoadReplySingleData(params);
        }
    }

    @Override
    public void finish() {
        // A result is set only when something changed; a deletion clears mIsChanged and reports
        // through the bus instead.
        if (mIsChanged) {
            // 列表据此刷新这一行
            Intent data = new Intent();
            data.putExtra("questionId", mQuestionId);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onPause() {
        // Leaving the foreground stops remote playback, ends any recording (kept if at least a
        // second long) and stops local preview.
        super.onPause();
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
        stopVoicePanel();
    }
}
