/*
 * Shows the exam entry screen and decides, from values passed in the launching Intent, whether the
 * start area or the result area is visible and whether retry and view-answer are enabled. A click
 * on start or retry sends a do-work check through the presenter. A click on view-answer sends an
 * answer check. The presenter reports back through the IExamStartView callbacks. A do-work success
 * either opens the answering screen or shows a one-button notice for the returned state, and an
 * answer-check success opens the answer screen. Both screens get the same course ids and paper
 * type, and this activity closes after starting either one.
 */
package net.ralrivel.project.csu.function.studycourse.work.examstart.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.dictionary.ExamJudgeFlagEnum;
import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.dictionary.WatchAnswerTimeEnum;
import net.ralrivel.project.corelib.entity.HeartbeatCheckResultEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.examstart.presenter.ExamStartPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.work.examstart.presenter.IExamStartPresenter;

/**
 * Implements IExamStartView so the presenter it creates in createPresenter can call back into it.
 */
public class ExamStartActivity extends MainframeActivity<IExamStartPresenter> implements IExamStartView{
    /**
     * 开始答题提示
     */
    @BindView(R.id.tv_exam_start_tip)
    TextView mTvExamStartTip;
    
    /**
     * 开始答题按钮
     */
    @BindView(R.id.btn_exam_start)
    Button mBtnExamStart;
    
    /**
     * 开始答题布局
     */
    @BindView(R.id.ll_exam_start)
    LinearLayout mLlExamStart;
    
    /**
     * 开始答题提示图片
     */
    @BindView(R.id.iv_exam_start_tip)
    ImageView mIvExamStartTip;
    
    /**
     * 开始答题区
     */
    @BindView(R.id.rl_exam_start)
    RelativeLayout mRlExamStart;
    
    /**
     * 考试后，提示
     */
    @BindView(R.id.tv_exam_score_tip)
    TextView mTvExamScoreTip;
    
    /**
     * 考试后，得分
     */
    @BindView(R.id.tv_exam_score)
    TextView mTvExamScore;
    
    /**
     * 考试后，得分说明
     */
    @BindView(R.id.tv_exam_score_rule)
    TextView mTvExamScoreRule;
    
    /**
     * 考试后，查看答案
     */
    @BindView(R.id.btn_exam_result_resolve)
    Button mBtnExamResultResolve;
    
    /**
     * 考试后，重新考试
     */
    @BindView(R.id.btn_exam_result_retry)
    Button mBtnExamResultRetry;
    
    /**
     * 考试结果区
     */
    @BindView(R.id.rl_exam_result)
    RelativeLayout mRlExamResult;
    
    /**
     * 考试结果提示图片
     */
    @BindView(R.id.iv_exam_result_tip)
    ImageView mIvExamResultTip;
    
    /**
     * 状态
     */
    private int mExamState;
    
    /**
     * 分数
     */
    private int mScore;
    
    /**
     * 是否已达到提交次数
     */
    private boolean mIsLimit;
    
    /**
     * 阅卷标志
     */
    private int mJudgeFlag;
    
    /**
     * 是否限制答题次数
     */
    private boolean mLimitedTime;
    
    /**
     * 答题次数
     */
    private int mExamNum;
    
    /**
     * 最大答题次数
     */
    private int mExamMaxTimes;
    
    /**
     * 查看答案时机
     */
    private int mWatchAnswerTime;
    
    /**
     * 试卷类型
     */
    private int mTestPaperType;
    
    /**
     * 培训课程Id
     */
    private String mTrainCourseId;
    
    /**
     * 课程版本Id
     */
    private String mCourseVersionId;
    
