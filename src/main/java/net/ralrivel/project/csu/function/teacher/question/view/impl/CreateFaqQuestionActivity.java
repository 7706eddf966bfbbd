/*
 * Provides a screen where a teacher creates or edits one FAQ entry with a question side and an
 * answer side. Each side can hold text capped at 200 characters, pictures limited to nine by the
 * add checks, and one voice clip. When the intent carries an existing entry, initData copies it
 * into the text boxes, picture grids and voice rows and keeps the server ids of its attachments,
 * so later removals can be reported on submit. The field mProblemOrAnswer decides which side every
 * shared action works on, such as the recorder, picker, player and deletion, so clicks, focus
 * changes and grid callbacks set it before acting. Submitting checks the category and both sides,
 * then hands text, deletion ids, picture lists and voice entities to the presenter, whose
 * callbacks close the loading dialog and either finish the screen or show a failure toast.
 */
package net.ralrivel.project.csu.function.teacher.question.view.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.AskPlayVoiceEnum;
import net.ralrivel.project.corelib.dictionary.AskQuestionJumpTypeEnum;
import net.ralrivel.project.corelib.dictionary.AskQuestionSelectedTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.ToastManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.RecyclerViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.dialog.AskChoosePicDialog;
import net.ralrivel.project.csu.function.askquestion.dialog.ChooseClassifyDialog;
import net.ralrivel.project.csu.function.askquestion.view.SoftKeyBoardListener;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskQuestionPicAddAdapter;
import net.ralrivel.project.csu.function.teacher.question.presenter.ICreateFaqQuestionPresenter;
import net.ralrivel.project.csu.function.teacher.question.presenter.impl.CreateFaqQuestionPresenterImpl;
import net.ralrivel.project.csu.function.teacher.question.view.ICreateFaqQuestionView;
import net.ralrivel.project.csu.function.utils.RecordingUtils;
import net.ralrivel.project.csu.function.utils.VoicePlayUtils;

/**
 * Implements ICreateFaqQuestionView so the presenter built in createPresenter can call back with
 * the category list, a load failure, or the submit outcome; all of those callbacks close the
 * loading dialog this class opens.
 */
public class CreateFaqQuestionActivity extends MainframeActivity<ICreateFaqQuestionPresenter> implements ICreateFaqQuestionView{

    @BindView(R.id.et_problem_txt)
    EditText mEtProblemTxt;
    @BindView(R.id.et_answer_txt)
    EditText mEtAnswerTxt;
    @BindView(R.id.btn_ask_question_voice)
    ImageButton mBtnAskQuestionVoice;
    @BindView(R.id.btn_ask_question_img)
    ImageButton mBtnAskQuestionImg;
    @BindView(R.id.btn_ask_question_txt)
    ImageButton mBtnAskQuestionTxt;
    @BindView(R.id.btn_ask_question_submit)
    Button mBtnAskQuestionSubmit;
    @BindView(R.id.iv_ask_question_play_voice_anim)
    ImageView mIvAskQuestionPlayVoiceAnim;
    @BindView(R.id.iv_ask_question_record_voice)
    ImageView mIvAskQuestionRecordVoice;
    @BindView(R.id.ll_ask_question_finish)
    TextView mLlAskQuestionFinish;
    @BindView(R.id.ll_ask_question_replay)
    TextView mLlAskQuestionReplay;
    @BindView(R.id.tv_ask_question_record_voice)
    TextView mTvAskQuestionRecordVoice;
    @BindView(R.id.btn_problem_voice_delete)
    ImageButton mBtnProblemVoiceDelete;
    @BindView(R.id.btn_answer_delete_txt)
    ImageButton mBtnAnswerDeleteTxt;
    @BindView(R.id.ll_ask_question_bottom_btn)
    LinearLayout mLlAskQuestionBottomBtn;
    @BindView(R.id.ll_ask_question_choose_btn)
    LinearLayout mLlAskQuestionChooseBtn;
    @BindView(R.id.ll_ask_question_replay_or_finish)
    LinearLayout mLlAskQuestionReplayOrFinish;
    @BindView(R.id.ll_ask_question_sound_recording)
    LinearLayout mLlAskQuestionSoundRecording;
    @BindView(R.id.ll_ask_question_input_type)
    LinearLayout mLlAskQuestionInputType;
    @BindView(R.id.cm_time_display)
    Chronometer mCmTimeDisplay;
    @BindView(R.id.rl_problem_voice)
    RelativeLayout mRlProblemVoice;
    @BindView(R.id.tv_problem_voice_time)
    TextView mTvProblemVoiceTime;
    @BindView(R.id.rl_answer_voice)
    RelativeLayout mRlAnswerVoice;
    @BindView(R.id.tv_answer_voice_time)
    TextView mTvAnswerVoiceTime;
    @BindView(R.id.ask_question_progressbar)
    ProgressBar mAskQuestionProgressbar;
    @BindView(R.id.tv_time_display)
    TextView mTvTimeDisplay;
    @BindView(R.id.rl_ask_question_sound_recording_ready)
    RelativeLayout mRlAskQuestionSoundRecordingReady;
    @BindView(R.id.rl_ask_question_father)
    RelativeLayout mRlAskQuestionFather;

    @BindView(R.id.rl_problem_list_category)
    RelativeLayout mRlProblemListCategory;

    @BindView(R.id.rl_problem_voice_play)
    RelativeLayout mRlProblemVoicePlay;
    @BindView(R.id.rl_answer_voice_play)
    RelativeLayout mRlAnswerVoicePlay;
    @BindView(R.id.iv_problem_voice_icon)
    ImageView mIvProblemVoiceIcon;
    @BindView(R.id.iv_answer_voice_icon)
    ImageView mIvAnswerVoiceIcon;

    @BindView(R.id.btn_answer_voice_delete)
    ImageButton mBtnAnswerVoiceDelete;
    @BindView(R.id.rl_problem_txt_content)
    RelativeLayout mRlProblemTxtContent;
    @BindView(R.id.rl_answer_txt_content)
    RelativeLayout mRlAnswerTxtContent;
    @BindView(R.id.rv_problem_attachment)
    RecyclerViewForScrollView mRvProblemAttachment;
    @BindView(R.id.problem_delete_all_pic_iv)
    ImageView mProblemDeleteAllPicIv;
    @BindView(R.id.rv_answer_attachment)
    RecyclerViewForScrollView mRvAnswerAttachment;
    @BindView(R.id.answer_delete_all_pic_iv)
    ImageView mAnswerDeleteAllPicIv;
    @BindView(R.id.btn_problem_delete_txt)
    ImageButton mBtnProblemDeleteTxt;
    @BindView(R.id.tv_problem_category)
    TextView mTvProblemCategory;

    /**
     * Grid adapters stay null until a side first gets a picture list, either in initData or in
     * getPicFromAlbum; setProblemAdapter and setAnswerAdapter dereference them, so they must only
     * run after the adapter exists.
     */
    private AskQuestionPicAddAdapter mProblemPicAddAdapter;
    private AskQuestionPicAddAdapter mAnswerPicAddAdapter;

    /**
     * Once a list holds any picture, its last element is the add tile built with
     * HomeworkAttachEntity(true). New pictures are inserted at index 0 so the tile stays last,
     * which is why picture counts throughout are size minus one. For example, three pictures give
     * a size of 4.
     */
    private List<HomeworkAttachEntity> mProblemAttachList;
    private List<HomeworkAttachEntity> mAnswerAttachList;

    /**
     * Server attachment lists taken from the loaded entry; they are handed unchanged to submitFaq
     * alongside the edited lists.
     */
    private List<AskQuestionListItemEntity> mQuestionResultList;
    private List<AskQuestionListItemEntity> mAnswerResultList;

    /**
     * Request codes for PermissionsActivity; onActivityResult treats result code 1 from it as
     * permission granted and then continues the action that asked for it.
     */
    private static final int REQUEST_CODE_PERMISSIONS_PHOTOGRAPH = 0x1031;//拍照请求码
    private static final int REQUEST_CODE_PERMISSIONS_LOCAL_FILE = 0x1021;//本地文件请求码
    private static final int REQUEST_CODE_PERMISSIONS_ALBUM = 0x1011;//相册文件请求码
    private static final int PLAY_VOICE_CODE = 0x1032;//播放语音请求码
    /**
     * Both doAlbum and doPhotograph launch the picker with REQUEST_CODE_ALBUM, and
     * onActivityResult accepts either this code or REQUEST_CODE_PHOTOGRAPH for picker results.
     */
    private static final int REQUEST_CODE_PHOTOGRAPH = 33;// 拍照请求码
    private static final int REQUEST_CODE_ALBUM = 17;// 相册请求码
    private static final int REQUEST_CODE_LOCAL_FILE = 49;// 本地文件请求码
    private static final int REQUEST_PERMISSIONS_CAMERA_CODE = 0;
    /**
     * Preference key holding the last chosen category code; initCategoryData reads it to preselect
     * that category in the dialog.
     */
    private static final String CREATE_FAQ_QUESTION_CATEGORY = "create.faq.question.category";//新建问题分类

    /**
     * Per-side picture caps; doAlbum and doPhotograph subtract the pictures already present to get
     * the picker's selection limit.
     */
    private int mMaxProblemImageCount = 9;
    private int mMaxAnswerImageCount = 9;

