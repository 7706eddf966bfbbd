/*
 * Lets the current user rate a course version and leave a comment, or shows their existing
 * evaluation read-only. onCreateAfter inflates the layout, binds the views and reads the course
 * version id. Each onResume then asks the presenter for the user's evaluation. The presenter
 * answers through loadEvaluateSuccess or loadEvaluateFail, which switch the screen between an
 * editable form and a read-only display. The submit button routes through onClick to
 * submitCourseEvaluate, which hands the score and comment to the presenter, and the screen closes
 * when the presenter reports success.
 */
package net.ralrivel.project.csu.function.studycourse.courseevaluate.view.impl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.CourseVersionEvaluateEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.courseevaluate.presenter.ICourseEvaluatePresenter;
import net.ralrivel.project.csu.function.studycourse.courseevaluate.presenter.impl.CourseEvaluatePresenterImpl;
import net.ralrivel.project.csu.function.studycourse.courseevaluate.view.ICourseEvaluateView;

/**
 * CourseEvaluateActivity:课程评价
 */

public class CourseEvaluateActivity extends MainframeActivity<ICourseEvaluatePresenter> implements ICourseEvaluateView {

    @BindView(R.id.rb_course_evaluate)
    RatingBar mRbCourseEvaluate;
    @BindView(R.id.tv_evaluate_tip)
    TextView mTvEvaluateTip;
    @BindView(R.id.rl_course_evaluate_content)
    RelativeLayout mEvaluateRl;
    @BindView(R.id.et_course_evaluate_content)
    EditText mEtCourseEvaluateContent;
    @BindView(R.id.tv_evaluate_text_count)
    TextView mTvEvaluateTextCount;
    @BindView(R.id.btn_course_evaluate_submit)
    Button mBtnCourseEvaluateSubmit;
    @BindView(R.id.rl_course_evaluate_submit)
    RelativeLayout mRlCourseEvaluateSubmit;
    /**
     * Course version this screen evaluates, read from the "courseVersionId" intent extra; if the
     * extra is absent it stays null and goes into both request maps as null.
     */
    private String mCourseVersionId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_course_evaluate);
        setHeaderTitle(getString(R.string.course_evaluate));
        // Binding has to follow setContentView, because the required views are looked up in the
        // inflated layout and the lookups fail before it exists.
        ButterKnife.bind(this);
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.course_evaluate);
    }

    private void initView() {
        // The bar starts out editable; loadEvaluateSuccess locks it again when an evaluation
        // already exists.
        mRbCourseEvaluate.setIsIndicator(false);
        mRbCourseEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });
        mEtCourseEvaluateContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the count against 200, so 15 characters shows "15/200"; this
                // listener does not cap the input itself.
                mTvEvaluateTextCount.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected ICourseEvaluatePresenter createPresenter() {
        return new CourseEvaluatePresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the screen each time the user comes back to it, not
        // only when it is first created.
        loadEvaluate();
    }

    private void loadEvaluate() {
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no logged-in user nothing is requested and no loading dialog is shown, so the
        // screen keeps its initial editable state.
        if (user != null) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            params.put("userId", user.getUserId());
            params.put("courseVersionId", mCourseVersionId);
            getPresenter().loadEvaluate(params);
        }
    }

    /**
     * 加载评价成功
     *
     * @param data
     */
    @Override
    public void loadEvaluateSuccess(CourseVersionEvaluateEntity data) {
        // Null data means no evaluation came back, so the form is set up for input in the same way
        // as in loadEvaluateFail.
        if (data == null) {
            mTvEvaluateTip.setText(getString(R.string.course_evaluate_tip_score));
            mRbCourseEvaluate.setIsIndicator(false);
            mEtCourseEvaluateContent.setEnabled(true);
            mTvEvaluateTextCount.setVisibility(View.VISIBLE);
            mRlCourseEvaluateSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvEvaluateTip.setText(getString(R.string.course_evaluate_my_tip));
            // The stored score goes straight into the bar's progress, the same value
            // submitCourseEvaluate reads when sending, so a submitted score comes back unchanged.
            mRbCourseEvaluate.setProgress(data.getScore());
            // A non-empty comment is shown in a disabled field; a null or empty comment hides the
            // whole comment area instead.
            if (data.getComment() != null) {
                if (!StringUtil.isEmpty(data.getComment())) {
                    mEtCourseEvaluateContent.setText(data.getComment());
                    mEtCourseEvaluateContent.setEnabled(false);
                } else {
                    mEvaluateRl.setVisibility(View.GONE);
                }
            } else {
                mEvaluateRl.setVisibility(View.GONE);
            }
            // An existing evaluation makes the screen read-only: the bar stops taking input, and
            // the counter and submit area are hidden.
            mRbCourseEvaluate.setIsIndicator(true);
            mTvEvaluateTextCount.setVisibility(View.GONE);
            mRlCourseEvaluateSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 加载评价失败
     */
    @Override
    public void loadEvaluateFail() {
        mTvEvaluateTip.setText(getString(R.string.course_evaluate_tip_score));
        mRbCourseEvaluate.setIsIndicator(false);
        mEtCourseEvaluateContent.setEnabled(true);
        mTvEvaluateTextCount.setVisibility(View.VISIBLE);
        mRlCourseEvaluateSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 提交评价成功
     */
    @Override
    public void submitEvaluateSuccess() {
        // Closes the screen once the presenter reports that the submission succeeded.
        finish();
    }

    /**
     * 提交评价失败
     */
    @Override
    public void submitEvaluateFail() {

    }

    /**
     * Clicks on the submit button arrive here through the binding's listener; super.onClick is
     * called first, and then only the submit button id is acted on.
     */
    @OnClick(R.id.btn_course_evaluate_submit)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_course_evaluate_submit:
                submitCourseEvaluate();
                break;
        }
    }

    private void submitCourseEvaluate() {
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            // Progress 0 means no star was chosen, so submission is blocked with a toast; any
            // positive progress is sent as its decimal string, so progress 4 becomes "4".
            if (mRbCourseEvaluate.getProgress() == 0) {
                Toast.makeText(this, "请至少评价一个星星", Toast.LENGTH_SHORT).show();
            } else {
                LoadingProgressDialog.showLoadingProgressDialog(this);
                params.put("userId", user.getUserId());
                params.put("courseVersionId", mCourseVersionId);
                params.put("score", String.valueOf(mRbCourseEvaluate.getProgress()));
                // The comment is sent exactly as typed and may be empty.
                params.put("comment", mEtCourseEvaluateContent.getText().toString());
                getPresenter().submitEvaluate(params);
            }
        }
    }
}
