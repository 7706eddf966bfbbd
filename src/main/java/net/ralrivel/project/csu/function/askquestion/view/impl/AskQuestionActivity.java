/*
 * Screen for writing a new question or editing an existing question or reply, with a category,
 * text, up to nine pictures and one voice clip. initIntent picks the mode from "jumpType" and
 * pre-fills text, server pictures and a server voice, and initView then builds the UI from that
 * state. onClick routes taps to the input-mode, picture, recording and submit helpers, while
 * permission prompts and the image picker come back through onActivityResult. Recording moves
 * through mRecordState from idle (RecordVoice) to recording (StopVoice) to recorded (PlayVoice).
 * submit validates the input and hands attachments, deletion ids and upload flags to the
 * presenter, whose callbacks close the loading dialog.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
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

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.EventBusConsts;
import net.ralrivel.project.corelib.dictionary.AskPlayVoiceEnum;
import net.ralrivel.project.corelib.dictionary.AskQuestionJumpTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailReplyEntity;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.RecyclerViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.dialog.AskChoosePicDialog;
import net.ralrivel.project.csu.function.askquestion.dialog.ChooseClassifyDialog;
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionPresenter;
import net.ralrivel.project.csu.function.askquestion.presenter.impl.AskQuestionPresenterImpl;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionView;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskQuestionPicAddAdapter;
import net.ralrivel.project.csu.function.utils.RecordingUtils;
import net.ralrivel.project.csu.function.utils.VoicePlayUtils;

/**
 * 我要提问 / 编辑提问 / 编辑回复（jumpType 取 AskQuestionJumpTypeEnum 的值）：
 * 分类、文字、最多9张图片、一段语音，提交时先上传附件再保存
 */
public class AskQuestionActivity extends MainframeActivity<IAskQuestionPresenter> implements IAskQuestionView {

    @BindView(R.id.rl_ask_list_category)
    RelativeLayout mAskCategoryRl;
    @BindView(R.id.tv_ask_question_category)
    TextView mAskCategoryTv;
    @BindView(R.id.rl_ask_question_txt_content)
    RelativeLayout mAskContentFatherRl;
    @BindView(R.id.et_ask_question_txt)
    EditText mAskContentEt;
    @BindView(R.id.rl_ask_question_txt_blank)
    RelativeLayout mAskContentBlankRl;
    @BindView(R.id.btn_ask_question_delete_txt)
    ImageButton mAskDeleteContentBtn;
    @BindView(R.id.gv_ask_question_attachment)
    RecyclerViewForScrollView mAskPicRv;
    @BindView(R.id.iv_ask_question_voice_icon)
    ImageView mFinishedVoiceHornIv;
    @BindView(R.id.rl_ask_question_voice_play)
    RelativeLayout mFinishedVoicePlayRl;
    @BindView(R.id.tv_ask_question_voice_time)
    TextView mFinishedVoiceTimeTv;
    @BindView(R.id.btn_ask_question_voice_delete)
    ImageButton mFinishedVoiceDeleteBtn;
    @BindView(R.id.rl_ask_question_voice)
    RelativeLayout mFinishedVoiceFatherRl;
    @BindView(R.id.btn_ask_question_submit)
    Button mSubmitBtn;
    @BindView(R.id.ll_ask_question_bottom_btn)
    LinearLayout mCommitFatherLl;
    @BindView(R.id.btn_ask_question_txt)
    ImageButton mInputTxtBtn;
    @BindView(R.id.btn_ask_question_img)
    ImageButton mInputIvBtn;
    @BindView(R.id.btn_ask_question_voice)
    ImageButton mInputVoiceBtn;
    @BindView(R.id.ll_ask_question_input_type)
    LinearLayout mInputFatherLl;
    @BindView(R.id.rl_ask_question_father)
    RelativeLayout mInputTypeFatherRl;
    @BindView(R.id.ll_ask_question_sound_recording)
    LinearLayout mVoiceRecordingLl;
    @BindView(R.id.rl_ask_question_sound_recording_ready)
    RelativeLayout mVoiceRecordingOrPlayRl;
    @BindView(R.id.iv_ask_question_play_voice_anim)
    ImageView mVoiceBlueAnimIv;
    @BindView(R.id.tv_ask_question_record_voice)
    TextView mVoiceRecordingOrPlayTv;
    @BindView(R.id.iv_ask_question_record_voice)
    ImageView mVoiceRedOrBlueIv;
    @BindView(R.id.ask_question_progressbar)
    ProgressBar mVoiceProgressBar;
    @BindView(R.id.ll_ask_question_replay_or_finish)
    LinearLayout mVoiceReplayOrFinishFatherLl;
    @BindView(R.id.ll_ask_question_replay)
    TextView mVoiceReplayTv;
    @BindView(R.id.ll_ask_question_finish)
    TextView mVoiceFinishTv;
    @BindView(R.id.time_display)
    Chronometer mChronometer;
    @BindView(R.id.tv_time_display)
    TextView mTimeChronometerTv;
    @BindView(R.id.ask_question_delete_all_pic_iv)
    ImageView mDeleteAllPicIv;