    /**
     * 课程活动Id
     */
    private String mCourseActivityId;
    
    
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_exam_start);
        setHeaderTitle(R.string.study_course_work_start_title);
        // Binding must run before initView: the view fields are null until then. Binding also
        // attaches click listeners, which can mark a button clickable again, so the later
        // setClickable(false) calls must come after it.
        ButterKnife.bind(this);
        // 获取上一页面传递过来的数据
        mExamState = getIntent().getIntExtra("examState", 0);
        mScore = getIntent().getIntExtra("score", 0);
        mLimitedTime = getIntent().getBooleanExtra("limitedTime", false);
        mExamMaxTimes = getIntent().getIntExtra("maxTimes", 0);
        mExamNum = getIntent().getIntExtra("examNum", 0);
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseVersionId = this.getIntent().getStringExtra("courseVersionId");
        mCourseActivityId = this.getIntent().getStringExtra("courseActivityId");
        // Without this extra the paper type defaults to Work.
        mTestPaperType = getIntent().getIntExtra("testPaperType", TestPaperTypeEnum.Work.getValue());
        mWatchAnswerTime = getIntent().getIntExtra("watchAnswerTime", 0);
        mJudgeFlag = getIntent().getIntExtra("judgeFlag", 0);
        initView();
    }
    
    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.study_course_work_start_title);
    }
    
    /**
     * Picks the visible area from state and judge flag. For example, state RightTime with
     * judgeFlag 0 shows the start area, while state Expired with judgeFlag Judged shows the result
     * area. A pair matching neither branch, such as NotTime, leaves both areas as the layout
     * defines them.
     */
    private void initView() {
        // 根据活动状态初始化显示
        if (mExamState == CourseActivityStatusEnum.RightTime.getValue() && (mJudgeFlag == 0 || mJudgeFlag == ExamJudgeFlagEnum.None.getValue())) {
            mRlExamStart.setVisibility(View.VISIBLE);
            mRlExamResult.setVisibility(View.GONE);
        } else if ((mExamState == CourseActivityStatusEnum.RightTime.getValue() || mExamState == CourseActivityStatusEnum.Expired.getValue()) 
                && (mJudgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue() || mJudgeFlag == ExamJudgeFlagEnum.Judged.getValue())) {
            mRlExamStart.setVisibility(View.GONE);
            mRlExamResult.setVisibility(View.VISIBLE);
        }
        // The score is always written, even when the result area stays hidden.
        mTvExamScore.setText(String.valueOf(mScore));
        mTvExamScoreRule.setText(getString(R.string.study_work_exam_score_rule));
        // 根据考试次数和考试状态禁用重新考试按钮
        if ((mExamNum > 0 && mExamState == CourseActivityStatusEnum.Expired.getValue() 
                && mWatchAnswerTime == WatchAnswerTimeEnum.Over.getValue())
            || (mLimitedTime && mExamNum >= mExamMaxTimes)) {
            mBtnExamResultRetry.setTextColor(getResources().getColor(R.color.gray));
            mBtnExamResultRetry.setClickable(false);
        }
        // 不能查看答案时禁用查看答案按钮
        if (mWatchAnswerTime == WatchAnswerTimeEnum.None.getValue() || (mWatchAnswerTime == WatchAnswerTimeEnum.Submited.getValue() && mExamNum <= 0) 
                || (mExamState == CourseActivityStatusEnum.RightTime.getValue() && mWatchAnswerTime == WatchAnswerTimeEnum.Over.getValue())) {
            mBtnExamResultResolve.setTextColor(getResources().getColor(R.color.gray));
            mBtnExamResultResolve.setClickable(false);
        }
    }
    
    @Override
    protected IExamStartPresenter createPresenter() {
        return new ExamStartPresenterImpl(this, this);
    }
    
    /**
     * Start and retry share one path, so both are subject to the same limit flag and the same
     * server check.
     */
    @OnClick({R.id.btn_exam_start, R.id.btn_exam_result_resolve, R.id.btn_exam_result_retry})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_exam_start:
            case R.id.btn_exam_result_retry:
                // The limit flag is only read here; this class does not set it, so it keeps its
                // default of false.
                if (mIsLimit) {
                    showShortToast("已达到提交次数");
                } else {
                    checkDoWork();
                }
                break;
            case R.id.btn_exam_result_resolve:
                checkWorkParse();
                break;
            default:
                break;
        }
    }
    
    /**
     * 作业考试作答验证
     */
    private void checkDoWork() {
        // With no logged-in user nothing is sent and no loading dialog is shown.
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (null == user) {
            return;
        }
        // The dialog opened here is closed by the presenter when the reply arrives.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getUserId());
        params.put("trainCourseId", mTrainCourseId);
        params.put("courseActivityId", mCourseActivityId);
        getPresenter().checkDoWork(params, mTestPaperType);
    }
    
    /**
     * 开始作答
     */
    private void doWork() {
        // The target screen is resolved by the Intent action rather than a class.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WORK_DO);
        intent.putExtra("trainCourseId", mTrainCourseId);
        intent.putExtra("courseVersionId", mCourseVersionId);
        intent.putExtra("courseActivityId", mCourseActivityId);
        intent.putExtra("testPaperType", mTestPaperType);
        ExamStartActivity.this.startActivity(intent);
        // Finishing here takes this screen off the back stack, so going back from the answering
        // screen skips it.
        ExamStartActivity.this.finish();
    }
    
    /**
     * 检查能否查看答案
     */
    private void checkWorkParse() {
        
        // Same user guard and parameters as checkDoWork; only the presenter call differs.
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (null == user) {
            return;
        }
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getUserId());
        params.put("trainCourseId", mTrainCourseId);
        params.put("courseActivityId", mCourseActivityId);
        getPresenter().checkWorkParse(params, mTestPaperType);
    }
    
    /**
     * 查看答案
     */
    private void doWorkParse() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WORK_DO_PARSE);
        intent.putExtra("trainCourseId", mTrainCourseId);
        intent.putExtra("courseVersionId", mCourseVersionId);
        intent.putExtra("courseActivityId", mCourseActivityId);
        intent.putExtra("testPaperType", mTestPaperType);
        ExamStartActivity.this.startActivity(intent);
        ExamStartActivity.this.finish();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void checkWorkParseSuccess() {
        // The server has allowed viewing, so the answer screen opens and this one closes.
        doWorkParse();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void checkWorkParseFail() {
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void checkDoWorkDataSuccess(HeartbeatCheckResultEntity data) {
        // A null result from the do-work check is ignored, with no navigation and no notice.
        if (data == null) {
            return;
        }
        int state = data.getState();
        int judgeFlag = data.getJudgeFlag();
        // These four cases block answering and show a notice. For example, state RightTime with
        // judgeFlag NeedJudge shows the awaiting-judgement text, while RightTime with any other
        // flag goes on to doWork.
        if (state == CourseActivityStatusEnum.NotTime.getValue() || (state == CourseActivityStatusEnum.RightTime.getValue() && judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue()) 
                || state == CourseActivityStatusEnum.Expired.getValue() || state == CourseActivityStatusEnum.NotRange.getValue()) {
            checkExamTime(state, judgeFlag);
        } else {
            doWork();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void checkDoWorkDataFail() {
        
    }
    
    /**
     * 作业考试作答，根据状态提示
     * @param state 活动状态
     * @param judgeFlag 阅卷标志
     */
    private void checkExamTime(int state, int judgeFlag) {
        // The checks are separate ifs, so when more than one matches, the last one sets the text.
        // Callers only reach this for the four blocking cases, each of which sets a message.
        String tipStr = null;
        if (state == CourseActivityStatusEnum.NotTime.getValue()) {
            tipStr = String.format(getString(R.string.exam_start_not_start));
        }
        if (state == CourseActivityStatusEnum.RightTime.getValue() && judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue()) {
            tipStr = getString(R.string.exam_start_uncomments);
        }
        if (state == CourseActivityStatusEnum.Expired.getValue()) {
            tipStr = String.format(getString(R.string.study_work_exam_over));
        }
        if (state == CourseActivityStatusEnum.NotRange.getValue()) {
            tipStr = String.format(getString(R.string.study_work_exam_out_learning_area));
        }
        // The notice cannot be dismissed by tapping outside or pressing back; only its single
        // button closes it.
        NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, tipStr);
        dialog.setCancelButtonTextColor(R.color.royalblue);
        dialog.setButton2Txt("知道了");
        dialog.setCancelable(false);
        dialog.showSingleBtnDialog();
    }
}
