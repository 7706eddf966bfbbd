/*
 * Lets the user write a note for a training course, whose id arrives as the trainCourseId intent
 * extra, and submit it through the presenter. A text watcher keeps mContent and the character
 * counter in step with the edit box. The share icon toggles mShared between "1" and "2". The save
 * button builds a parameter map from these values and the current user. The presenter answers
 * through submitNoteSuccess or submitNoteFail, and both close the loading dialog that the submit
 * step opened.
 */
package net.ralrivel.project.csu.function.note.view.impl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.note.presenter.INoteEditorPresenter;
import net.ralrivel.project.csu.function.note.presenter.impl.NoteEditorPresenterImpl;
import net.ralrivel.project.csu.function.note.view.INoteEditorView;

public class NoteEditorActivity extends MainframeActivity<INoteEditorPresenter> implements INoteEditorView {
    @BindView(R.id.tv_editor_note_one)
    TextView mTvEditorNoteOne;
    @BindView(R.id.et_note_editor_note_content)
    EditText mEtNoteEditorNoteContent;
    @BindView(R.id.tv_note_editor_note_number)
    TextView mTvNoteEditorNoteNumber;
    @BindView(R.id.sv_editor_note_one)
    ScrollView mSvEditorNoteOne;
    @BindView(R.id.view_editor_one)
    View mViewEditorOne;
    @BindView(R.id.cb_note_editor_note_add_time)
    CheckBox mCbNoteEditorNoteAddTime;
    @BindView(R.id.tv_note_editor_note_time)
    TextView mTvNoteEditorNoteTime;
    @BindView(R.id.rl_editor_note_layout)
    RelativeLayout mRlEditorNoteLayout;
    @BindView(R.id.iv_note_editor_note_share)
    ImageView mIvNoteEditorNoteShare;
    @BindView(R.id.btn_note_editor_note_save)
    Button mBtnNoteEditorNoteSave;
    /**
     * Share flag sent as the "shared" parameter: "2" while the toggle is off and "1" while it is
     * on; it starts at "2" to match mIsShared being false.
     */
    private String mShared = "2";
    private String mTrainCourseId;
    private boolean mIsShared = false;
    /**
     * Last text of the edit box, written only by the text watcher, so it stays null until the user
     * first edits.
     */
    private String mContent;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and initView must follow the bind because it uses those fields.
        setContentView(R.layout.activity_note_editor);
        setHeaderTitle(getString(R.string.note_create_title));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.note_create_title);
    }

    private void initView() {
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mEtNoteEditorNoteContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rereads the whole box after each change, so the counter shows the current
                // length; for example, typing "hello" shows "5/200".
                mContent = mEtNoteEditorNoteContent.getText().toString();
                mTvNoteEditorNoteNumber.setText(String.valueOf(mContent.length()) + "/200");
            }
        });
    }

    private void initSubmitNote() {
        // Empty content shows a short toast and sends nothing.
        if (StringUtil.isEmpty(mContent)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        // With no current user nothing is sent and no dialog appears, so the tap has no visible
        // effect.
        if (userEntity != null) {
            params.put("userId", userEntity.getUserId());
            params.put("content", mContent);
            params.put("shared", mShared);
            params.put("trainCourseId", mTrainCourseId);
            getPresenter().submitNote(params);
            // The dialog opens after the request starts and is closed only by the two presenter
            // callbacks below.
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    @Override
    protected INoteEditorPresenter createPresenter() {
        return new NoteEditorPresenterImpl(this, this);
    }

    @Override
    @OnClick({R.id.iv_note_editor_note_share, R.id.btn_note_editor_note_save})
    public void onClick(View view) {
        // The base class handles the click first; the branches below act on the two ids bound
        // through @OnClick.
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.iv_note_editor_note_share) {
            if (!mIsShared) {
                mIvNoteEditorNoteShare.setImageResource(R.mipmap.toggle_button_on);
                mShared = "1";
                mIsShared = true;
            } else {
                mIvNoteEditorNoteShare.setImageResource(R.mipmap.toggle_button_off);
                mShared = "2";
                mIsShared = false;
            }
        } else if (i == R.id.btn_note_editor_note_save) {
            initSubmitNote();
        }
    }

    /**
     * On success the dialog is closed and the activity finishes.
     */
    @Override
    public void submitNoteSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        finish();
    }

    @Override
    public void submitNoteFail() {
        // On failure only the dialog is closed, so the editor stays open with the typed text for
        // another try.
        LoadingProgressDialog.cancelLoadingDialog();
    }
}