    /**
     * Counts real pictures only; getPicCount leaves out the trailing "add" tile.
     */
    private static final int MAX_PIC_COUNT = 9;
    /**
     * 录音最长60秒
     */
    private static final int MAX_RECORD_SECONDS = 60;
    /**
     * These request codes must stay distinct, because onActivityResult tells the flows apart by
     * them alone.
     */
    private static final int REQUEST_CODE_ALBUM = 17;
    private static final int REQUEST_CODE_PERMISSIONS_ALBUM = 0x1011;
    private static final int REQUEST_CODE_PERMISSIONS_PHOTOGRAPH = 0x1031;
    private static final int REQUEST_CODE_PERMISSIONS_RECORD = 0x1041;
    private static final int PLAY_VOICE_CODE = 0x1032;
    /**
     * Every entry must be granted before a tap on the record panel starts recording directly.
     */
    private static final String[] RECORD_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * playFinishedVoice always asks for these through PermissionsActivity before playing a server
     * voice, without checking them first.
     */
    private static final String[] PLAY_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * After initIntent this holds one of the three AskQuestionJumpTypeEnum values that the rest of
     * the class checks.
     */
    private int mJumpType;
    /**
     * The ids start empty; mQuestionId and mQuestionAnswerId are filled only in the edit modes and
     * sent only by the matching presenter calls.
     */
    private String mTrainCourseId = "";
    private String mCategoryCode = "";
    private String mQuestionId = "";
    private String mQuestionAnswerId = "";

    /**
     * 图片附件，有图片时最后一项是"添加"按钮
     */
    private List<HomeworkAttachEntity> mAttachList = new ArrayList<>();
    /**
     * The adapter is created on the first showPicList and shares mAttachList, so every change to
     * the list is followed by a refresh.
     */
    private AskQuestionPicAddAdapter mPicAddAdapter;
    /**
     * 编辑时已在服务器上、被用户删掉的附件id
     */
    private List<String> mDeleteAttachIds = new ArrayList<>();
    /**
     * 本次录制完成的语音
     */
    private HomeworkAttachEntity mVoiceEntity;
    /**
     * 编辑时已有的语音
     */
    private AskQuestionListItemEntity mServerVoice;

    /**
     * RecordVoice means a tap starts recording, StopVoice means recording is running and a tap
     * stops it, and PlayVoice means a take exists and a tap plays it.
     */
    private int mRecordState = AskPlayVoiceEnum.RecordVoice.getValue();
    private RecordingUtils mRecordingUtils;
    /**
     * mRecordingSeconds is the live count while recording; mRecordedPath and mRecordedSeconds hold
     * the stopped take until finishRecording or resetRecording.
     */
    private int mRecordingSeconds;
    private String mRecordedPath;
    private int mRecordedSeconds;
    /**
     * Non-null only while local playback is running, so it doubles as the "playing" flag for the
     * play/stop toggles.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set only after playback permission is granted for the server voice.
     */
    private VoicePlayUtils mVoicePlayUtils;