    private AnimationDrawable mAnimationDrawable;
    private String mVoicePath = "0";
    /**
     * True while the side still holds a voice clip loaded from the existing entry. commitData
     * counts it as content, askListVoicePlay routes its playback through VoicePlayUtils, and
     * deleteAskVoice clears it.
     */
    private boolean mJumpHasProblemVoice = false;//是否有问题语音
    private boolean mJumpHasAnswerVoice = false;
    /**
     * Voice recorded on this screen, built by finishRecording from the last recording; it is null
     * before that and after deleteAskVoice, and is sent to the presenter on submit.
     */
    private HomeworkAttachEntity mProblemVoiceEntity;//问题语音
    private HomeworkAttachEntity mAnswerVoiceEntity;
    /**
     * Path and length in seconds of the last recording; stopRecordingVoice and playRecordingVoice
     * set them and finishRecording turns them into a voice entity.
     */
    private String mRecordingPath;
    private int mRecordingTime;
    /**
     * Progress counter pushed to the bar and then incremented on each chronometer tick while
     * recording; resetRecording and finishRecording set it back to 0.
     */
    private int mVoiceProgressBarPro;
    /**
     * Requested before recording starts and before a clip loaded from the entry is played.
     */
    private static final String[] mPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Record-button state compared against AskPlayVoiceEnum values in setRecordingVoice. Starting
     * a recording moves it to StopVoice, a successful stop moves it to PlayVoice, and reset,
     * finish or a too-short clip move it back to RecordVoice.
     */
    int mSoundRecordStart = 1;
    private RecordingUtils mRecordingUtils;
    private AlphaAnimation voicePlayAlphaAnimation;
    /**
     * Shared by playVoice, pauseVoice, playFinishedVoice and stopPlayFinishedVoice; pauseVoice
     * releases and nulls the player, while playFinishedVoice releases any previous player before
     * creating a new one.
     */
    private Timer timer;
    private MediaPlayer mediaPlayer;

    private String mProblemContent = "";
    private String mAnswerContent = "";
    /**
     * Entry passed in the intent, or null when creating from scratch; commitData reads its id in
     * the edit and ClickToFaq paths.
     */
    private AskQuestionDetailEntity mFaqDetailEntity;
    private String mCategoryCode = "";
    private int mJumpType;
    private String mCourseVersionId = "";
    private String mQuestionId = "";
    private String mAnswerId = "";
    /**
     * Side selector: BooleanEnum.True's value means the question side and BooleanEnum.False's
     * value means the answer side, compared in nearly every helper below.
     */
    private int mProblemOrAnswer = 1;

    /**
     * Ids of attachments that came with the loaded entry; a removal is added to the delete-id
     * strings only when its id appears here.
     */
    private List<String> mJumpProblemAttachIdList;
    private List<String> mJumpAnswerAttachIdList;
    /**
     * Input mode last chosen (text, picture or voice); keyBoardHide reads it to decide which
     * bottom panel returns when the keyboard closes.
     */
    private int mSelectedType;
    private AskQuestionListItemEntity mJumpProblemVoiceResourcesEntity;
    private AskQuestionListItemEntity mJumpAnswerVoiceResourcesEntity;
    /**
     * Set as a side effect of getDuration to the seconds text it parsed.
     */
    private String duration;
    /**
     * Flipped on each tap of the record button while the state is PlayVoice; playListVoice then
     * plays the recording when it is true and stops it when it is false.
     */
    boolean recordVoiceIsPlayOrPause = false;
    /**
     * Comma-terminated ids of removed server attachments, for example "a,b,"; commitData drops the
     * final comma before sending.
     */
    private String mQuestionDeleteAttachId = "";
    private String mAnswerDeleteAttachId = "";
    private VoicePlayUtils mVoicePlayUtils;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views by id in the current content view.
        setContentView(R.layout.activity_create_faq_question);
        setHeaderTitle("新建FAQ");//设置页面标题
        ButterKnife.bind(this);
        ImagePickerUtils.getPicker();
        mCmTimeDisplay.setTextColor(getResources().getColor(R.color.tou_ming));

        // Extras are read before the init steps because initData and commitData depend on them.
        // initFaqContent runs before initData, so the text watchers already apply the
        // 200-character cap to loaded text. initCategory runs last because it reads the
        // mCategoryCode that initData sets.
        mFaqDetailEntity = (AskQuestionDetailEntity) getIntent().getSerializableExtra("faqDetailEntity");
        mJumpType = getIntent().getIntExtra("jumpType", 0);
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        mAnswerId = getIntent().getStringExtra("answerId");
        initRecyclerView();
        initFaqContent();
        initData();
        initCategory();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_create_faq_question_title);
    }

    @Override
    protected ICreateFaqQuestionPresenter createPresenter() {
        return new CreateFaqQuestionPresenterImpl(this, this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //显示底部提交父布局
        showCommitFatherLl(View.VISIBLE);
        // The lists are created here, so they are empty rather than null once initData returns,
        // even when no entry was passed.
        mProblemAttachList = new ArrayList<>();
        mAnswerAttachList = new ArrayList<>();

        mJumpProblemAttachIdList = new ArrayList<>();
        mJumpAnswerAttachIdList = new ArrayList<>();

        // Only a passed-in entry fills the form; a fresh FAQ keeps empty text, no category and no
        // attachments.
        if (mFaqDetailEntity != null) {
            mTvProblemCategory.setText(mFaqDetailEntity.getCategoryName());
            mCategoryCode = mFaqDetailEntity.getCategoryCode();

            // The question text is parsed as HTML and the answer is set as plain text; the caret
            // is then moved to the end of the question.
            mEtProblemTxt.setText(Html.fromHtml(mFaqDetailEntity.getContent()));
            mEtAnswerTxt.setText(mFaqDetailEntity.getAnswer());
            mEtProblemTxt.setSelection(mEtProblemTxt.getText().toString().length());

            mQuestionResultList = mFaqDetailEntity.getQuestionAttachResultList();
            // When attachments exist, the question box is switched to wrap its content so the
            // picture grid and voice row below have room.
            if (mQuestionResultList != null && !mQuestionResultList.isEmpty()) {
                mEtProblemTxt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                for (AskQuestionListItemEntity questionEntity : mQuestionResultList) {
                    HomeworkAttachEntity questionAttachEntity = new HomeworkAttachEntity();
                    // Entries whose file type equals BooleanEnum.False's value are handled as the
                    // voice clip; every other entry becomes a picture in the grid.
                    if (questionEntity.getFileType() == BooleanEnum.False.getValue()) {
                        mRlProblemVoice.setVisibility(View.VISIBLE);

                        int voiceTime = questionEntity.getAudioLength();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlProblemVoicePlay.getLayoutParams();
                        // Width grows with clip length, for example 15 seconds gives 15 times
                        // setting_length_10. It is floored at setting_length_200, so short clips
                        // never render narrower than that; the height is fixed at
                        // setting_length_100.
                        layoutParams.width = (int) ((voiceTime) * getResources().getDimension(R.dimen.setting_length_10));
                        if (layoutParams.width <= getResources().getDimension(R.dimen.setting_length_200)) {
                            layoutParams.width = (int) (getResources().getDimension(R.dimen.setting_length_200));
                        }
                        layoutParams.height = (int) (getResources().getDimension(R.dimen.setting_length_100));
                        mRlProblemVoicePlay.setLayoutParams(layoutParams);
                        //展示语音时间
                        showFinishedVoiceTime(voiceTime + "''", mTvProblemVoiceTime);
                        mJumpHasProblemVoice = true;
                        mJumpProblemVoiceResourcesEntity = new AskQuestionListItemEntity();

                        String path = questionEntity.getFileUrl();
                        // The file name is the text after the last '/', so "dir/name.ext" gives
                        // "name.ext"; a path with no '/' yields the whole path because lastIndexOf
                        // returns -1.
                        mJumpProblemVoiceResourcesEntity.setFileName(path.substring(path.lastIndexOf("/")+1));
                        mJumpProblemVoiceResourcesEntity.setAudioLength(questionEntity.getAudioLength());
                        mJumpProblemVoiceResourcesEntity.setFileUrl(path);
                        mJumpProblemVoiceResourcesEntity.setFileType(getFileType(path));
                        mJumpProblemVoiceResourcesEntity.setId(questionEntity.getId());
                        mJumpProblemVoiceResourcesEntity.setPath(questionEntity.getPath());
                        mJumpProblemVoiceResourcesEntity.setExt(questionEntity.getExt());
                        // The id is recorded so deleteAskVoice can report the clip's removal
                        // later.
                        mJumpProblemAttachIdList.add(questionEntity.getId());
                    } else {
                        String path = questionEntity.getFileUrl();
                        questionAttachEntity.setAttachmentName(path.substring(path.lastIndexOf("/")+1));
                        // IsLocal set to False marks a server file; the remote URL fills both the
                        // local and attachment URL fields, so the adapter can display it the same
                        // way as picked images.
                        questionAttachEntity.setIsLocal(BooleanEnum.False.getValue());
                        questionAttachEntity.setLocalUrl(path);
                        questionAttachEntity.setAttachmentUrl(path);
                        questionAttachEntity.setFileType(getFileType(path));
                        questionAttachEntity.setId(questionEntity.getId());
                        mProblemAttachList.add(questionAttachEntity);

                        mJumpProblemAttachIdList.add(questionEntity.getId());
                    }
                }

                if (mProblemAttachList != null && !mProblemAttachList.isEmpty()) {
                    // The add tile is appended only when at least one picture was loaded;
                    // otherwise the adapter stays null until the first pick in getPicFromAlbum
                    // creates it.
                    mProblemAttachList.add(new HomeworkAttachEntity(true));
                    mProblemPicAddAdapter = new AskQuestionPicAddAdapter(CreateFaqQuestionActivity.this, mProblemAttachList);
                    mRvProblemAttachment.setAdapter(mProblemPicAddAdapter);
                    mRvProblemAttachment.setVisibility(View.VISIBLE);
                    mRlProblemTxtContent.setBackgroundResource(R.drawable.res_app_common_bottom_line_light_gray_bg);
                    setProblemAdapter();
                }
            }

            mAnswerResultList = mFaqDetailEntity.getAnswerAttachResultList();
            // Mirrors the question loop for the answer side, except that the answer voice entity
            // does not copy path and ext.
            if (mAnswerResultList != null && !mAnswerResultList.isEmpty()) {
                mEtAnswerTxt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                for (AskQuestionListItemEntity answerEntity : mAnswerResultList) {
                    HomeworkAttachEntity answerAttachEntity = new HomeworkAttachEntity();
                    if (answerEntity.getFileType() == BooleanEnum.False.getValue()) {
                        mRlAnswerVoice.setVisibility(View.VISIBLE);

                        int voiceTime = answerEntity.getAudioLength();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlAnswerVoicePlay.getLayoutParams();
                        layoutParams.width = (int) ((voiceTime) * getResources().getDimension(R.dimen.setting_length_10));
                        if (layoutParams.width <= getResources().getDimension(R.dimen.setting_length_200)) {
                            layoutParams.width = (int) (getResources().getDimension(R.dimen.setting_length_200));
                        }
                        layoutParams.height = (int) (getResources().getDimension(R.dimen.setting_length_100));
                        mRlAnswerVoicePlay.setLayoutParams(layoutParams);

                        //展示语音时间
                        showFinishedVoiceTime(voiceTime + "''", mTvAnswerVoiceTime);
                        mJumpHasAnswerVoice = true;
                        mJumpAnswerVoiceResourcesEntity = new AskQuestionListItemEntity();

                        String path = answerEntity.getFileUrl();
                        mJumpAnswerVoiceResourcesEntity.setFileName(path.substring(path.lastIndexOf("/")+1));
                        mJumpAnswerVoiceResourcesEntity.setAudioLength(answerEntity.getAudioLength());
                        mJumpAnswerVoiceResourcesEntity.setFileUrl(path);
                        mJumpAnswerVoiceResourcesEntity.setFileType(getFileType(path));
                        mJumpAnswerVoiceResourcesEntity.setId(answerEntity.getId());
                        mJumpAnswerAttachIdList.add(answerEntity.getId());
                    } else {
                        String path = answerEntity.getFileUrl();
                        answerAttachEntity.setAttachmentName(path.substring(path.lastIndexOf("/")+1));
                        answerAttachEntity.setIsLocal(BooleanEnum.False.getValue());
                        answerAttachEntity.setLocalUrl(path);
                        answerAttachEntity.setAttachmentUrl(path);
                        answerAttachEntity.setFileType(getFileType(path));
                        answerAttachEntity.setId(answerEntity.getId());
                        mAnswerAttachList.add(answerAttachEntity);

                        mJumpAnswerAttachIdList.add(answerEntity.getId());
                    }
                }

                if (mAnswerAttachList != null && !mAnswerAttachList.isEmpty()) {
                    mAnswerAttachList.add(new HomeworkAttachEntity(true));
                    mAnswerPicAddAdapter = new AskQuestionPicAddAdapter(CreateFaqQuestionActivity.this, mAnswerAttachList);
                    mRvAnswerAttachment.setAdapter(mAnswerPicAddAdapter);
                    mRvAnswerAttachment.setVisibility(View.VISIBLE);
                    mRlAnswerTxtContent.setBackgroundResource(R.drawable.res_app_common_bottom_line_light_gray_bg);
                    setAnswerAdapter();
                }
            }
        }
    }

    /**
     * When the entry supplied a category code, that code is stored so the category dialog
     * preselects it. Otherwise, if some value is already stored, it is overwritten by saving a new
     * AskQuestionCategoryEntity under the same key.
     */
    private void initCategory() {
        if (StringUtil.isNotEmpty(mCategoryCode)) {
            mPreference.save(CREATE_FAQ_QUESTION_CATEGORY,mCategoryCode);
        } else {
            if (!AeduStringUtil.isEmpty(mPreference.getString(CREATE_FAQ_QUESTION_CATEGORY, ""))) {
                AskQuestionCategoryEntity entity = new AskQuestionCategoryEntity();
                mPreference.save(CREATE_FAQ_QUESTION_CATEGORY, entity);
            }
        }
    }

    private void initRecyclerView() {
        // Both picture grids use three columns.
        mRvProblemAttachment.setLayoutManager(new GridLayoutManager(this, 3));
        mRvAnswerAttachment.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    @OnClick({R.id.btn_ask_question_voice, R.id.btn_ask_question_img, R.id.btn_ask_question_txt, R.id.btn_ask_question_submit, R.id.rl_problem_list_category
            , R.id.ll_ask_question_replay, R.id.ll_ask_question_finish, R.id.btn_problem_voice_delete, R.id.et_problem_txt, R.id.et_answer_txt
            , R.id.rl_ask_question_sound_recording_ready, R.id.rl_problem_voice_play, R.id.rl_answer_voice_play, R.id.btn_answer_voice_delete
            , R.id.problem_delete_all_pic_iv, R.id.answer_delete_all_pic_iv})
    public void onClick(View view) {
        // The base class gets the click first; the switch then handles only the ids bound in the
        // OnClick annotation.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_ask_question_voice://语音
                askVoiceInput();
                break;
            case R.id.btn_ask_question_img://图片
                showInputPic();
                break;
            case R.id.btn_ask_question_txt://文字
                showInputAskContent();
                break;
            case R.id.btn_ask_question_submit:
                commitData();
                break;
            case R.id.ll_ask_question_replay:
                resetRecording();
                break;
            case R.id.rl_problem_voice_play:
                // The side is set before playing so askListVoicePlay and playFinishedVoice use the
                // question entities and icon.
                mProblemOrAnswer = BooleanEnum.True.getValue();
                // Acts as a toggle: a running animation means some clip is playing, so this tap
                // stops the animation and playback instead of starting another clip.
                if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.stop();
                    mIvAnswerVoiceIcon.setBackgroundResource(R.mipmap.new_white_voice3);
                    stopPlayFinishedVoice();
                } else {
                    askListVoicePlay();
                    hideSoftInput(CreateFaqQuestionActivity.this);
                }
                break;
            case R.id.rl_answer_voice_play:
                mProblemOrAnswer = BooleanEnum.False.getValue();
                if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.stop();
                    mIvProblemVoiceIcon.setBackgroundResource(R.mipmap.new_white_voice3);
                    stopPlayFinishedVoice();
                } else {
                    askListVoicePlay();
                    hideSoftInput(CreateFaqQuestionActivity.this);
                }
                break;
            case R.id.ll_ask_question_finish:
                // Both calls read mProblemOrAnswer, so the finished clip and the widened text box
                // land on the side that was active when recording began.
                finishRecording();
                setEditTextHeight();
                break;
            case R.id.btn_problem_voice_delete:
                mProblemOrAnswer = BooleanEnum.True.getValue();
                // Setting the side first makes deleteAskVoice drop the question clip and hide the
                // question voice row.
                deleteAskVoice();
                mLlAskQuestionBottomBtn.setVisibility(View.VISIBLE);
                hideSoftInput(CreateFaqQuestionActivity.this);
                break;
            case R.id.btn_answer_voice_delete:
                mProblemOrAnswer = BooleanEnum.False.getValue();
                deleteAskVoice();
                mLlAskQuestionBottomBtn.setVisibility(View.VISIBLE);
                hideSoftInput(CreateFaqQuestionActivity.this);
                break;
            case R.id.et_problem_txt:
                mProblemOrAnswer = BooleanEnum.True.getValue();
                showCommitFatherLl(View.GONE);
                showInputAskContent();
                break;
            case R.id.et_answer_txt:
                mProblemOrAnswer = BooleanEnum.False.getValue();
                showCommitFatherLl(View.GONE);
                showInputAskContent();
                break;
            case R.id.rl_ask_question_sound_recording_ready:
                // The play/pause flag flips only after a recording exists. In the RecordVoice and
                // StopVoice states, setRecordingVoice starts or stops the recording instead.
                if (mSoundRecordStart == AskPlayVoiceEnum.PlayVoice.getValue()) {
                    if (recordVoiceIsPlayOrPause) {
                        recordVoiceIsPlayOrPause = false;
                    } else {
                        recordVoiceIsPlayOrPause = true;
                    }
                }
                setRecordingVoice();
                break;
            case R.id.rl_problem_list_category:
                selectAskCategory();
                break;
            case R.id.problem_delete_all_pic_iv:
                deleteProblemAllSelectedPic();
                break;
            case R.id.answer_delete_all_pic_iv:
                deleteAnswerAllSelectedPic();
                break;
        }
    }

    private void selectAskCategory() {
        // The loading dialog opened here is closed by initCategoryData or initFail when the
        // presenter answers; the request carries no parameters.
        LoadingProgressDialog.showLoadingProgressDialog(CreateFaqQuestionActivity.this);
        Map<String, String> params = new HashMap<>();
        getPresenter().getQuestionCategoryList(params);
    }

    private void commitData() {
        // The text is read fresh from the boxes rather than trusting the watcher fields, so text
        // set programmatically is also submitted.
        mProblemContent = mEtProblemTxt.getText().toString();
        mAnswerContent = mEtAnswerTxt.getText().toString();

        // Checks run in order and the first failure only shows a toast. A side counts as filled by
        // a loaded clip, a recorded clip, a list longer than 1 (one picture plus the tile), or
        // non-empty text. Example: with a category chosen and one picture on the question, the
        // question passes, and an answer with no text, clip or pictures then shows the answer
        // toast.
        if (StringUtil.isEmpty(mCategoryCode)) {
            Toast.makeText(CreateFaqQuestionActivity.this, getString(R.string.ask_question_select_category), Toast.LENGTH_SHORT).show();
        } else if (!mJumpHasProblemVoice && mProblemVoiceEntity == null &&
                (mProblemAttachList == null || mProblemAttachList.size() <= 1) && StringUtil.isEmpty(mProblemContent)) {
            Toast.makeText(CreateFaqQuestionActivity.this, getString(R.string.input_problem_content), Toast.LENGTH_SHORT).show();
        } else if (!mJumpHasAnswerVoice && mAnswerVoiceEntity == null &&
                (mAnswerAttachList == null || mAnswerAttachList.size() <= 1) && StringUtil.isEmpty(mAnswerContent)) {
            Toast.makeText(CreateFaqQuestionActivity.this, getString(R.string.input_answer_content), Toast.LENGTH_SHORT).show();
        } else {
            LoadingProgressDialog.showLoadingProgressDialog(CreateFaqQuestionActivity.this);
            Map<String, String> params = new HashMap<>();

            // 获取当前用户
            UserEntity user = UserManager.getInstance().getCurrentUser();
            if (user != null) {
                // The edit path sends the entry id and the removed server attachment ids; the
                // create path sends the course version and question linkage instead.
                if (mJumpType == AskQuestionJumpTypeEnum.ClickTeaFaqListEdit.getValue()) {
                    String questionDeleteAttachId = mQuestionDeleteAttachId;
                    if (StringUtil.isNotEmpty(questionDeleteAttachId)) {
                        // Drops the trailing comma, so "12,34," becomes "12,34"; an empty string
                        // is sent as empty.
                        questionDeleteAttachId = questionDeleteAttachId.substring(0, questionDeleteAttachId.length() - 1);
                    }

                    String answerDeleteAttachId = mAnswerDeleteAttachId;
                    if (StringUtil.isNotEmpty(answerDeleteAttachId)) {
                        answerDeleteAttachId = answerDeleteAttachId.substring(0, answerDeleteAttachId.length() - 1);
                    }

                    params.put("userId", user.getUserId());
                    // This path reads mFaqDetailEntity, so the edit jump type expects the intent
                    // to have carried an entry.
                    params.put("faqId", mFaqDetailEntity.getId());
                    params.put("categoryCode", mCategoryCode);
                    params.put("question", mProblemContent);
                    params.put("answer", mAnswerContent);

                    params.put("questionDeleteAttachId", questionDeleteAttachId);
                    params.put("answerDeleteAttachId", answerDeleteAttachId);

                    getPresenter().submitEditFaq(params, mProblemAttachList, mAnswerAttachList, mProblemVoiceEntity,
                            mAnswerVoiceEntity, mJumpType);
                } else {
                    // Create path: the removed-id strings are not sent because loaded attachments
                    // are passed as the server lists below.
                    params.put("userId", user.getUserId());
                    params.put("courseVersionId", mCourseVersionId);

                    // From the ClickToFaq jump, the answerId extra and the loaded entry's id link
                    // the new FAQ to an existing question and answer.
                    if (mJumpType == AskQuestionJumpTypeEnum.ClickToFaq.getValue()) {
                        params.put("questionAnswerId", mAnswerId);
                        params.put("questionId", mFaqDetailEntity.getId());
                    } else {
                        params.put("questionId", mQuestionId);
                    }
                    params.put("categoryCode", mCategoryCode);
                    params.put("question", mProblemContent);
                    params.put("answer", mAnswerContent);
                    // Along with the current lists and recorded clips, the original server lists
                    // are passed so the presenter receives both.
                    getPresenter().submitFaq(params, mProblemAttachList, mAnswerAttachList, mProblemVoiceEntity,
                            mAnswerVoiceEntity, mQuestionResultList, mAnswerResultList);
                }
            }
        }
    }

    @Override
    public void initCategoryData(List<AskQuestionCategoryEntity> categoryList) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (categoryList == null) {
            return;
        }

        // Each category whose code equals the stored code is flagged selected so the dialog opens
        // with it highlighted.
        if (!AeduStringUtil.isEmpty(mPreference.getString(CREATE_FAQ_QUESTION_CATEGORY, ""))) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getCode() != null && mPreference.getString(CREATE_FAQ_QUESTION_CATEGORY, "") != null) {
                    if (categoryList.get(i).getCode().equals(mPreference.getString(CREATE_FAQ_QUESTION_CATEGORY, ""))) {
                        categoryList.get(i).setSelected(true);
                    }
                }
            }
        }

        final ChooseClassifyDialog chooseClassifyDialog = new ChooseClassifyDialog(this, categoryList);
        chooseClassifyDialog.setOnChooseClickListener(new ChooseClassifyDialog.OnChooseClickListener() {
            @Override
            public void onSelected(AskQuestionCategoryEntity entity) {
                // The chosen code is always stored, but the label and mCategoryCode change only
                // when the category has a non-empty name, so a nameless choice leaves the submit
                // check unchanged.
                mPreference.save(CREATE_FAQ_QUESTION_CATEGORY, entity.getCode());
                if (!AeduStringUtil.isEmpty(entity.getName())) {
                    mTvProblemCategory.setText(entity.getName());
                    mCategoryCode = entity.getCode();
                }
                chooseClassifyDialog.dismiss();
            }

            @Override
            public void onCancel() {
                chooseClassifyDialog.dismiss();
            }
        });
        chooseClassifyDialog.show();
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void submitSuccess() {
        // On success it shows a toast, posts a BusEvent with arg1 set to 3 through
        // EventBusController, and closes the screen.
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(CreateFaqQuestionActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 3;
        EventBusController.post(event);
        finish();
    }

    @Override
    public void submitFail() {
        // The screen stays open with its content intact, so the user can submit again.
        LoadingProgressDialog.cancelLoadingDialog();
        ToastManager.getInstance().showShort("提交失败");
    }

    /**
     * Opens in text mode on the side held by mProblemOrAnswer, then wires the keyboard, focus and
     * length listeners that drive panel visibility from here on.
     */
    private void initFaqContent() {
        showInputAskContent();
        // While the keyboard is shown, the submit bar and recorder are hidden and the input-type
        // bar is visible.
        SoftKeyBoardListener.setListener(CreateFaqQuestionActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                showCommitFatherLl(View.GONE);
                setInputFatherLlShow(View.VISIBLE);
                showVoiceRecordingLl(View.GONE);
                setInputTypeFatherRlShow(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes, text and picture modes bring back the submit bar and
                // hide the input panel. Voice mode instead reveals the recorder, which is how
                // showInputVoice's panel appears after askVoiceInput hides the keyboard.
                if (mSelectedType == AskQuestionSelectedTypeEnum.Text.getValue()) {
                    setInputFatherLlShow(View.GONE);
                    showCommitFatherLl(View.VISIBLE);
                    showVoiceRecordingLl(View.GONE);
                } else if (mSelectedType == AskQuestionSelectedTypeEnum.Pic.getValue()) {
                    setInputFatherLlShow(View.GONE);
                    showCommitFatherLl(View.VISIBLE);
                    showVoiceRecordingLl(View.GONE);
                } else if (mSelectedType == AskQuestionSelectedTypeEnum.Voice.getValue()) {
                    showVoiceRecordingLl(View.VISIBLE);
                    setInputTypeFatherRlShow(View.VISIBLE);
                }
            }
        });

        // Focus listeners keep mProblemOrAnswer in step with the focused box, so later voice or
        // picture actions go to that side.
        mEtProblemTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mProblemOrAnswer = BooleanEnum.True.getValue();
                    showCommitFatherLl(View.GONE);
                    showInputAskContent();
                }
            }
        });

        mEtAnswerTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mProblemOrAnswer = BooleanEnum.False.getValue();
                    showCommitFatherLl(View.GONE);
                    showInputAskContent();
                }
            }
        });

        mEtProblemTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the question at 200 characters. Pasting to 205 characters with the caret at
                // 205 truncates the text to the first 200 and clamps the caret to 200; a caret at
                // 50 stays at 50.
                Editable editable = mEtProblemTxt.getText();
                int len = editable.length();

                if (len > 200) {
                    Toast.makeText(CreateFaqQuestionActivity.this, getString(R.string.ask_question_content_limit_200), Toast.LENGTH_SHORT).show();
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 200);
                    // setText re-enters this watcher with length 200, and that nested call takes
                    // the else branch, which stores the truncated text in mProblemContent.
                    mEtProblemTxt.setText(newStr);
                    editable = mEtProblemTxt.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                } else {
                    // Keeps the question text in the field for use elsewhere; commitData still
                    // rereads the box itself.
                    mProblemContent = String.valueOf(s);
                }
            }
        });

        mEtAnswerTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 200-character cap and caret clamp as the question watcher, applied to the
                // answer box and mAnswerContent.
                Editable editable = mEtAnswerTxt.getText();
                int len = editable.length();

                if (len > 200) {
                    Toast.makeText(CreateFaqQuestionActivity.this, getString(R.string.ask_question_content_limit_200), Toast.LENGTH_SHORT).show();
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 200);
                    mEtAnswerTxt.setText(newStr);
                    editable = mEtAnswerTxt.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                } else {
                    mAnswerContent = String.valueOf(s);
                }
            }
        });
    }

    /**
     * 语音输入
     */
    private void askVoiceInput() {
        // Each side allows one clip, and a visible voice row means one exists, so the user must
        // delete it before recording again.
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            if (mRlProblemVoice.getVisibility() == View.VISIBLE) {
                Toast.makeText(CreateFaqQuestionActivity.this, getString(R.string.ask_question_yet_has_one_delete_and_reset), Toast.LENGTH_SHORT).show();
            } else {
                showInputVoice();
                hideSoftInput(CreateFaqQuestionActivity.this);
            }
        } else {
            if (mRlAnswerVoice.getVisibility() == View.VISIBLE) {
                Toast.makeText(CreateFaqQuestionActivity.this, getString(R.string.ask_question_yet_has_one_delete_and_reset), Toast.LENGTH_SHORT).show();
            } else {
                showInputVoice();
                hideSoftInput(CreateFaqQuestionActivity.this);
            }
        }
    }

    /**
     * 播放语音
     */
    private void askListVoicePlay() {
        // A loaded clip first goes through the permission screen, and playback resumes in
        // onActivityResult under PLAY_VOICE_CODE; a clip recorded here plays directly from its
        // local file. If the side has neither, nothing happens.
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            if (mJumpHasProblemVoice) {
                startVoicePermissions(mPermissions);
            } else if (mProblemVoiceEntity != null) {
                playFinishedVoice(mProblemVoiceEntity.getLocalUrl(), mProblemVoiceEntity.getAudioLength());
            }
        } else {
            if (mJumpHasAnswerVoice) {
                startVoicePermissions(mPermissions);
            } else if (mAnswerVoiceEntity != null) {
                playFinishedVoice(mAnswerVoiceEntity.getLocalUrl(), mAnswerVoiceEntity.getAudioLength());
            }
        }
    }

    /**
     * 显示输入文本内容
     */
    private void showInputAskContent() {
        // Selects text mode, highlights only the text button, hides the recorder and submit bar,
        // then focuses the active side's box and raises the keyboard.
        setSelectedType(AskQuestionSelectedTypeEnum.Text.getValue());
        setTxtSelectedState(true);
        setPicSelectedState(false);
        setVoiceSelectedState(false);
        showVoiceRecordingLl(View.GONE);
        showCommitFatherLl(View.GONE);

        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            showSoftInput(mEtProblemTxt);
        } else if (mProblemOrAnswer == BooleanEnum.False.getValue()) {
            showSoftInput(mEtAnswerTxt);
        }
    }

    /**
     * 显示语音录制
     */
    private void showInputVoice() {
        // Switches to voice mode and clears the time label to zero seconds; the recorder panel
        // itself is shown by keyBoardHide once askVoiceInput hides the keyboard.
        // setChronometerShow has an empty body, so that call changes nothing.
        setSelectedType(AskQuestionSelectedTypeEnum.Voice.getValue());
        setTxtSelectedState(false);
        setPicSelectedState(false);
        setVoiceSelectedState(true);
        setRecordingShowTime("0''");
        setChronometerShow(View.INVISIBLE);
    }

    /**
     * 显示附加的图片资源
     */
    private void showInputPic() {
        // Before opening the chooser, the picture count is the list size minus the add tile; nine
        // pictures (size 10) give the limit toast instead of the dialog.
        setSelectedType(AskQuestionSelectedTypeEnum.Pic.getValue());
        setTxtSelectedState(false);
        setPicSelectedState(true);
        setVoiceSelectedState(false);
        setInputFatherLlShow(View.GONE);
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            if (mProblemAttachList != null) {
                // A non-empty list ends with the add tile, so one is subtracted to count pictures only.
                if (mProblemAttachList.size() - 1 >= 9) {
                    Toast.makeText(CreateFaqQuestionActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    showChooseDialog();
                }
            } else {
                showChooseDialog();
            }
        } else {
            if (mAnswerAttachList != null) {
                if (mAnswerAttachList.size() - 1 >= 9) {
                    Toast.makeText(CreateFaqQuestionActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    showChooseDialog();
                }
            } else {
                showChooseDialog();
            }
        }
    }

    /**
     * 显示试题图片的对话框
     */
    private void showChooseDialog() {
        // Album and camera choices go through their permission checks; in this listener the dialog
        // is dismissed only on cancel.
        final AskChoosePicDialog chooseAttachmentDialog = new AskChoosePicDialog(this);
        chooseAttachmentDialog.setOnChooseClickListener(new AskChoosePicDialog.OnChooseClickListener() {
            @Override
            public void onAlbum() {
                checkAlbumPermissions();
            }

            @Override
            public void onPhotograph() {
                checkPhotographPermissions();
            }


            @Override
            public void onCancel() {
                chooseAttachmentDialog.dismiss();
            }
        });
        chooseAttachmentDialog.show();
    }

    /**
     * 检查相册权限
     */
    private void checkAlbumPermissions() {
        // Album access needs both camera and read-storage permissions. If either is missing,
        // PermissionsActivity asks, and a result code of 1 under REQUEST_CODE_PERMISSIONS_ALBUM
        // calls doAlbum.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_ALBUM
                    , Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            doAlbum();
        }

    }

    /**
     * 打开相册
     */
    private void doAlbum() {
        // The selection limit is the cap minus the pictures already present. For example, four
        // pictures plus the tile (size 5) give size 4 and a limit of 9 - 4 = 5, and an empty list
        // gives 9.
        int size = 0;

        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            if (mProblemAttachList.size() > 0) {
                size = mProblemAttachList.size() - 1;
            }
        } else {
            if (mAnswerAttachList.size() > 0) {
                size = mAnswerAttachList.size() - 1;
            }
        }

        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            if (mProblemAttachList == null) {
                ImagePicker.getInstance().setSelectLimit(mMaxProblemImageCount);
            } else {
                ImagePicker.getInstance().setSelectLimit(mMaxProblemImageCount - size);
            }
        } else {
            if (mAnswerAttachList == null) {
                ImagePicker.getInstance().setSelectLimit(mMaxAnswerImageCount);
            } else {
                ImagePicker.getInstance().setSelectLimit(mMaxAnswerImageCount - size);
            }
        }

        Intent intent = new Intent(CreateFaqQuestionActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 检查拍照权限
     */
    private void checkPhotographPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_PHOTOGRAPH
                    , Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            doPhotograph();
        }

    }

    /**
     * 拍照
     */
    private void doPhotograph() {
        // Same limit as doAlbum, with Math.max guarding an empty list: size 0 gives max(-1, 0) = 0
        // and a limit of 9.
        ImagePicker.getInstance().setSelectLimit(
                mProblemOrAnswer == BooleanEnum.True.getValue() ? mMaxProblemImageCount - Math.max(mProblemAttachList.size() - 1, 0)
                        : mMaxAnswerImageCount - Math.max(mAnswerAttachList.size() - 1, 0));

        Intent intent = new Intent(CreateFaqQuestionActivity.this, ImageGridActivity.class);
        // The flag makes the picker open the camera directly; the result still arrives under
        // REQUEST_CODE_ALBUM and is handled by getPicFromAlbum.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Used before recording; a result code of 1 under REQUEST_PERMISSIONS_CAMERA_CODE starts the
     * recording in onActivityResult.
     */
    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSIONS_CAMERA_CODE, permission);
    }

    /**
     * Used before playing a loaded clip; a granted result under PLAY_VOICE_CODE hands the clip's
     * URL to VoicePlayUtils.
     */
    private void startVoicePermissions(String[] permission) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }


    public static void hideSoftInput(Activity activity) {
        // Hides the keyboard using the decor view's window token, so it works whichever view holds
        // focus.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showSoftInput(EditText editText) {
        // The box is made focusable and given focus before the keyboard is requested, since the
        // input method shows for the view that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void deleteProblemAllSelectedPic() {
        // Every server picture still in the list is appended to the question delete ids before the
        // list is cleared, so the removal is reported on submit.
        for (String jumpProblemAttachId : mJumpProblemAttachIdList) {
            for (HomeworkAttachEntity problemAttachEntity : mProblemAttachList) {
                if (jumpProblemAttachId.equals(problemAttachEntity.getId())) {
                    mQuestionDeleteAttachId = mQuestionDeleteAttachId + jumpProblemAttachId + ",";
                }
            }
        }

        // The list is reset to just the add tile and the grid refreshed; because size is then 1,
        // the delete-all button always ends up hidden.
        if (mProblemPicAddAdapter != null && mProblemPicAddAdapter.getData().size() > 1) {
            mProblemPicAddAdapter.getData().clear();
            mProblemPicAddAdapter.getData().add(new HomeworkAttachEntity(true));
            mProblemPicAddAdapter.notifyDataSetChanged();
            if (mProblemPicAddAdapter.getData().size() > 1) {
                mProblemDeleteAllPicIv.setVisibility(View.VISIBLE);
            } else {
                mProblemDeleteAllPicIv.setVisibility(View.GONE);
            }
        }
    }

    private void deleteAnswerAllSelectedPic() {
        // Mirrors deleteProblemAllSelectedPic for the answer side, appending server ids to
        // mAnswerDeleteAttachId.
        for (String jumpAnswerAttachId : mJumpAnswerAttachIdList) {
            for (HomeworkAttachEntity answerAttachEntity : mAnswerAttachList) {
                if (jumpAnswerAttachId.equals(answerAttachEntity.getId())) {
                    mAnswerDeleteAttachId = mAnswerDeleteAttachId + jumpAnswerAttachId + ",";
                }
            }
        }

        if (mAnswerPicAddAdapter != null && mAnswerPicAddAdapter.getData().size() > 1) {
            mAnswerPicAddAdapter.getData().clear();
            mAnswerPicAddAdapter.getData().add(new HomeworkAttachEntity(true));
            mAnswerPicAddAdapter.notifyDataSetChanged();
            if (mAnswerPicAddAdapter.getData().size() > 1) {
                mAnswerDeleteAllPicIv.setVisibility(View.VISIBLE);
            } else {
                mAnswerDeleteAllPicIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results with RESULT_CODE_ITEMS are added to the active side; any other result
        // code, such as a cancel, is ignored.
        if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_PHOTOGRAPH) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                getPicFromAlbum(data);
            }
        }

        // For the permission screens, result code 1 means granted, and each grant resumes its
        // action: recording, playing a loaded clip, opening the album, or opening the camera.
        if (requestCode == REQUEST_PERMISSIONS_CAMERA_CODE) {
            if (resultCode != 1) {
                Toast.makeText(getApplicationContext(), getString(R.string.ask_question_record_permissions_failed), Toast.LENGTH_SHORT).show();
            } else {
                startRecordingVoice();
            }
        } else if (requestCode == PLAY_VOICE_CODE) {
            if (resultCode == 1) {
                // VoicePlayUtils plays the remote clip of the active side and animates that side's
                // icon; onPause stops it through stopPlayJumpVoice.
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
                    mVoicePlayUtils.setData(this, mJumpProblemVoiceResourcesEntity.getFileUrl(),
                            mJumpProblemVoiceResourcesEntity.getAudioLength(), mIvProblemVoiceIcon);
                } else {
                    mVoicePlayUtils.setData(this, mJumpAnswerVoiceResourcesEntity.getFileUrl(),
                            mJumpAnswerVoiceResourcesEntity.getAudioLength(), mIvAnswerVoiceIcon);
                }
                mVoicePlayUtils.playVoice();
            } else {
                Toast.makeText(this, getString(R.string.ask_question_play_voice_permissions_failed), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_ALBUM && resultCode == 1) {
            doAlbum();
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_PHOTOGRAPH && resultCode == 1) {
            doPhotograph();
        }
    }

    /**
     * Adds picked images to the active side: it shows the grid, widens the text box, builds local
     * entities, and creates or refreshes the adapter.
     */
    private void getPicFromAlbum(Intent data) {

        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            mRvProblemAttachment.setVisibility(View.VISIBLE);
            mRlProblemTxtContent.setBackgroundResource(R.drawable.res_app_common_bottom_line_light_gray_bg);
        } else {
            mRvAnswerAttachment.setVisibility(View.VISIBLE);
            mRlAnswerTxtContent.setBackgroundResource(R.drawable.res_app_common_bottom_line_light_gray_bg);
        }

        // The picker returns its selection as a serializable ArrayList of ImageItem; a null or
        // empty result leaves the lists untouched.
        ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (result != null && !result.isEmpty()) {
            setEditTextHeight();
            for (ImageItem item : result) {
                String path = item.path;
                long size = 0;
                // If the size lookup throws, the size stays 0 and the picture is still added.
                try {
                    size = AeduFileUtils.getFileSize(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                HomeworkAttachEntity entity = new HomeworkAttachEntity();
                entity.setAttachmentName(path.substring(path.lastIndexOf("/")+1));
                entity.setIsLocal(BooleanEnum.True.getValue());
                entity.setLocalUrl(path);
                entity.setFileType(getFileType(path));
                entity.setAttachSize(size);
                if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
                    // Items the list already reports as contained are skipped. New ones go to
                    // index 0, ahead of the add tile, so the tile stays last.
                    if (!mProblemAttachList.contains(entity)) {
                        mProblemAttachList.add(0, entity);
                    }
                } else {
                    if (!mAnswerAttachList.contains(entity)) {
                        mAnswerAttachList.add(0, entity);
                    }
                }
            }

            if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
                // The first pick on a side appends the tile and creates the adapter over the same
                // list object, so later changes to the list only need notifyDataSetChanged.
                if (mProblemPicAddAdapter == null) {
                    mProblemAttachList.add(new HomeworkAttachEntity(true));
                    mProblemPicAddAdapter = new AskQuestionPicAddAdapter(CreateFaqQuestionActivity.this, mProblemAttachList);
                    mRvProblemAttachment.setAdapter(mProblemPicAddAdapter);
                } else {
                    mProblemPicAddAdapter.notifyDataSetChanged();
                }
                setProblemAdapter();
            } else {
                if (mAnswerPicAddAdapter == null) {
                    mAnswerAttachList.add(new HomeworkAttachEntity(true));
                    mAnswerPicAddAdapter = new AskQuestionPicAddAdapter(CreateFaqQuestionActivity.this, mAnswerAttachList);
                    mRvAnswerAttachment.setAdapter(mAnswerPicAddAdapter);
                } else {
                    mAnswerPicAddAdapter.notifyDataSetChanged();
                }
                setAnswerAdapter();
            }
        }
    }

    private void setProblemAdapter() {
        // Registers the question grid's add and delete callbacks and sets the delete-all button's
        // visibility for the current list.
        mProblemPicAddAdapter.setOnItemClickListener(new AskQuestionPicAddAdapter.OnItemClickListener() {
            @Override
            public void onAdd() {
                if (mProblemAttachList != null) {
                    if (mProblemAttachList.size() - 1 >= 9) {
                        Toast.makeText(CreateFaqQuestionActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        showChooseDialog();
                    }
                } else {
                    showChooseDialog();
                }
                // The dialog's callbacks run after this method returns, so setting the side here
                // still takes effect before any album or camera action.
                mProblemOrAnswer = BooleanEnum.True.getValue();
            }

            @Override
            public void onDelete(int position, boolean isImage) {
                if (mProblemAttachList != null && !mProblemAttachList.isEmpty()) {
                    for (String jumpProblemAttachId : mJumpProblemAttachIdList) {
                        // Only a picture loaded from the entry has its id recorded for deletion; a
                        // picture picked locally is just dropped.
                        if (jumpProblemAttachId.equals(mProblemAttachList.get(position).getId())) {
                            mQuestionDeleteAttachId = mQuestionDeleteAttachId + mProblemAttachList.get(position).getId() + ",";
                        }
                    }

                    // Removes by adapter position from the list the adapter shares, so the refresh
                    // shows the change. When only the tile remains, the delete-all button hides.
                    mProblemAttachList.remove(position);
                    mProblemPicAddAdapter.notifyDataSetChanged();
                    if (mProblemPicAddAdapter.getData().size() > 1) {
                        mProblemDeleteAllPicIv.setVisibility(View.VISIBLE);
                    } else {
                        mProblemDeleteAllPicIv.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The delete-all button is visible only while the grid holds at least one picture besides
        // the tile.
        if (mProblemPicAddAdapter.getData().size() > 1) {
            mProblemDeleteAllPicIv.setVisibility(View.VISIBLE);
        } else {
            mProblemDeleteAllPicIv.setVisibility(View.GONE);
        }
    }

    private void setAnswerAdapter() {
        // Mirrors setProblemAdapter for the answer side, recording removed server ids in
        // mAnswerDeleteAttachId and setting the side to the answer before the dialog's callbacks
        // run.
        mAnswerPicAddAdapter.setOnItemClickListener(new AskQuestionPicAddAdapter.OnItemClickListener() {
            @Override
            public void onAdd() {
                if (mAnswerAttachList != null) {
                    if (mAnswerAttachList.size() - 1 >= 9) {
                        Toast.makeText(CreateFaqQuestionActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        showChooseDialog();
                    }
                } else {
                    showChooseDialog();
                }
                mProblemOrAnswer = BooleanEnum.False.getValue();
            }

            @Override
            public void onDelete(int position, boolean isImage) {
                if (mAnswerAttachList != null && !mAnswerAttachList.isEmpty()) {
                    for (String jumpAnswerAttachId : mJumpAnswerAttachIdList) {
                        if (jumpAnswerAttachId.equals(mAnswerAttachList.get(position).getId())) {
                            mAnswerDeleteAttachId = mAnswerDeleteAttachId + mAnswerAttachList.get(position).getId() + ",";
                        }
                    }
                    mAnswerAttachList.remove(position);
                    mAnswerPicAddAdapter.notifyDataSetChanged();
                    if (mAnswerPicAddAdapter.getData().size() > 1) {
                        mAnswerDeleteAllPicIv.setVisibility(View.VISIBLE);
                    } else {
                        mAnswerDeleteAllPicIv.setVisibility(View.GONE);
                    }
                }
            }
        });

        if (mAnswerPicAddAdapter.getData().size() > 1) {
            mAnswerDeleteAllPicIv.setVisibility(View.VISIBLE);
        } else {
            mAnswerDeleteAllPicIv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化语音录音
     */
    private void initRecording() {
        // A new RecordingUtils is created for each recording; stopRecord and resetRecord
        // dereference it, so they need this to have run at least once.
        mRecordingUtils = new RecordingUtils(this);
        startChronometer(true);
        mRecordingUtils.recordingStart();
    }

    /**
     * 开始计时
     */
    private void startChronometer(boolean realInitiate) {
        if (realInitiate) {
            // Setting the base to now restarts the display at 00:00, which getDuration parses on
            // each tick.
            mCmTimeDisplay.setBase(SystemClock.elapsedRealtime());
            mCmTimeDisplay.start();
        }
    }

    /**
     * 录制语音
     */
    private void setRecordingVoice() {
        // Dispatches on the record-button state: start recording after a permission check, stop
        // it, or play and pause it. The duration is parsed before the dispatch because stopping
        // and playing both need it.
        int duration = getDuration(mCmTimeDisplay.getText().toString());

        if (mSoundRecordStart == AskPlayVoiceEnum.RecordVoice.getValue()) {
            if (ContextCompat.checkSelfPermission(CreateFaqQuestionActivity.this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(CreateFaqQuestionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(CreateFaqQuestionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                startPermissionsActivity(mPermissions);
            } else {
                startRecordingVoice();
            }
        } else if (mSoundRecordStart == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecordingVoice(duration);
        } else if (mSoundRecordStart == AskPlayVoiceEnum.PlayVoice.getValue()) {
            playRecordingVoice(duration);
        }
    }

    /**
     * Starts recording and the blinking red button, moves the state to StopVoice, and installs the
     * tick listener that updates the time and progress and enforces the one-minute limit.
     */
    private void startRecordingVoice() {
        initRecording();
        isShowVoiceBlueAnimIv(View.GONE);
        setVoiceRecordingOrPlayState(getString(R.string.ask_question_recording));
        startAlphaAnimation();
        setVoiceRecordState(AskPlayVoiceEnum.StopVoice.getValue());
        mCmTimeDisplay.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Chronometer ticks arrive about once per second. When the parsed time reaches 60
                // the recording is stopped automatically with a duration of 60; otherwise the
                // progress bar advances by one.
                int recordingTime = getDuration(mCmTimeDisplay.getText().toString());
                if (recordingTime >= 60) {
                    stopRecord();
                    stopChronometer();
                    resetChronometer();
                    stopAlphaAnimation();
                    stopRecordingVoice(recordingTime);
                } else {
                    setChronometerShow(View.INVISIBLE);
                    setProgressBar(mVoiceProgressBarPro);
                    mVoiceProgressBarPro += 1;
                }
                // The time label updates only for positive durations, so the -2 returned for
                // "00:00" leaves it unchanged.
                if (recordingTime > 0) {
                    setRecordingShowTime(recordingTime + "''");
                }
            }
        });
    }

    /*
        停止录制语音
     */
    private void stopRecordingVoice(int duration) {
        // A negative duration, which is the -2 that getDuration returns under one second, rejects
        // the clip and returns to the idle state. Otherwise the replay and finish buttons appear,
        // the state moves to PlayVoice, and the file path and length are kept.
        stopAlphaAnimation();
        stopChronometer();
        stopRecord();
        if (duration < 0) {
            Toast.makeText(this, getString(R.string.ask_question_voice_time_too_short), Toast.LENGTH_SHORT).show();
            setVoiceRecordState(AskPlayVoiceEnum.RecordVoice.getValue());
            setVoiceRecordingOrPlayState(getString(R.string.ask_question_click_to_record_voice));
            mIvAskQuestionRecordVoice.setImageResource(R.mipmap.res_app_ask_question_unrecord);
            setProgressBar(0);
        } else {
            isShowVoiceRedOrBlueIvShow(View.VISIBLE);
            mIvAskQuestionRecordVoice.setImageResource(R.mipmap.res_app_ask_question_record_play);
            isShowVoiceReplayOrFinishFatherLlShow(View.VISIBLE);
            isShowVoiceBlueAnimIv(View.VISIBLE);
            setVoiceRecordingOrPlayState(getString(R.string.ask_question_click_play_voice));
            setVoiceRecordState(AskPlayVoiceEnum.PlayVoice.getValue());
            // The path comes from the same RecordingUtils instance that recorded, and
            // finishRecording later builds the voice entity from it.
            mRecordingPath = mRecordingUtils.recordingPath();
            mRecordingTime = duration;
            // A kept clip fills the bar with 60, matching the one-minute limit enforced in the
            // tick listener.
            setProgressBar(60);
        }
    }

    /*
        播放录制语音
     */
    private void playRecordingVoice(int duration) {
        // Under one second (-2) the recorder is stopped and a toast shown; -1 is ignored. Any
        // other value becomes the recording length, and the clip is played or stopped according to
        // recordVoiceIsPlayOrPause.
        switch (duration) {
            case -2://少于一秒
                stopRecord();
                Toast.makeText(this, getString(R.string.ask_question_voice_time_too_short), Toast.LENGTH_SHORT).show();
                break;
            case -1:
                break;
            default:
                mRecordingTime = duration;
                playListVoice(recordVoiceIsPlayOrPause, mRecordingUtils.recordingPath(), duration);
                break;
        }
    }

    /**
     * 语音播放
     */
    private void playListVoice(boolean recordVoiceIsPlayOrPause, String path, int time) {
        // True starts playback of the recorded file, and false stops and releases the player
        // through pauseVoice.
        if (recordVoiceIsPlayOrPause) {
            playVoice(path);
        } else {
            pauseVoice();
        }
    }

    private void playVoice(String path) {
        // The timer updates the time label once per second from 0 upward. The one-element array
        // lets the anonymous task change the count, and the completion listener or pauseVoice
        // cancels the timer.
        timer = new Timer();
        final int[] playTime = {0};
        if (path != null && !"".equals(path)) {
            mVoicePath = path;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                File file = new File(mVoicePath);
                FileInputStream fileInputStream = new FileInputStream(file);
                // The player reads from the file descriptor of a stream on the local file; if
                // setup throws, the error is printed and start is still called.
                mediaPlayer.setDataSource(fileInputStream.getFD());
                mediaPlayer.prepare();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mediaPlayer.start();
            mIvAskQuestionPlayVoiceAnim.setBackgroundResource(R.drawable.voice_playing_anim);
            isShowVoiceRedOrBlueIvShow(View.INVISIBLE);
            mAnimationDrawable = (AnimationDrawable) mIvAskQuestionPlayVoiceAnim.getBackground();
            mAnimationDrawable.start();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvTimeDisplay.setText(playTime[0] + "''");
                            playTime[0]++;

                        }
                    });
                }
            }, 0, 1000);

            // On completion the animation stops, the static icon and red/blue button return, and
            // the timer is cancelled, leaving the label at the last second shown.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mAnimationDrawable.stop();
                    mIvAskQuestionPlayVoiceAnim.setBackgroundResource(R.mipmap.res_app_ask_question_voice_anim);
                    isShowVoiceRedOrBlueIvShow(View.VISIBLE);
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.ask_question_get_voice_file_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plays a finished local clip on the active side's voice row. Any previous player is released
     * first, so only one MediaPlayer is held at a time.
     */
    private void playFinishedVoice(String path, int time) {
        if (path != null && !"".equals(path)) {
            mVoicePath = path;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                File file = new File(mVoicePath);
                FileInputStream fileInputStream = new FileInputStream(file);
                mediaPlayer.setDataSource(fileInputStream.getFD());
                mediaPlayer.prepare();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mediaPlayer.start();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("onError", what + " " + extra);
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener for it.
                    return true;
                }
            });

            //播放语音时候的状态.
            if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
                mIvProblemVoiceIcon.setBackgroundResource(R.drawable.voice_playing_anim);
                mAnimationDrawable = (AnimationDrawable) mIvProblemVoiceIcon.getBackground();
            } else {
                mIvAnswerVoiceIcon.setBackgroundResource(R.drawable.voice_playing_anim);
                mAnimationDrawable = (AnimationDrawable) mIvAnswerVoiceIcon.getBackground();
            }

            mAnimationDrawable.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mAnimationDrawable.stop();
                    // The icon reset reads mProblemOrAnswer when playback completes, so it resets
                    // the side that is active at that moment.
                    if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
                        mIvProblemVoiceIcon.setBackgroundResource(R.mipmap.new_white_voice3);
                    } else {
                        mIvAnswerVoiceIcon.setBackgroundResource(R.mipmap.new_white_voice3);
                    }
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.ask_question_get_voice_file_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重置上传语音
     */
    private void resetRecording() {
        // Discards the current clip and restores the idle UI. Because the state is set to
        // RecordVoice first, the closing setRecordingVoice call immediately starts a new
        // recording, gated by the permission check.
        isShowVoiceReplayOrFinishFatherLlShow(View.GONE);
        stopRecord();
        resetRecord();
        isShowVoiceBlueAnimIv(View.VISIBLE);
        setVoiceRecordingOrPlayState(getString(R.string.ask_question_click_to_record_voice));
        setVoiceRecordState(AskPlayVoiceEnum.RecordVoice.getValue());
        mVoiceProgressBarPro = 0;
        setProgressBar(mVoiceProgressBarPro);
        setRecordingShowTime("0''");
        stopChronometer();
        resetChronometer();
        setRecordingVoice();
    }

    /**
     * 完成录制
     */
    private void finishRecording() {
        // Stops recording and all playback, resets the recorder UI, shows the finished clip on the
        // active side with its width and length, restores the submit bar, and stores the clip as
        // that side's voice entity.
        resetRecord();
        stopRecord();
        stopPlayJumpVoice();
        stopPlayFinishedVoice();
        isShowVoiceBlueAnimIv(View.VISIBLE);
        setVoiceRecordingOrPlayState(getString(R.string.ask_question_click_to_record_voice));
        setVoiceRecordState(AskPlayVoiceEnum.RecordVoice.getValue());
        mVoiceProgressBarPro = 0;
        setProgressBar(mVoiceProgressBarPro);
        isShowVoiceBlueAnimIv(View.GONE);
        isShowVoiceRedOrBlueIvShow(View.GONE);
        isShowVoiceReplayOrFinishFatherLlShow(View.GONE);
        stopChronometer();
        resetChronometer();
        isShowFinishedVoiceFatherRl(View.VISIBLE);

        // Width and time label use mRecordingTime from the last stop or play, so a 30-second clip
        // shows "30''".
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            setFinishedVoiceLength(mRlProblemVoicePlay);
            showFinishedVoiceTime(mRecordingTime + "''", mTvProblemVoiceTime);
        } else {
            setFinishedVoiceLength(mRlAnswerVoicePlay);
            showFinishedVoiceTime(mRecordingTime + "''", mTvAnswerVoiceTime);
        }

        showCommitFatherLl(View.VISIBLE);
        setInputFatherLlShow(View.GONE);

        // If the size lookup throws, the entity is still built with a size of 0.
        long size = 0;
        try {
            size = AeduFileUtils.getFileSize(mRecordingPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The recorded clip is marked local, and its file type comes from the recording path's
        // extension through getFileType.
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            mProblemVoiceEntity = new HomeworkAttachEntity();
            mProblemVoiceEntity.setIsLocal(BooleanEnum.True.getValue());
            mProblemVoiceEntity.setLocalUrl(mRecordingPath);
            mProblemVoiceEntity.setFileType(getFileType(mRecordingPath));
            mProblemVoiceEntity.setAttachSize(size);
            mProblemVoiceEntity.setAudioLength(mRecordingTime);
        } else {
            mAnswerVoiceEntity = new HomeworkAttachEntity();
            mAnswerVoiceEntity.setIsLocal(BooleanEnum.True.getValue());
            mAnswerVoiceEntity.setLocalUrl(mRecordingPath);
            mAnswerVoiceEntity.setFileType(getFileType(mRecordingPath));
            mAnswerVoiceEntity.setAttachSize(size);
            mAnswerVoiceEntity.setAudioLength(mRecordingTime);
        }
    }

    /**
     * 语音暂停
     */
    private void pauseVoice() {
        // Does nothing when no player exists; otherwise it stops and releases the player, restores
        // the record-area icons, and cancels the one-second timer.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mAnimationDrawable.stop();
            mIvAskQuestionPlayVoiceAnim.setBackgroundResource(R.mipmap.res_app_ask_question_voice_anim);
            isShowVoiceRedOrBlueIvShow(View.VISIBLE);
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
    }

    /**
     * 删除语音
     */
    private void deleteAskVoice() {
        // Stops playback and hides the active side's voice row. A clip loaded from the entry has
        // its id appended to that side's delete ids, and both the recorded entity and the
        // loaded-clip flag are cleared, so the side no longer counts a voice on submit.
        stopPlayFinishedVoice();
        isShowFinishedVoiceFatherRl(View.GONE);
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            for (String jumpProblemAttachId : mJumpProblemAttachIdList) {
                if (mJumpProblemVoiceResourcesEntity != null && jumpProblemAttachId.equals(mJumpProblemVoiceResourcesEntity.getId())) {
                    mQuestionDeleteAttachId = mQuestionDeleteAttachId + mJumpProblemVoiceResourcesEntity.getId() + ",";
                }
            }

            if (mProblemVoiceEntity != null) {
                mProblemVoiceEntity = null;
            }
            mJumpHasProblemVoice = false;
        } else {
            for (String jumpAnswerAttachId : mJumpAnswerAttachIdList) {
                if (mJumpAnswerVoiceResourcesEntity != null && jumpAnswerAttachId.equals(mJumpAnswerVoiceResourcesEntity.getId())) {
                    mAnswerDeleteAttachId = mAnswerDeleteAttachId + mJumpAnswerVoiceResourcesEntity.getId() + ",";
                }
            }

            if (mAnswerVoiceEntity != null) {
                mAnswerVoiceEntity = null;
            }
            mJumpHasAnswerVoice = false;
        }
    }

    /**
     * 录制语音或者播放语音状态
     */
    private void setVoiceRecordingOrPlayState(String state) {
        // Sets the hint text under the record button, such as recording or tap to play.
        mTvAskQuestionRecordVoice.setText(state);
    }

    /**
     * 是否显示播放动画
     */
    private void isShowVoiceBlueAnimIv(int isVisible) {
        // Showing the view also resets its background to the static image, replacing any playing
        // animation left from playVoice.
        mIvAskQuestionPlayVoiceAnim.setVisibility(isVisible);
        if (isVisible == View.VISIBLE) {
            mIvAskQuestionPlayVoiceAnim.setBackgroundResource(R.mipmap.res_app_ask_question_voice_anim);
        }
    }

    /**
     * 开始红色播放按钮循环开始效果
     */
    private void startAlphaAnimation() {
        // Fades the record button from 0 to 1 alpha over 1000 ms and back, repeating without end,
        // to show that recording is in progress.
        voicePlayAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        voicePlayAlphaAnimation.setDuration(1000);
        voicePlayAlphaAnimation.setRepeatCount(Animation.INFINITE);
        voicePlayAlphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        mIvAskQuestionRecordVoice.setAnimation(voicePlayAlphaAnimation);
        voicePlayAlphaAnimation.start();
        mIvAskQuestionRecordVoice.setImageResource(R.mipmap.res_app_ask_question_record_red);
    }

    /**
     * 结束红色按钮循环结束效果
     */
    private void stopAlphaAnimation() {
        // Needs startAlphaAnimation to have run first, because the animation field is only created
        // there.
        voicePlayAlphaAnimation.cancel();
        mIvAskQuestionRecordVoice.clearAnimation();
    }

    /**
     * 结束计时
     */
    private void stopChronometer() {
        // Stops the display from advancing; resetChronometer then rewrites its text, and
        // startChronometer resets the base on the next recording.
        mCmTimeDisplay.stop();
    }

    /**
     * 重置计时
     */
    private void resetChronometer() {
        // Only the text changes; the base is reset the next time startChronometer runs.
        mCmTimeDisplay.setText("00:00");
    }

    /**
     * 设置设置语音文件的类型
     */
    private int getFileType(String path) {
        // Maps the text after the last '.' to a FileTypeEnum value; "dir/name.ext" yields the
        // value for "ext". An empty path, empty suffix or unknown suffix shows a toast and returns
        // 0, and a path with no '.' is parsed whole as the suffix.
        int result = 0;
        if (AeduStringUtil.isEmpty(path)) {
            Toast.makeText(getApplicationContext(), getString(R.string.ask_question_file_wrongful), Toast.LENGTH_SHORT).show();
        } else {
            String fileSuffix = path.substring(path.lastIndexOf(".") + 1);
            if (AeduStringUtil.isEmpty(fileSuffix)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ask_question_file_wrongful), Toast.LENGTH_SHORT).show();
            } else {
                FileTypeEnum typeEnum = FileTypeEnum.parseFromLabel(fileSuffix);
                if (typeEnum == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ask_question_file_wrongful_type), Toast.LENGTH_SHORT).show();
                } else {
                    result = typeEnum.getValue();
                }
            }
        }
        return result;
    }

    /**
     * 设置EditText的高
     */
    private void setEditTextHeight() {
        // Switches the active side's text box to wrap its content once a picture or clip is added
        // below it.
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            mEtProblemTxt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (mProblemOrAnswer == BooleanEnum.False.getValue()) {
            mEtAnswerTxt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 获取录制语音时间，也就是录制语音文件的时长
     */
    private int getDuration(String time) {
        // Expects the chronometer's "MM:SS" text and reads single characters by position. For
        // example, "00:00" gives -2, "00:07" gives 7 and "00:15" gives 15.
        String minuteTens = time.substring(0, 1);
        String minuteOnes = time.substring(1, 2);
        String secondTens = time.substring(3, 4);
        String secondOnes = time.substring(4);

        if (minuteTens.equals("0") && minuteOnes.equals("0")) {
            if (secondTens.equals("0") && Integer.valueOf(secondOnes) < 1) {
                return -2;
            } else if (secondTens.equals("0") && Integer.valueOf(secondOnes) > 1) {
                duration = secondOnes;
                return Integer.valueOf(secondOnes);
            } else {
                duration = secondTens + secondOnes;
                return Integer.valueOf(secondTens + secondOnes);
            }
        } else {
            // Any non-zero minute is reported as 60, which the tick listener uses to stop
            // recording.
            duration = "60";
            return 60;
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen stops both kinds of playback, and any recording in progress once a
        // recorder has been created.
        super.onPause();
        stopPlayJumpVoice();
        stopPlayFinishedVoice();
        if (mRecordingUtils != null) {
            stopRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops local playback on destroy; the player is stopped but not released here.
        stopPlayFinishedVoice();
    }

    /**
     * 设置播放按钮的长度
     */
    private void setFinishedVoiceLength(RelativeLayout relativeLayout) {
        // Scales width by clip length against one minute: 30 seconds gives 30 / 60 = 0.5 of
        // setting_length_800. It is floored at setting_length_200, and the height is fixed at
        // setting_length_100.
        float voiceTimes = mRecordingTime / 60F;// 一分钟为基准,如：30/60
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = (int) (getResources().getDimension(R.dimen.setting_length_800) * voiceTimes);
        if (layoutParams.width <= getResources().getDimension(R.dimen.setting_length_200)) {
            layoutParams.width = (int) (getResources().getDimension(R.dimen.setting_length_200));
        }

        layoutParams.height = (int) (getResources().getDimension(R.dimen.setting_length_100));
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * 显示完成语音父布局
     */
    private void isShowFinishedVoiceFatherRl(int isVisible) {
        // Shows or hides the voice row of the active side only.
        if (mProblemOrAnswer == BooleanEnum.True.getValue()) {
            mRlProblemVoice.setVisibility(isVisible);
        } else {
            mRlAnswerVoice.setVisibility(isVisible);
        }
    }

    /**
     * 显示录制好的语音的时间
     */
    private void showFinishedVoiceTime(String time, TextView textView) {
        textView.setText(time);
    }

    /**
     * 语音状态
     */
    private void setVoiceRecordState(int state) {
        // Writes the record-button state that setRecordingVoice and the onClick toggle read.
        mSoundRecordStart = state;
    }

    /**
     * 语音进度条
     */
    private void setProgressBar(int progress) {
        // Progress values used here range from 0 up to 60, the full-minute value set by
        // stopRecordingVoice.
        mAskQuestionProgressbar.setProgress(progress);
    }

    /**
     * 设置语音提示意图
     */
    private void isShowVoiceRedOrBlueIvShow(int isVisible) {
        mIvAskQuestionRecordVoice.setVisibility(isVisible);
    }

    /**
     * 是否显示重置按钮和完成按钮父布局
     */
    private void isShowVoiceReplayOrFinishFatherLlShow(int isVisible) {
        mLlAskQuestionReplayOrFinish.setVisibility(isVisible);
    }

    /**
     * 停止录制语音
     */
    private void stopRecord() {
        // Dereferences mRecordingUtils, so it needs initRecording to have created it.
        mRecordingUtils.resolveStopRecord();
    }

    /**
     * 停止播放语音
     */
    private void stopPlayJumpVoice() {
        // Stops playback of a loaded clip when one was started through VoicePlayUtils.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
    }

    /**
     * 停止播放语音
     */
    private void stopPlayFinishedVoice() {
        // Only stops an active player and leaves release to the next playFinishedVoice or
        // pauseVoice; an exception from isPlaying in an invalid player state is caught and
        // printed.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置，语言录制之后，点击"重置",重新进行初始化
     */
    private void resetRecord() {
        // Like stopRecord, this needs an existing RecordingUtils from initRecording.
        mRecordingUtils.resolveResetPlay();
    }

    /**
     * 选择输入框类型
     */
    private void setSelectedType(int selectedType) {
        // keyBoardHide reads this mode to pick the panels.
        mSelectedType = selectedType;
    }

    /**
     * 文本框按钮是否选中
     */
    public void setTxtSelectedState(boolean isSelected) {
        // Highlights the text-mode button; the three mode buttons are set together so only one
        // appears selected.
        mBtnAskQuestionTxt.setSelected(isSelected);
    }

    /**
     * 图片按钮是否选中
     */
    public void setPicSelectedState(boolean isSelected) {
        mBtnAskQuestionImg.setSelected(isSelected);
    }

    /**
     * 语音提交按钮是否选中
     */
    public void setVoiceSelectedState(boolean isSelected) {
        mBtnAskQuestionVoice.setSelected(isSelected);
    }

    /**
     * 显示语音录制按钮
     */
    private void showVoiceRecordingLl(int isVisible) {
        // Shows or hides the voice recorder panel.
        mLlAskQuestionSoundRecording.setVisibility(isVisible);
    }

    /**
     * 显示底部提交按钮父布局
     */
    private void showCommitFatherLl(int isVisible) {
        // Shows or hides the bottom bar with the submit button.
        mLlAskQuestionBottomBtn.setVisibility(isVisible);
    }

    /**
     * 显示计时器
     */
    private void setRecordingShowTime(String time) {
        // Updates the seconds label shown while recording and during playback of the recording.
        mTvTimeDisplay.setText(time);
    }

    /**
     * 计时器显示控制，当前不做处理
     */
    private void setChronometerShow(int isVisible) {
    }

    /**
     * 输入框父布局
     */
    private void setInputFatherLlShow(int isVisible) {
        // Shows or hides the input panel that holds the input-type buttons and recorder.
        mLlAskQuestionInputType.setVisibility(isVisible);
    }

    /**
     * 输入框类型父布局
     */
    private void setInputTypeFatherRlShow(int isVisible) {
        // Shows or hides the container for the input-type bar, which keyBoardShow makes visible.
        mRlAskQuestionFather.setVisibility(isVisible);
    }

}