    @Override
    protected IAskQuestionPresenter createPresenter() {
        return new AskQuestionPresenterImpl(this, this);
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.ask_question_title_new);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // Binding must come before initIntent, which writes into mAskContentEt.
        ButterKnife.bind(this);
        ImagePickerUtils.getPicker();
        // initIntent must run before initView, which reads mJumpType, mAttachList and mServerVoice
        // to decide what to show.
        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing extra means a new question.
        mJumpType = intent.getIntExtra("jumpType", AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue());
        String trainCourseId = intent.getStringExtra("trainCourseId");
        mTrainCourseId = trainCourseId == null ? "" : trainCourseId;
        List<AskQuestionListItemEntity> attachList = null;
        String content = null;
        // Edit-question mode: when the "picList" extra is present it replaces the attachment list
        // taken from askEntity.
        if (mJumpType == AskQuestionJumpTypeEnum.ClickAskListEdit.getValue()) {
            AllAskQuestionListEntity.PaginateDataBean askEntity =
                    (AllAskQuestionListEntity.PaginateDataBean) intent.getSerializableExtra("askEntity");
            if (askEntity != null) {
                mQuestionId = askEntity.getId();
                // A null category code is stored as "" so that the equals test in initCategoryData
                // can be run on it.
                mCategoryCode = askEntity.getCategoryCode() == null ? "" : askEntity.getCategoryCode();
                content = askEntity.getContent();
                attachList = askEntity.getAttachResultList();
            }
            @SuppressWarnings("unchecked")
            List<AskQuestionListItemEntity> picList = (List<AskQuestionListItemEntity>) intent.getSerializableExtra("picList");
            if (picList != null) {
                attachList = picList;
            }
            setHeaderTitle(R.string.ask_question_title_edit);
        } else if (mJumpType == AskQuestionJumpTypeEnum.ClickReplyEdit.getValue()) {
            AskQuestionDetailReplyEntity.PaginateDataBean reply =
                    (AskQuestionDetailReplyEntity.PaginateDataBean) intent.getSerializableExtra("replyEntity");
            if (reply != null) {
                mQuestionAnswerId = reply.getId();
                mQuestionId = reply.getQuestionId();
                content = reply.getContent();
                attachList = reply.getAttachResultList();
            }
            setHeaderTitle(R.string.ask_question_title_edit_reply);
        } else {
            // Any unrecognised value is normalised here, so later checks only ever see the three
            // known modes.
            mJumpType = AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue();
            setHeaderTitle(R.string.ask_question_title_new);
        }
        if (StringUtil.isNotEmpty(content)) {
            // Server content may contain HTML, so it is converted to plain text and trimmed before
            // editing.
            mAskContentEt.setText(Html.fromHtml(content).toString().trim());
        }
        if (attachList != null) {
            for (AskQuestionListItemEntity item : attachList) {
                // Items whose file type equals BooleanEnum.True's value are treated as pictures;
                // every other item is taken as the voice.
                if (item.getFileType() == BooleanEnum.True.getValue()) {
                    HomeworkAttachEntity pic = new HomeworkAttachEntity();
                    pic.setId(item.getId());
                    // Marked as not local, and the server id is kept, so that removePicture can
                    // queue the id for deletion.
                    pic.setIsLocal(BooleanEnum.False.getValue());
                    pic.setFileUrl(item.getFileUrl());
                    pic.setAttachmentUrl(item.getFileUrl());
                    // Without a file name, the URL tail after the last '/' is used;
                    // ".../img/a.jpg" gives "a.jpg".
                    pic.setAttachmentName(StringUtil.isEmpty(item.getFileName())
                            ? item.getFileUrl().substring(item.getFileUrl().lastIndexOf('/') + 1) : item.getFileName());
                    pic.setFileType(BooleanEnum.True.getValue());
                    mAttachList.add(pic);
                } else {
                    mServerVoice = item;
                }
            }
        }
    }

    private void initView() {
        // 编辑时分类不能修改（修改接口不带分类）
        mAskCategoryRl.setVisibility(mJumpType == AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue()
                ? View.VISIBLE : View.GONE);
        // The pictures are laid out three per row.
        mAskPicRv.setLayoutManager(new GridLayoutManager(this, 3));
        if (!mAttachList.isEmpty()) {
            // showPicList also appends the trailing "add" tile.
            showPicList();
        } else {
            mAskPicRv.setVisibility(View.GONE);
            mDeleteAllPicIv.setVisibility(View.GONE);
        }
        if (mServerVoice != null) {
            // The bar for a server voice is sized from the audio length it reports.
            showFinishedVoice(mServerVoice.getAudioLength());
        } else {
            mFinishedVoiceFatherRl.setVisibility(View.GONE);
        }
        mVoiceRecordingLl.setVisibility(View.GONE);
        mVoiceReplayOrFinishFatherLl.setVisibility(View.GONE);
        // With a maximum of 60, the progress value equals elapsed seconds.
        mVoiceProgressBar.setMax(MAX_RECORD_SECONDS);
        mVoiceProgressBar.setProgress(0);
        mTimeChronometerTv.setText("0''");
        // The watcher only reacts to later edits, so the clear button's first visibility has to
        // match any prefilled text here.
        mAskDeleteContentBtn.setVisibility(mAskContentEt.length() > 0 ? View.VISIBLE : View.GONE);
        mAskContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAskDeleteContentBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        setInputSelected(mInputTxtBtn);
    }

    @Override
    @OnClick({R.id.tv_ask_question_category, R.id.et_ask_question_txt, R.id.btn_ask_question_delete_txt,
            R.id.rl_ask_question_voice_play, R.id.btn_ask_question_voice_delete, R.id.btn_ask_question_submit,
            R.id.btn_ask_question_txt, R.id.btn_ask_question_img, R.id.btn_ask_question_voice,
            R.id.rl_ask_question_sound_recording_ready, R.id.ll_ask_question_replay, R.id.ll_ask_question_finish,
            R.id.ask_question_delete_all_pic_iv})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_ask_question_category:
                // The dialog is closed by initCategoryData or initFail when the presenter answers.
                LoadingProgressDialog.showLoadingProgressDialog(this);
                getPresenter().loadCategoryData(new HashMap<String, String>());
                break;
            case R.id.et_ask_question_txt:
            case R.id.btn_ask_question_txt:
                // Tapping the text field and tapping the text button both switch back to text
                // input.
                showTextInput();
                break;
            case R.id.btn_ask_question_delete_txt:
                mAskContentEt.setText("");
                break;
            case R.id.btn_ask_question_img:
                setInputSelected(mInputIvBtn);
                // Leaving the voice panel stops an active recording or playback before the picture
                // dialog opens.
                hideVoicePanel();
                addPicture();
                break;
            case R.id.btn_ask_question_voice:
                // Only one voice is allowed, so an existing one must be deleted before recording
                // another.
                if (hasVoice()) {
                    Toast.makeText(this, R.string.ask_question_yet_has_one_delete_and_reset, Toast.LENGTH_SHORT).show();
                } else {
                    setInputSelected(mInputVoiceBtn);
                    hideSoftInput();
                    showVoicePanel();
                }
                break;
            case R.id.rl_ask_question_sound_recording_ready:
                onRecordPanelClick();
                break;
            case R.id.ll_ask_question_replay:
                resetRecording();
                break;
            case R.id.ll_ask_question_finish:
                finishRecording();
                break;
            case R.id.rl_ask_question_voice_play:
                playFinishedVoice();
                break;
            case R.id.btn_ask_question_voice_delete:
                deleteVoice();
                break;
            case R.id.ask_question_delete_all_pic_iv:
                deleteAllPictures();
                break;
            case R.id.btn_ask_question_submit:
                submit();
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- 输入方式

    private void setInputSelected(View selected) {
        // Exactly one of the three input buttons ends up selected.
        mInputTxtBtn.setSelected(selected == mInputTxtBtn);
        mInputIvBtn.setSelected(selected == mInputIvBtn);
        mInputVoiceBtn.setSelected(selected == mInputVoiceBtn);
    }

    private void showTextInput() {
        setInputSelected(mInputTxtBtn);
        hideVoicePanel();
        // The field is made focusable first because requestFocus has no effect on a view that
        // cannot take focus.
        mAskContentEt.setFocusable(true);
        mAskContentEt.setFocusableInTouchMode(true);
        mAskContentEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mAskContentEt, 0);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token is used so the keyboard closes whichever view currently holds
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------- 分类

    @Override
    public void initCategoryData(List<AskQuestionCategoryEntity> categoryList) {
        // Closes the dialog opened when the category row was tapped, whether or not any data came
        // back.
        LoadingProgressDialog.cancelLoadingDialog();
        if (categoryList == null || categoryList.isEmpty()) {
            Toast.makeText(this, R.string.ask_question_no_category, Toast.LENGTH_SHORT).show();
            return;
        }
        for (AskQuestionCategoryEntity entity : categoryList) {
            // Marks the current category so the dialog shows it as chosen; entries with a null
            // code never match.
            entity.setSelected(entity.getCode() != null && entity.getCode().equals(mCategoryCode));
        }
        final ChooseClassifyDialog dialog = new ChooseClassifyDialog(this, categoryList);
        dialog.setOnChooseClickListener(new ChooseClassifyDialog.OnChooseClickListener() {
            @Override
            public void onSelected(AskQuestionCategoryEntity entity) {
                mCategoryCode = entity.getCode();
                mAskCategoryTv.setText(entity.getName());
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // ---------------------------------------------------------------- 图片

    private int getPicCount() {
        int count = 0;
        for (HomeworkAttachEntity entity : mAttachList) {
            if (!entity.isAddButton()) {
                count++;
            }
        }
        return count;
    }

    private void addPicture() {
        // Refuses to open the dialog once nine real pictures are present.
        if (getPicCount() >= MAX_PIC_COUNT) {
            Toast.makeText(this, R.string.ask_question_max_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        final AskChoosePicDialog dialog = new AskChoosePicDialog(this);
        dialog.setOnChooseClickListener(new AskChoosePicDialog.OnChooseClickListener() {
            @Override
            public void onAlbum() {
                // The album path needs camera and read access; taking a photo also needs write
                // access. A missing permission goes through PermissionsActivity and comes back in
                // onActivityResult under the matching code.
                if (isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openPicker(false);
                } else {
                    PermissionsActivity.startActivityForResult(AskQuestionActivity.this, REQUEST_CODE_PERMISSIONS_ALBUM,
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onPhotograph() {
                if (isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openPicker(true);
                } else {
                    PermissionsActivity.startActivityForResult(AskQuestionActivity.this,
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
        // The picker may return only the remaining slots; with 7 pictures the limit is 2.
        ImagePicker.getInstance().setSelectLimit(MAX_PIC_COUNT - getPicCount());
        Intent intent = new Intent(this, ImageGridActivity.class);
        if (takePhoto) {
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        }
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void addPictures(List<ImageItem> items) {
        // A null or empty result from the picker changes nothing.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The "add" tile is taken out first so new pictures are not appended after it; showPicList
        // puts it back at the end.
        removeAddTile();
        for (ImageItem item : items) {
            // Stops at nine pictures even if the picker returned more.
            if (getPicCount() >= MAX_PIC_COUNT) {
                break;
            }
            HomeworkAttachEntity entity = new HomeworkAttachEntity();
            entity.setAttachmentName(item.path.substring(item.path.lastIndexOf('/') + 1));
            entity.setIsLocal(BooleanEnum.True.getValue());
            entity.setLocalUrl(item.path);
            entity.setFileType(BooleanEnum.True.getValue());
            // Records the local file's size, read from disk, for upload.
            entity.setAttachSize(new File(item.path).length());
            // An entity already in the list, as judged by HomeworkAttachEntity.equals, is not
            // added a second time.
            if (!mAttachList.contains(entity)) {
                mAttachList.add(entity);
            }
        }
        showPicList();
    }

    private void removeAddTile() {
        // The loop walks backwards so that removing an item does not shift elements that are still
        // to be checked.
        for (int i = mAttachList.size() - 1; i >= 0; i--) {
            if (mAttachList.get(i).isAddButton()) {
                mAttachList.remove(i);
            }
        }
    }

    /**
     * 显示图片列表，最后一项为"添加"按钮（已满9张时不显示）
     */
    private void showPicList() {
        // This keeps the invariant that there is at most one "add" tile and that it is always
        // last.
        removeAddTile();
        if (mAttachList.isEmpty()) {
            mAskPicRv.setVisibility(View.GONE);
            mDeleteAllPicIv.setVisibility(View.GONE);
            return;
        }
        // With nine pictures no "add" tile is added, so the grid shows exactly the nine.
        if (getPicCount() < MAX_PIC_COUNT) {
            mAttachList.add(new HomeworkAttachEntity(true));
        }
        mAskPicRv.setVisibility(View.VISIBLE);
        mDeleteAllPicIv.setVisibility(View.VISIBLE);
        if (mPicAddAdapter == null) {
            mPicAddAdapter = new AskQuestionPicAddAdapter(this, mAttachList);
            mPicAddAdapter.setOnItemClickListener(new AskQuestionPicAddAdapter.OnItemClickListener() {
                @Override
                public void onAdd() {
                    addPicture();
                }

                @Override
                public void onDelete(int position, boolean isImage) {
                    // Positions outside the list are ignored; after a removal the list is rebuilt
                    // and the adapter refreshed.
                    if (position >= 0 && position < mAttachList.size()) {
                        removePicture(mAttachList.get(position));
                        showPicList();
                    }
                }
            });
            mAskPicRv.setAdapter(mPicAddAdapter);
        } else {
            mPicAddAdapter.notifyDataSetChanged();
        }
    }

    private void removePicture(HomeworkAttachEntity entity) {
        // Only pictures already on the server and carrying an id are queued for deletion; local
        // ones are simply dropped.
        if (entity.getIsLocal() != BooleanEnum.True.getValue() && StringUtil.isNotEmpty(entity.getId())) {
            mDeleteAttachIds.add(entity.getId());
        }
        mAttachList.remove(entity);
    }

    private void deleteAllPictures() {
        // The loop iterates over a copy because removePicture changes mAttachList, which would
        // break iteration over the list itself.
        for (HomeworkAttachEntity entity : new ArrayList<>(mAttachList)) {
            if (!entity.isAddButton()) {
                removePicture(entity);
            }
        }
        showPicList();
    }

    // ---------------------------------------------------------------- 录音

    private boolean hasVoice() {
        // Either a new take or a server voice fills the single voice slot.
        return mVoiceEntity != null || mServerVoice != null;
    }

    private void showVoicePanel() {
        mVoiceRecordingLl.setVisibility(View.VISIBLE);
        // The submit bar is hidden while the voice panel is open, and hideVoicePanel brings it
        // back.
        mCommitFatherLl.setVisibility(View.GONE);
        // Labels are reset only when idle, so a running or recorded take keeps its own labels when
        // the panel reopens.
        if (mRecordState == AskPlayVoiceEnum.RecordVoice.getValue()) {
            mVoiceRecordingOrPlayTv.setText(R.string.ask_question_click_to_record_voice);
            mVoiceRedOrBlueIv.setImageResource(R.mipmap.res_app_ask_question_unrecord);
        }
    }

    private void hideVoicePanel() {
        // Closing the panel mid-recording stops it through stopRecording, so the take is kept
        // rather than lost.
        if (mRecordState == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecording();
        }
        stopLocalPlay();
        mVoiceRecordingLl.setVisibility(View.GONE);
        mCommitFatherLl.setVisibility(View.VISIBLE);
    }

    private void onRecordPanelClick() {
        if (mRecordState == AskPlayVoiceEnum.RecordVoice.getValue()) {
            if (isGranted(RECORD_PERMISSIONS)) {
                startRecording();
            } else {
                PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_RECORD, RECORD_PERMISSIONS);
            }
        } else if (mRecordState == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecording();
        } else if (mRecordState == AskPlayVoiceEnum.PlayVoice.getValue()) {
            // Acts as a play/stop toggle for the recorded take, keyed on whether a player
            // currently exists.
            if (mMediaPlayer != null) {
                stopLocalPlay();
            } else {
                playLocal(mRecordedPath, mVoiceBlueAnimIv);
            }
        }
    }

    private void startRecording() {
        // A fresh RecordingUtils is made for every take.
        mRecordingUtils = new RecordingUtils(this);
        mRecordingUtils.recordingStart();
        mRecordState = AskPlayVoiceEnum.StopVoice.getValue();
        mRecordingSeconds = 0;
        mVoiceProgressBar.setProgress(0);
        mTimeChronometerTv.setText("0''");
        mVoiceRecordingOrPlayTv.setText(R.string.ask_question_recording);
        mVoiceRedOrBlueIv.setImageResource(R.mipmap.res_app_ask_question_record_red);
        mVoiceBlueAnimIv.setVisibility(View.GONE);
        mVoiceReplayOrFinishFatherLl.setVisibility(View.GONE);
        // Elapsed time is always measured from this base, in both the tick handler and
        // stopRecording.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Ticks arriving after recording has stopped are ignored, since the listener stays
                // attached to the chronometer.
                if (mRecordState != AskPlayVoiceEnum.StopVoice.getValue()) {
                    return;
                }
                // For example, 2500 ms elapsed gives 2 seconds through integer division.
                mRecordingSeconds = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                mVoiceProgressBar.setProgress(Math.min(mRecordingSeconds, MAX_RECORD_SECONDS));
                mTimeChronometerTv.setText(mRecordingSeconds + "''");
                // Recording stops automatically at 60 seconds.
                if (mRecordingSeconds >= MAX_RECORD_SECONDS) {
                    stopRecording();
                }
            }
        });
        mChronometer.start();
    }

    private void stopRecording() {
        mChronometer.stop();
        // Seconds are recomputed from the base rather than taken from the last tick, then capped;
        // 61 becomes 60.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000);
        mRecordingSeconds = Math.min(seconds, MAX_RECORD_SECONDS);
        if (mRecordingUtils != null) {
            mRecordingUtils.resolveStopRecord();
        }
        // A take under one second is discarded and the panel goes back to idle.
        if (mRecordingSeconds < 1) {
            Toast.makeText(this, R.string.ask_question_voice_time_too_short, Toast.LENGTH_SHORT).show();
            mRecordState = AskPlayVoiceEnum.RecordVoice.getValue();
            mVoiceRecordingOrPlayTv.setText(R.string.ask_question_click_to_record_voice);
            mVoiceRedOrBlueIv.setImageResource(R.mipmap.res_app_ask_question_unrecord);
            mVoiceProgressBar.setProgress(0);
            mTimeChronometerTv.setText("0''");
            return;
        }
        mRecordedPath = mRecordingUtils == null ? null : mRecordingUtils.recordingPath();
        mRecordedSeconds = mRecordingSeconds;
        // The recorded state makes the next panel tap play the take, and shows the re-record and
        // finish buttons.
        mRecordState = AskPlayVoiceEnum.PlayVoice.getValue();
        mTimeChronometerTv.setText(mRecordedSeconds + "''");
        mVoiceRecordingOrPlayTv.setText(R.string.ask_question_click_play_voice);
        mVoiceRedOrBlueIv.setImageResource(R.mipmap.res_app_ask_question_record_play);
        mVoiceBlueAnimIv.setVisibility(View.VISIBLE);
        mVoiceReplayOrFinishFatherLl.setVisibility(View.VISIBLE);
    }

    /**
     * 重录：丢弃刚录的语音，回到"点击录音"
     */
    private void resetRecording() {
        stopLocalPlay();
        // Drops the current take through RecordingUtils before the state goes back to idle.
        if (mRecordingUtils != null) {
            mRecordingUtils.resolveResetPlay();
        }
        mRecordedPath = null;
        mRecordedSeconds = 0;
        mRecordState = AskPlayVoiceEnum.RecordVoice.getValue();
        mVoiceProgressBar.setProgress(0);
        mTimeChronometerTv.setText("0''");
        mVoiceRecordingOrPlayTv.setText(R.string.ask_question_click_to_record_voice);
        mVoiceRedOrBlueIv.setImageResource(R.mipmap.res_app_ask_question_unrecord);
        mVoiceReplayOrFinishFatherLl.setVisibility(View.GONE);
    }

    /**
     * 完成：把录好的语音作为本次提问的语音附件
     */
    private void finishRecording() {
        stopLocalPlay();
        // Does nothing if there is no kept take, for example after a re-record or a take that was
        // too short.
        if (StringUtil.isEmpty(mRecordedPath)) {
            return;
        }
        mVoiceEntity = new HomeworkAttachEntity();
        mVoiceEntity.setIsLocal(BooleanEnum.True.getValue());
        mVoiceEntity.setLocalUrl(mRecordedPath);
        mVoiceEntity.setAttachmentName(mRecordedPath.substring(mRecordedPath.lastIndexOf('/') + 1));
        mVoiceEntity.setAudioLength(mRecordedSeconds);
        mVoiceEntity.setAttachSize(new File(mRecordedPath).length());
        // The file type is looked up from the extension after the last '.'; an unrecognised
        // extension gives 0.
        FileTypeEnum type = FileTypeEnum.parseFromLabel(mRecordedPath.substring(mRecordedPath.lastIndexOf('.') + 1));
        mVoiceEntity.setFileType(type == null ? 0 : type.getValue());
        // Going back to idle means the panel starts fresh the next time it opens.
        mRecordState = AskPlayVoiceEnum.RecordVoice.getValue();
        mVoiceReplayOrFinishFatherLl.setVisibility(View.GONE);
        mVoiceProgressBar.setProgress(0);
        mTimeChronometerTv.setText("0''");
        hideVoicePanel();
        setInputSelected(mInputTxtBtn);
        showFinishedVoice(mRecordedSeconds);
    }

    private void showFinishedVoice(int seconds) {
        mFinishedVoiceFatherRl.setVisibility(View.VISIBLE);
        mFinishedVoiceTimeTv.setText(seconds + "''");
        // The bar width grows with length up to 60 seconds: 30 seconds gives half of the 700
        // dimension, but never less than the 200 dimension.
        float ratio = Math.min(seconds / 60f, 1f);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFinishedVoicePlayRl.getLayoutParams();
        int min = (int) getResources().getDimension(R.dimen.setting_length_200);
        lp.width = Math.max(min, (int) (getResources().getDimension(R.dimen.setting_length_700) * ratio));
        mFinishedVoicePlayRl.setLayoutParams(lp);
    }

    private void playFinishedVoice() {
        // A local take toggles playback directly. A server voice first goes through the permission
        // screen and is then played by VoicePlayUtils in onActivityResult.
        if (mVoiceEntity != null) {
            if (mMediaPlayer != null) {
                stopLocalPlay();
            } else {
                playLocal(mVoiceEntity.getLocalUrl(), mFinishedVoiceHornIv);
            }
        } else if (mServerVoice != null) {
            PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, PLAY_PERMISSIONS);
        }
    }

    private void deleteVoice() {
        stopLocalPlay();
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
        // A server voice's id is queued so that an edit removes it on the server.
        if (mServerVoice != null && StringUtil.isNotEmpty(mServerVoice.getId())) {
            mDeleteAttachIds.add(mServerVoice.getId());
        }
        // Clearing both fields makes hasVoice false, so the voice button can record a new take.
        mServerVoice = null;
        mVoiceEntity = null;
        mFinishedVoiceFatherRl.setVisibility(View.GONE);
    }

    private void playLocal(String path, ImageView icon) {
        // A missing or empty path shows the failure message and leaves any current playback
        // untouched.
        if (StringUtil.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(this, R.string.ask_question_get_voice_file_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any earlier player is released first, so at most one exists at a time.
        stopLocalPlay();
        final ImageView stateIcon = icon;
        FileInputStream in = null;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            in = new FileInputStream(path);
            // The player is fed the file descriptor; the stream is closed in finally only after
            // prepare has read it.
            mMediaPlayer.setDataSource(in.getFD());
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player is released and the playing icons are reset.
                    stopLocalPlay();
                }
            });
            mMediaPlayer.start();
            stateIcon.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, the partly set-up player is released and mMediaPlayer is cleared.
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
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player never reached a playable
                // state; it is caught so release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Both playing icons are cleared, whichever one was in use.
        mVoiceBlueAnimIv.setSelected(false);
        mFinishedVoiceHornIv.setSelected(false);
    }

    /**
     * Returns false at the first permission that is not granted; an empty list returns true.
     */
    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM) {
            // The picker reports chosen images with RESULT_CODE_ITEMS; any other result leaves the
            // list unchanged.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                @SuppressWarnings("unchecked")
                List<ImageItem> items = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                addPictures(items);
            }
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_ALBUM || requestCode == REQUEST_CODE_PERMISSIONS_PHOTOGRAPH) {
            // PermissionsActivity 授权成功时返回 1
            if (resultCode == 1) {
                // Once granted, the picker reopens in album or camera mode according to which
                // request came back.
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
            // With permission granted but no server voice left, nothing is played.
            if (resultCode == 1 && mServerVoice != null) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                mVoicePlayUtils.setData(this, mServerVoice.getFileUrl(), mServerVoice.getAudioLength(),
                        mFinishedVoiceHornIv);
                mVoicePlayUtils.playVoice();
            } else if (resultCode != 1) {
                Toast.makeText(this, R.string.ask_question_play_voice_permissions_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ---------------------------------------------------------------- 提交

    private boolean hasLocalPicFile() {
        // A local picture counts only if its file still exists on disk.
        for (HomeworkAttachEntity entity : mAttachList) {
            if (!entity.isAddButton() && entity.getIsLocal() == BooleanEnum.True.getValue()
                    && StringUtil.isNotEmpty(entity.getLocalUrl()) && new File(entity.getLocalUrl()).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a copy of the pictures without the "add" tile, for the presenter.
     */
    private List<HomeworkAttachEntity> getPicList() {
        List<HomeworkAttachEntity> list = new ArrayList<>();
        for (HomeworkAttachEntity entity : mAttachList) {
            if (!entity.isAddButton()) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * For example, ids "a" and "b" give "a,b"; an empty list gives "".
     */
    private String joinDeleteIds() {
        StringBuilder sb = new StringBuilder();
        for (String id : mDeleteAttachIds) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    private void submit() {
        // A running recording is stopped first; the take is only attached if finishRecording was
        // used.
        if (mRecordState == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecording();
        }
        String content = mAskContentEt.getText().toString().trim();
        // A category is required only for new questions.
        if (mJumpType == AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue() && StringUtil.isEmpty(mCategoryCode)) {
            Toast.makeText(this, R.string.ask_question_select_category, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean hasLocalPics = hasLocalPicFile();
        // The voice counts as a new upload only if it is a finished local take whose file still
        // exists.
        boolean hasLocalVoice = mVoiceEntity != null && StringUtil.isNotEmpty(mVoiceEntity.getLocalUrl())
                && new File(mVoiceEntity.getLocalUrl()).exists();
        // Rejects a submission that has no text, no pictures and no voice at all.
        if (StringUtil.isEmpty(content) && getPicCount() == 0 && !hasVoice()) {
            Toast.makeText(this, R.string.ask_question_input_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // Text is also required when only server attachments remain; for example, an edit keeping
        // only server pictures with empty text is refused.
        if (StringUtil.isEmpty(content) && !hasLocalPics && !hasLocalVoice) {
            // 没有新的附件要上传时，保存接口要求有文字
            Toast.makeText(this, R.string.ask_question_input_content, Toast.LENGTH_SHORT).show();
            return;
        }
        hideSoftInput();
        LoadingProgressDialog.showLoadingProgressDialog(this);
        List<HomeworkAttachEntity> picList = getPicList();
        // The voice is passed only when it is a new local file; a server voice needs no upload.
        HomeworkAttachEntity voice = hasLocalVoice ? mVoiceEntity : null;
        // Edit-question sends the deletion ids with the question id, and edit-reply sends them
        // with the answer id. A new question sends neither.
        if (mJumpType == AskQuestionJumpTypeEnum.ClickAskListEdit.getValue()) {
            getPresenter().editAsk(mTrainCourseId, voice, picList, mCategoryCode, content, hasLocalPics, hasLocalVoice,
                    joinDeleteIds(), mQuestionId);
        } else if (mJumpType == AskQuestionJumpTypeEnum.ClickReplyEdit.getValue()) {
            getPresenter().editReply(mTrainCourseId, voice, picList, mCategoryCode, content, hasLocalPics, hasLocalVoice,
                    joinDeleteIds(), mQuestionAnswerId);
        } else {
            getPresenter().commitAskData(mTrainCourseId, voice, picList, mCategoryCode, content, hasLocalPics,
                    hasLocalVoice);
        }
    }

    @Override
    public void initFail() {
        // Closes whichever loading dialog, for categories or for submit, is showing.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void commitSuccess(CommonEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(this, R.string.ask_question_commit_success, Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        // For a new question, questionId is still empty.
        data.putExtra("questionId", mQuestionId);
        // For a new question, a list-changed event is posted on the event bus.
        if (mJumpType == AskQuestionJumpTypeEnum.ClickIWangToAsk.getValue()) {
            // 列表在下次 onStart 时重新加载
            EventBusController.BusEvent event = new EventBusController.BusEvent();
            event.arg1 = EventBusConsts.ON_ASK_LIST_CHANGED;
            EventBusController.post(event);
        } else if (mJumpType == AskQuestionJumpTypeEnum.ClickReplyEdit.getValue()) {
            data.putExtra("questionAnswerId", mQuestionAnswerId);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause, recording is stopped (the take is kept), and both local and server playback
        // are halted.
        if (mRecordState == AskPlayVoiceEnum.StopVoice.getValue()) {
            stopRecording();
        }
        stopLocalPlay();
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
    }
}
