/*
 * Runs one homework or test paper on screen, from loading through answering to scoring and
 * submitting. Course ids and the paper type come from the launching intent and are passed to the
 * presenter to load the paper. On success the paper is flattened into mPaperQuestionList and
 * grouped by type into mPaperQuestionMap on a worker thread, then a ViewPager shows one lazily
 * built fragment per top-level question, cached in mFragments. A chronometer, a draggable
 * self-check button, a font-size popup and an answer-sheet popup act on those shared lists.
 * Submitting scores every question, serialises the answers to JSON, sends them through the
 * presenter, then opens the score screen.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduGsonUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.entity.OtsData;
import net.ralrivel.project.corelib.entity.OtsDataResult;
import net.ralrivel.project.corelib.entity.OtsQuestionAnswer;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;
import net.ralrivel.project.csu.function.studycourse.work.convert.OtsDataConvert;
import net.ralrivel.project.csu.function.studycourse.work.util.OtsUtils;
import net.ralrivel.project.csu.function.studycourse.work.workdo.presenter.IWorkDoPresenter;
import net.ralrivel.project.csu.function.studycourse.work.workdo.presenter.WorkDoPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment.BlankFillingFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment.ChoiceQuestionFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment.CompositeQuestionFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment.EssayQuestionFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment.JudgeQuestionFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.popupwindow.AnswerSheetPopupWindow;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.popupwindow.FontSizePopupWindow;

/**
 * 作业做题Activity
 */
public class WorkDoActivity extends MainframeActivity<IWorkDoPresenter> implements IWorkDoView {

    /**
     * Elapsed answering time. It is started from zero when questions load, stopped when tapped to
     * pause, and its text is handed to the self-check screen.
     */
    @BindView(R.id.chronometer_work_do_time)
    Chronometer mChronometerTime;

    /**
     * Floating self-check button. The touch listener in initTestJudgeButton drags it, and a click
     * only opens self-check when the last gesture was a tap.
     */
    @BindView(R.id.btn_work_do_test_judge)
    TextView mBtnTestJudge;

    @BindView(R.id.rl_work_do_header)
    RelativeLayout mRlHeader;

    /**
     * Shown in place of mRlContent whenever loading fails or the paper has no questions.
     */
    @BindView(R.id.layout_work_do_no_data)
    LinearLayout mLayoutNoData;

    @BindView(R.id.rl_work_do_content)
    RelativeLayout mRlContent;

    @BindView(R.id.rl_work_do_question_header)
    RelativeLayout mRlQuestionHeader;

    @BindView(R.id.ll_work_do_right)
    LinearLayout mLlRight;

    /**
     * Visible only while the last question page is selected; see resetSubmitBtnVisible.
     */
    @BindView(R.id.ll_work_do_submit)
    LinearLayout mLlSubmit;

    @BindView(R.id.btn_work_do_submit)
    Button mBtnSubmit;

    @BindView(R.id.tv_work_do_question_type)
    TextView mTvQuestionType;

    /**
     * Shows "current/total", with the current number wrapped in a font tag carrying mMainColor.
     */
    @BindView(R.id.tv_work_do_question_page)
    TextView mTvQuestionPage;

    @BindView(R.id.tv_work_do_font_size)
    TextView mTvFontSize;

    /**
     * One page per top-level question; page i shows mPaperQuestionList.get(i).
     */
    @BindView(R.id.vp_work_do_content)
    ViewPager mVpContent;

    @BindView(R.id.iv_answer_sheet)
    ImageView mIvAnswerSheet;

    @BindView(R.id.btn_work_do_back)
    ImageButton mBtnBack;

    @BindView(R.id.btn_work_do_answer_sheet)
    ImageButton mBtnAnswerSheet;
    /**
     * 列表fragment
     */
    private List<WorkDoBaseFragment> mFragments;

    @BindView(R.id.ll_work_do_question_name)
    LinearLayout mLlQuestionName;
    @BindView(R.id.tv_work_do_question_name)
    TextView mTvQuestionName;
    /**
     * Created on the first font-size tap and reused afterwards.
     */
    private FontSizePopupWindow mFontSizePopupWindow;
    /**
     * Created on the first answer-sheet tap with the mPaperQuestionMap of that moment, then
     * reused.
     */
    private AnswerSheetPopupWindow mAnswerSheetPopupWindow;

    /**
     * 当前选中位置
     */
    private int mCurrentPage;
    /**
     * Milliseconds already elapsed when the timer was paused. Resuming rebases the chronometer by
     * this amount so paused time is not counted, then it is reset to 0.
     */
    private long mLastTime;

    /**
     * Flat list of top-level questions from the loaded paper. Its index equals the pager position
     * and each entity's getIndex(); composite entries carry their sub-questions.
     */
    private ArrayList<PaperQuestionEntity> mPaperQuestionList;
    /**
     * 主题色
     */
    private int mMainColor;
    /**
     * The same entities as mPaperQuestionList grouped by question type. It feeds the answer sheet,
     * the unanswered count and the self-check and score screens.
     */
    private HashMap<Integer, List<PaperQuestionEntity>> mPaperQuestionMap;
    /**
     * 答题控件所在界面
     */
    private View mContent;
    /**
     * 屏幕宽
     */
    private int mScreenWidth;
    /**
     * 屏幕高
     */
    private int mScreenHeight;
    /**
     * 控件按下的位置
     */
    private int mDownX;
    /**
     * Raw screen coordinates at ACTION_DOWN (mDownX and mDownY), compared at ACTION_UP to tell a
     * tap from a drag.
     */
    private int mDownY;
    /**
     * 控件点击/移动
     */
    private boolean mClickOrMove = true;
    /**
     * 是否已经测量
     */
    private boolean mHasMeasured = false;
    /**
     * 当前测试成绩
     */
    private float mCurrentScore;
    /**
     * 总题数
     */
    private int mTotalCount;
    /**
     * 总对题数
     */
    private int mRightTotalCount;

    /**
     * Question count produced by computePaperCurrentScore. Each non-composite question adds 1 and
     * each sub-question of a composite adds 1, so 3 questions where one is a composite with 4
     * sub-questions give 6 here but 3 in mTotalCount.
     */
    private int mALLTotalCount;

    /**
     * Loaded paper payload. Its ids go into the submission, and the whole object is handed to the
     * self-check screen.
     */
    private OtsData mOtsData;

    private String mTrainCourseId;

    private String mCourseVersionId;

    private String mCourseActivityId;

    /**
     * Defaults to the Work value when the intent has no extra. It is passed to the presenter on
     * load and submit and forwarded to the next screens.
     */
    private int mTestPaperType;

    /**
     * Starts at 18 and is replaced by the popup choice (16, 19 or 22). Fragments created later
     * read it in getItem.
     */
    private float mCurrentFontSize = 18;

    /**
     * 根布局
     */
    private View mRootView;

    /**
     * Order matters here: views must be bound after setContentView and before initView touches
     * them, and the intent extras must be read before initData builds the load request from them.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The root is kept because the answer-sheet popup is shown centred on it.
        mRootView = getLayoutInflater().inflate(R.layout.activity_work_do, null);
        setContentView(mRootView);
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);

        mMainColor = getResources().getColor(R.color.common_main_color);

        // These ids are only forwarded: to the load request and to the self-check and score
        // intents.
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        mCourseActivityId = getIntent().getStringExtra("courseActivityId");

        mTestPaperType = getIntent().getIntExtra("testPaperType", TestPaperTypeEnum.Work.getValue());

        // initView installs the page listener before initData starts the load that will set the
        // pager adapter.
        initView();
        initData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_work_do_title);
    }

    private void initView() {

        // Keeps mCurrentPage, the type label, the page counter and the submit button in step with
        // the selected page.
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // Safe to index only because this listener fires after loadDataSuccess has set
                // both the list and the adapter.
                PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);
                mTvQuestionType.setText(paperQuestionEntity.getQuestionTypeName());
                // For position 2 of 10 questions this shows 3/10, with the 3 inside the font tag.
                mTvQuestionPage.setText(Html.fromHtml("<font color=\"" + mMainColor + "\">" + (position + 1) + "</font>" + "/" + mTotalCount));

                resetSubmitBtnVisible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        initTestJudgeButton();
    }

    /**
     * Before loading, mTotalCount is 0, so page 0 is compared with -1 and the button stays hidden.
     * With 5 questions it appears only on page 4.
     */
    private void resetSubmitBtnVisible() {
        mLlSubmit.setVisibility((mCurrentPage == mTotalCount - 1) ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化事件
     */
    private void initTestJudgeButton() {
        // The content view is measured so dragging can be clamped to the area the activity
        // actually occupies.
        mContent = this.getWindow().findViewById(android.R.id.content);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        // Display metrics are only a first guess for the height; the pre-draw listener below
        // replaces it with the content view's measured height.
        mScreenHeight = dm.heightPixels;

        ViewTreeObserver vto = mContent.getViewTreeObserver();
        // The listener stays registered and runs before every draw, but mHasMeasured makes it take
        // the height only once. Returning true lets each draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!mHasMeasured) {
                    mScreenHeight = mContent.getMeasuredHeight();
                    mHasMeasured = true;
                }
                return true;
            }
        });
        // 当前控件触摸 事件监听
        mBtnTestJudge.setOnTouchListener(new View.OnTouchListener() {

            // Raw position of the previous event, kept per listener, so each ACTION_MOVE moves the
            // button only by the distance since the last event.
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_DOWN records the start position, ACTION_MOVE drags the button, and
                // ACTION_UP decides whether the gesture was a tap.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        lastX = (int) event.getRawX();

                        lastY = (int) event.getRawY();

                        // 存储控件按下的位置
                        mDownX = lastX;

                        mDownY = lastY;

                        break;

                    case MotionEvent.ACTION_MOVE:

                        // The deltas come from raw screen coordinates but are applied to the
                        // view's layout edges.
                        int dx = (int) event.getRawX() - lastX;

                        int dy = (int) event.getRawY() - lastY;

                        int left = v.getLeft() + dx;

                        int top = v.getTop() + dy;

                        int right = v.getRight() + dx;

                        int bottom = v.getBottom() + dy;

                        //不能移出屏幕
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }

                        if (right > mScreenWidth) {
                            right = mScreenWidth;
                            left = right - v.getWidth();
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }

                        if (bottom > mScreenHeight) {
                            bottom = mScreenHeight;
                            top = bottom - v.getHeight();
                        }
                        // Moves the button by setting its bounds directly, without changing its
                        // layout params.
                        v.layout(left, top, right, bottom);

                        lastX = (int) event.getRawX();

                        lastY = (int) event.getRawY();

                        break;

                    case MotionEvent.ACTION_UP:

                        // The tolerance is 5px on each axis. Down at (200,300) and up at (203,304)
                        // counts as a tap; up at (210,300) counts as a move.
                        if (Math.abs((int) (event.getRawX() - mDownX)) <= 5 && Math.abs((int) (event.getRawY() - mDownY)) <= 5) {
                            // 移动距离很小，视为点击
                            mClickOrMove = true;
                        } else {
                            mClickOrMove = false;
                        }

                        break;

                }

                // The event is not consumed, so the view's own handling still fires the bound
                // click. That click runs after this ACTION_UP, so it sees the updated
                // mClickOrMove.
                return false;
            }
        });
    }

    /**
     * 加载初始数据
     */
    private void initData() {
        // With no logged-in user nothing is requested and no loading dialog appears.
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }


        // The dialog is dismissed by the load callbacks below.
        LoadingProgressDialog.showLoadingProgressDialog(WorkDoActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getUserId());
        params.put("userName", user.getUserName());
        params.put("trainCourseId", mTrainCourseId);
        params.put("courseActivityId", mCourseActivityId);
        // The outcome is handled in loadDataSuccess and loadDataFail below.
        getPresenter().loadData(params, mTestPaperType);
    }

    @Override
    protected IWorkDoPresenter createPresenter() {
        return new WorkDoPresenterImpl(this, this);
    }


    /**
     * ButterKnife routes all six bound views here. Tapping the chronometer itself pauses the work.
     */
    @Override
    @OnClick({R.id.btn_work_do_submit, R.id.btn_work_do_test_judge, R.id.btn_work_do_back, R.id.chronometer_work_do_time,
            R.id.tv_work_do_font_size, R.id.btn_work_do_answer_sheet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_work_do_back:
                exitDoWorkConfirmDialog();
                break;
            case R.id.btn_work_do_submit:
                submitQuestion();
                break;
            case R.id.btn_work_do_test_judge:
                doTestJudge();
                break;
            case R.id.chronometer_work_do_time:
                pauseDoWork();
                break;
            case R.id.tv_work_do_font_size:
                showFontSize();
                break;
            case R.id.btn_work_do_answer_sheet:
                showAnswerSheet();
                break;
            default:
                break;
        }
    }

    /**
     * 退出作业确认弹框
     */
    private void exitDoWorkConfirmDialog() {
        // Confirm closes this screen; cancel only closes the dialog.
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this,
                "确定要退出练习?", "确定", "取消");
        dialog.setConfirmButtonTextColor(R.color.royalblue);
        dialog.setCancelButtonTextColor(R.color.gray);
        dialog.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定退出做题界面
                finish();
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消退出框
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击暂停
     */
    private void pauseDoWork() {
        // The timer is stopped before the elapsed time is read so the value matches what is shown.
        // checkQuestion then offers resume or restart.
        mChronometerTime.stop();
        // For example, base 1000 and now 61000 give mLastTime 60000, one minute of answering.
        mLastTime = SystemClock.elapsedRealtime() - mChronometerTime.getBase();
        checkQuestion();
    }

    /**
     * 显示字体变化的菜单
     */
    private void showFontSize() {
        // The chosen size is applied at once to every fragment built so far. Null slots are pages
        // not built yet; those pick up mCurrentFontSize when getItem creates them.
        if (null == mFontSizePopupWindow) {
            mFontSizePopupWindow = new FontSizePopupWindow(this, new float[]{16f, 19f, 22f});
            mFontSizePopupWindow.setOnChildClickListener(new FontSizePopupWindow.OnChildClickListener() {
                @Override
                public void onItemClick(float mCurrentFontSize) {
                    WorkDoActivity.this.mCurrentFontSize = mCurrentFontSize;
                    for (int i = 0; i < mFragments.size(); i++)
                        if (mFragments.get(i) != null)
                            mFragments.get(i).setTextSize(WorkDoActivity.this.mCurrentFontSize);
                }
            });
        }
        mFontSizePopupWindow.showPopupWindow(mTvFontSize);
    }

    /**
     * 显示答题卡
     */
    private void showAnswerSheet() {
        // The item listener sends the reported position straight to the pager. The submit listener
        // closes the sheet first, then submits.
        if (mAnswerSheetPopupWindow == null) {
            mAnswerSheetPopupWindow = new AnswerSheetPopupWindow(this, mPaperQuestionMap);
            mAnswerSheetPopupWindow.setOnChildClickListener(new AnswerSheetPopupWindow.OnChildClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mVpContent != null) {
                        mVpContent.setCurrentItem(position);
                    }
                }
            });

            mAnswerSheetPopupWindow.setOnSubmitClickListener(new AnswerSheetPopupWindow.OnSubmitClickListener() {
                @Override
                public void onClick() {
                    mAnswerSheetPopupWindow.dismiss();
                    submitQuestion();
                }
            });
        }
        // Centred over the whole screen using the stored root view.
        mAnswerSheetPopupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
    }


    /**
     * 提交题目
     */
    private void submitQuestion() {
        // Scoring runs on a worker thread and the presenter call goes back to the UI thread.
        // computePaperCurrentScore must run before the answer JSON is built, because the answer
        // builders read each entity's isRight flag that it sets.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        final Map<String, String> params = new HashMap<String, String>();
        //计算答题分数
        AppContext.getInstance().executeThread(new Runnable() {

            @Override
            public void run() {
                computePaperCurrentScore();
                // The user is read again here instead of being cached, so submission uses whoever
                // is current at that moment.
                params.put("userId", UserManager.getInstance().getCurrentUserId());
                params.put("userName", UserManager.getInstance().getCurrentUser().getUserName());
                params.put("arrangementId", mOtsData.getArrangementId());
                params.put("resourcePackageId", mOtsData.getResourcePackageId());
                params.put("answerPaperRecordId", mOtsData.getAnswerPaperRecordId());
                params.put("studentTestActivityScoreId", mOtsData.getStudentTestActivityScoreId());
                // The JSON has the form {"questionAnswerList":[...]} built from
                // mPaperQuestionList.
                params.put("paperAnswerResult", getPaperAnswerResultJsonString());
                // The presenter is called from the UI thread, as in initData.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().submitData(params, mTestPaperType);
                    }
                });
            }
        });
    }

    /**
     * 获取paperAnswerResult Json 字符串
     *
     * @return
     */
    private String getPaperAnswerResultJsonString() {
        Map<String, Object> paperAnswerResultMap = new HashMap<String, Object>();
        paperAnswerResultMap.put("questionAnswerList", getQuestionAnswerList(mPaperQuestionList));
        return AeduGsonUtils.toJson(paperAnswerResultMap);
    }

    /**
     * 获取otsQuestionAnswerList（自测页的提交也用它）
     *
     * @return
     */
    public static List<OtsQuestionAnswer> getQuestionAnswerList(List<PaperQuestionEntity> paperQuestionList) {
        // Static so other screens can build the same list, as the Javadoc notes. Unanswered
        // questions are left out. A composite is added only when at least one of its single,
        // judgement or multi-choice sub-questions is answered; other sub-question types are
        // ignored.
        List<OtsQuestionAnswer> otsQuestionAnswerList = new ArrayList<OtsQuestionAnswer>();
        for (PaperQuestionEntity entity : paperQuestionList) {
            // Non-composite questions pick a builder by type. A type with no builder leaves answer
            // null, and the question is skipped.
            if (entity.getQuestionType() != QuestionTypeEnum.Composite.getValue()) {
                OtsQuestionAnswer answer = null;
                if (entity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    answer = getMultiSelectionAnswer(entity);
                } else if (entity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                        || entity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    answer = getSingleSelectionAnswer(entity);
                } else if (entity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    answer = getBlankFillingAnswer(entity);
                } else if (entity.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                    answer = getEssayQuestionAnswer(entity);
                }
                // The builders leave content unset when nothing was chosen, so this check is what
                // drops unanswered questions.
                if (answer != null && AeduStringUtil.isNotEmpty(answer.getContent())) {
                    answer.setQuestionId(entity.getQuestionId());
                    otsQuestionAnswerList.add(answer);
                }
            } else {
                // A composite becomes one answer whose sub-answer list holds only the answered
                // sub-questions, each tagged with its own question id.
                boolean isAnswered = false;
                OtsQuestionAnswer answer = new OtsQuestionAnswer();
                answer.setQuestionId(entity.getQuestionId());
                // Sub-questions are read without a null check, so every composite entry must carry
                // a sub-question list.
                List<PaperQuestionEntity> subQuestionList = entity.getsubquestionList();
                List<OtsQuestionAnswer> otsSubQuestionAnswerList = new ArrayList<OtsQuestionAnswer>();
                for (int i = 0; i < subQuestionList.size(); i++) {
                    PaperQuestionEntity subEntity = subQuestionList.get(i);
                    OtsQuestionAnswer subAnswer = null;
                    if (subEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                            || subEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                        subAnswer = getSingleSelectionAnswer(subEntity);
                    } else if (subEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                        subAnswer = getMultiSelectionAnswer(subEntity);
                    }
                    if (subAnswer != null && AeduStringUtil.isNotEmpty(subAnswer.getContent())) {
                        subAnswer.setQuestionId(subEntity.getQuestionId());
                        otsSubQuestionAnswerList.add(subAnswer);
                        isAnswered = true;
                    }
                }
                // If no sub-question was answered, the composite is left out entirely.
                if (isAnswered) {
                    answer.setSubQuestionAnswerList(otsSubQuestionAnswerList);
                    otsQuestionAnswerList.add(answer);
                }
            }
        }
        return otsQuestionAnswerList;
    }

    /**
     * 获取多选题答案
     *
     * @param entity
     * @return
     */
    private static OtsQuestionAnswer getMultiSelectionAnswer(PaperQuestionEntity entity) {
        // Collects the numbers of all checked options in option order. For example, options 1 and
        // 3 checked give {"idList":["1","3"]}. If none are checked, content and the right flag
        // stay unset and the caller skips the answer.
        OtsQuestionAnswer answer = new OtsQuestionAnswer();

        List<String> idList = new ArrayList<String>();
        for (int j = 0; j < entity.getOptions().size(); j++) {
            PaperOptionEntity optionEntity = entity.getOptions().get(j);
            if (optionEntity.isChecked()) {
                idList.add(String.valueOf(optionEntity.getNumber()));
            }
        }
        if (!idList.isEmpty()) {
            Map<String, List<String>> multiAnswerMap = new HashMap<String, List<String>>();
            multiAnswerMap.put("idList", idList);
            answer.setContent(AeduGsonUtils.toJson(multiAnswerMap));
            // Right flag encoding: 1 when the entity is marked right, 2 otherwise. The flag comes
            // from computePaperCurrentScore.
            answer.setRight(entity.isRight() ? 1 : 2);
        }
        return answer;
    }

    /**
     * 获取单选题、判断题答案
     *
     * @param entity
     * @return
     */
    private static OtsQuestionAnswer getSingleSelectionAnswer(PaperQuestionEntity entity) {
        // Keeps the number of the last checked option, so even with several checked only one id is
        // sent, for example {"id":"2"}.
        OtsQuestionAnswer answer = new OtsQuestionAnswer();
        String answerStr = "";
        for (int j = 0; j < entity.getOptions().size(); j++) {
            PaperOptionEntity optionEntity = entity.getOptions().get(j);
            if (optionEntity.isChecked()) {
                answerStr = String.valueOf(optionEntity.getNumber());
            }
        }
        // An empty string means no option is checked; content then stays unset and the caller
        // skips this question.
        if (AeduStringUtil.isNotEmpty(answerStr)) {
            Map<String, String> answerMap = new HashMap<String, String>();
            answerMap.put("id", answerStr);
            answer.setContent(AeduGsonUtils.toJson(answerMap));
            answer.setRight(entity.isRight() ? 1 : 2);
        }
        return answer;
    }

    /**
     * 获取填空题答案
     *
     * @param entity
     * @return
     */
    private static OtsQuestionAnswer getBlankFillingAnswer(PaperQuestionEntity entity) {
        // Turns each blank-index to text entry into {"id","content"}, giving for example
        // {"pairList":[{"id":"1","content":"x"}]}. Pair order follows the HashMap's iteration
        // order. Content and the right flag are set even when there are no pairs.
        OtsQuestionAnswer answer = new OtsQuestionAnswer();
        Map<String, List<Map<String, String>>> blankFillingAnswerMap = new HashMap<String, List<Map<String, String>>>();
        List<Map<String, String>> pairList = new ArrayList<Map<String, String>>();
        HashMap<Integer, String> userBlankFillingAnswerMap = entity.getUserBlankFillingAnswer();
        if (userBlankFillingAnswerMap != null && !userBlankFillingAnswerMap.isEmpty()) {
            Iterator<Map.Entry<Integer, String>> iterator = userBlankFillingAnswerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> item = iterator.next();
                Map<String, String> result = new HashMap<String, String>();
                // The empty-string prefix does not change the value; the key is sent as its
                // decimal string.
                result.put("id", "" + String.valueOf(item.getKey()));
                result.put("content", item.getValue());
                pairList.add(result);
            }
        }
        blankFillingAnswerMap.put("pairList", pairList);
        answer.setContent(AeduGsonUtils.toJson(blankFillingAnswerMap));
        answer.setRight(entity.isRight() ? 1 : 2);
        return answer;
    }

    /**
     * 获取简答题答案
     *
     * @param entity
     * @return
     */
    private static OtsQuestionAnswer getEssayQuestionAnswer(PaperQuestionEntity entity) {
        // Wraps the user's short answer as {"content": ...} and sets the right flag from the
        // entity.
        OtsQuestionAnswer answer = new OtsQuestionAnswer();
        Map<String, String> result = new HashMap<String, String>();
        result.put("content", entity.getUserShortAnswer());
        answer.setContent(AeduGsonUtils.toJson(result));
        answer.setRight(entity.isRight() ? 1 : 2);
        return answer;
    }

    /**
     * A null result is ignored. A result without a paper disables the toolbar controls and shows
     * the no-data view. Otherwise the paper is converted on a worker thread and the pager is built
     * on the UI thread.
     */
    @Override
    public void loadDataSuccess(OtsDataResult data) {
        if (data == null) {
            return;
        }
        mOtsData = data.getOtsData();

        if (mOtsData == null || mOtsData.getPaper() == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            mChronometerTime.setClickable(false);
            mTvFontSize.setClickable(false);
            mBtnTestJudge.setClickable(false);
            mBtnAnswerSheet.setClickable(false);

            mRlContent.setVisibility(View.GONE);
            mLayoutNoData.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // The worker writes mPaperQuestionList and mPaperQuestionMap; the UI runnable reads
            // them only after the worker has set both.
            AppContext.getInstance().executeThread(new Runnable() {
                @Override
                public void run() {
                    // The cast needs the converter to return an ArrayList.
                    mPaperQuestionList = (ArrayList<PaperQuestionEntity>) OtsDataConvert.otsDataConvert2List(mOtsData.getPaper());
                    mPaperQuestionMap = getSplitPaperQuestionEntityList(mPaperQuestionList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            // A paper that converts to no questions gets the same no-data view as
                            // a missing paper.
                            if (mPaperQuestionList == null || mPaperQuestionList.isEmpty()) {
                                mChronometerTime.setClickable(false);
                                mTvFontSize.setClickable(false);
                                mBtnTestJudge.setClickable(false);

                                mRlContent.setVisibility(View.GONE);
                                mLayoutNoData.setVisibility(View.VISIBLE);
                                return;
                            }

                            mChronometerTime.setClickable(true);
                            mTvFontSize.setClickable(true);
                            mBtnTestJudge.setClickable(true);
                            mBtnAnswerSheet.setClickable(true);

                            mRlContent.setVisibility(View.VISIBLE);
                            mLayoutNoData.setVisibility(View.GONE);

                            // mTotalCount counts only top-level pages; sub-questions are not
                            // included.
                            mTotalCount = mPaperQuestionList.size();
                            // Filled with nulls so getItem can set by position and the font-size
                            // loop can skip pages not built yet. setIndex stores each entity's
                            // page number, which the auto-advance listeners read back.
                            mFragments = new ArrayList<WorkDoBaseFragment>(mTotalCount);
                            for (int i = 0; i < mTotalCount; i++) {
                                PaperQuestionEntity entity = mPaperQuestionList.get(i);
                                entity.setIndex(i);
                                mFragments.add(null);
                            }
                            QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
                            mVpContent.setAdapter(questionPagerAdapter);
                            // The first page's labels are set by hand because onPageSelected is
                            // not called for the initial item.
                            mTvQuestionType.setText(mPaperQuestionList.get(0).getQuestionTypeName());
                            mTvQuestionPage.setText(Html.fromHtml("<font color=\"" + mMainColor + "\">1</font>" + "/" + mTotalCount));
                            // The timer counts from zero once questions are on screen.
                            mChronometerTime.setBase(SystemClock.elapsedRealtime());
                            mChronometerTime.start();

                            resetSubmitBtnVisible();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Shown only if scheduling the background work throws.
            showShortToast("数据加载失败，请稍后重试！");
        }

    }

    /**
     * Request 1001 is the self-check screen opened by doTestJudge. Result 1002 with data jumps to
     * the question at the returned index, defaulting to 0. RESULT_OK closes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1002 && data != null) {
                // 自测页点了题号：跳到该题
                mVpContent.setCurrentItem(data.getIntExtra("index", 0));
            } else if (resultCode == RESULT_OK) {
                // 已在自测页提交
                finish();
            }
        }
    }

    /**
     * Disables the toolbar controls and shows the no-data view. Only detailCode 30 also shows the
     * message in a non-cancelable single-button dialog.
     */
    @Override
    public void loadDataFail(int detailCode, String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        mChronometerTime.setClickable(false);
        mTvFontSize.setClickable(false);
        mBtnTestJudge.setClickable(false);
        mBtnAnswerSheet.setClickable(false);

        mRlContent.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);

        if (detailCode == 30) {
            NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(WorkDoActivity.this, msg);
            dialog.setCancelButtonTextColor(R.color.royalblue);
            dialog.setButton2Txt("知道了");
            dialog.setCancelable(false);
            dialog.showSingleBtnDialog();
        }
    }


    /**
     * The entities in mPaperQuestionMap now carry the isRight flags set during submission, and the
     * locally computed score and counts travel with the server's final score. RESULT_OK is set
     * before finishing so a caller that started this screen for a result sees success.
     */
    @Override
    public void submitDataSuccess(SubmitWorkDataEntity data) {
        if (data != null) {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEST_SCORE);
            intent.putExtra("questionMap", mPaperQuestionMap);
            //最终分数
            intent.putExtra("finalScore", data.getCurrentScore());
            //当前得分
            intent.putExtra("currentScore", mCurrentScore);
            //总题数
            intent.putExtra("totalCount", mALLTotalCount);
            //答对总数
            intent.putExtra("rightTotalCount", mRightTotalCount);
            intent.putExtra("trainCourseId", mTrainCourseId);
            intent.putExtra("courseVersionId", mCourseVersionId);
            intent.putExtra("courseActivityId", mCourseActivityId);
            intent.putExtra("testPaperType", mTestPaperType);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void submitDataFail() {
        // Nothing else changes on failure, so the user can submit again.
        showShortToast("提交失败，请稍后重试！");
    }


    /**
     * 题目切换适配器
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter implements
            WorkDoBaseFragment.OnOptionCheckChangeListener {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reports 0 until the question list is loaded.
         */
        @Override
        public int getCount() {
            return mPaperQuestionList == null ? 0 : mPaperQuestionList.size();
        }

        /**
         * Returns the cached fragment for a position if one exists, otherwise builds one by
         * question type and stores it in mFragments. Later requests for the same position get that
         * same instance back. Choice and judgement fragments report option changes to this
         * adapter, and composite fragments report paging.
         */
        @Override
        public Fragment getItem(int position) {
            WorkDoBaseFragment fragment = mFragments.get(position);
            final PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);
            if (fragment == null) {
                WorkDoBaseFragment newFragment = null;
                if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                        || paperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    newFragment = ChoiceQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize, false);
                    newFragment.addOnOptionCheckChangeListener(this);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    newFragment = JudgeQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                    newFragment.addOnOptionCheckChangeListener(this);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                    newFragment = EssayQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                    newFragment = CompositeQuestionFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                    ((CompositeQuestionFragment) newFragment).setOnPageChangeListener(new CompositeQuestionFragment.OnPageChangeListener() {
                        @Override
                        public void OnPageChange(PaperQuestionEntity parentPaperQuestion, PaperQuestionEntity subPaperQuestion, int position) {
                            // 复合题翻页，相当于正常题型翻页，这里就不需要再去做任何处理
                        }

                        @Override
                        public void OnPageOver(PaperQuestionEntity parentPaperQuestion, PaperQuestionEntity subPaperQuestion, int position) {
                            // 复合题翻到了最后一页，需要做的是进入下一题
                            if (parentPaperQuestion.getIndex() < mFragments.size() - 1) {
                                mVpContent.setCurrentItem(parentPaperQuestion.getIndex() + 1);
                            }
                        }
                    });
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    newFragment = BlankFillingFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                }
                fragment = newFragment;
                mFragments.set(position, fragment);
            }
            return fragment;
        }

        /**
         * 检查是否需要滚动到下一题
         *
         * @param paperQuestionEntity
         */
        @Override
        public void onOptionCheckChange(PaperQuestionEntity paperQuestionEntity, int optionPosition) {
            if (paperQuestionEntity.getIndex() < mFragments.size()
                    && (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                    || paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue())) {
                mVpContent.setCurrentItem(paperQuestionEntity.getIndex() + 1);
            }
        }

    }


    /**
     * 按题型分组
     *
     * @param paperQuestionList
     * @return
     */
    private HashMap<Integer, List<PaperQuestionEntity>> getSplitPaperQuestionEntityList(List<PaperQuestionEntity> paperQuestionList) {

        // A LinkedHashMap keeps types in order of first appearance. Types [1,2,1,3] give
        // {1:[q0,q2], 2:[q1], 3:[q3]}, with entity order kept inside each group.
        HashMap<Integer, List<PaperQuestionEntity>> map = new LinkedHashMap<Integer, List<PaperQuestionEntity>>();
        if (paperQuestionList != null && paperQuestionList.size() > 0) {

            for (int i = 0; i < paperQuestionList.size(); i++) {
                PaperQuestionEntity sub = paperQuestionList.get(i);
                Integer key = sub.getQuestionType();
                if (map.containsKey(key)) {
                    List<PaperQuestionEntity> list = map.get(key);
                    list.add(sub);
                } else {
                    List<PaperQuestionEntity> list = new ArrayList<PaperQuestionEntity>();
                    list.add(sub);
                    map.put(key, list);
                }
            }
        }
        return map;
    }

    /**
     * Recomputes everything from scratch and writes isRight onto each scored entity. Composite
     * sub-questions are scored only when they are choice or judgement, but every sub-question is
     * counted. Essay and other types stay false. Example: single right (score 2), multi wrong (3),
     * essay (10), and a composite with one of two subs right (score 1) give score 3, right 2,
     * total 5.
     */
    private void computePaperCurrentScore() {
        mCurrentScore = 0;
        mRightTotalCount = 0;
        mALLTotalCount = 0;
        boolean isRight = false;
        for (int i = 0, size = mPaperQuestionList.size(); i < size; i++) {
            PaperQuestionEntity entity = mPaperQuestionList.get(i);
            if (entity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                for (int j = 0, subSize = entity.getsubquestionList().size(); j < subSize; j++) {
                    PaperQuestionEntity subEntity = entity.getsubquestionList().get(j);
                    if (subEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                            || subEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()
                            || subEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                        if (subEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                            isRight = OtsUtils.computeJudgementIsRight(subEntity);
                        } else {
                            isRight = OtsUtils.computeSelectionIsRight(subEntity);
                        }
                        subEntity.setIsRight(isRight);
                        if (isRight) {
                            mRightTotalCount++;
                            mCurrentScore += subEntity.getScore();
                        }
                    }
                    mALLTotalCount++;
                }
            } else {
                // Reset so a type with no rule below, such as an essay, is stored as not right
                // instead of keeping an earlier value.
                isRight = false;
                if (entity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                        || entity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    isRight = OtsUtils.computeSelectionIsRight(entity);
                } else if (entity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    isRight = OtsUtils.computeJudgementIsRight(entity);
                } else if (entity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    isRight = OtsUtils.computeBlankFillingIsRight(entity);
                }

                entity.setIsRight(isRight);
                if (isRight) {
                    mRightTotalCount++;
                    mCurrentScore += entity.getScore();
                }
                mALLTotalCount++;
            }
        }
    }

    /**
     * 做自测
     */
    private void doTestJudge() {
        // Skipped when the button was just dragged rather than tapped. The request code 1001
        // matches the one handled in onActivityResult.
        if (mClickOrMove) {
            String time = mChronometerTime.getText().toString();

            // Scoring first means the entities in mPaperQuestionMap carry fresh isRight flags when
            // the intent is built.
            computePaperCurrentScore();

            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEST_JUDGE);
            intent.putExtra("questionMap", mPaperQuestionMap);
            intent.putExtra("currentScore", mCurrentScore);
            intent.putExtra("totalCount", mALLTotalCount);
            intent.putExtra("rightTotalCount", mRightTotalCount);
            intent.putExtra("time", time);
            intent.putExtra("otsData", mOtsData);
            intent.putExtra("trainCourseId", mTrainCourseId);
            intent.putExtra("courseVersionId", mCourseVersionId);
            intent.putExtra("courseActivityId", mCourseActivityId);
            intent.putExtra("testPaperType", mTestPaperType);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * 暂停时显示答题进度弹框
     */
    private void checkQuestion() {

        // Non-cancelable, so one of the two buttons must be chosen. "Restart" reloads the paper
        // through initData, which starts the timer from zero again. "Continue" resumes the timer
        // from mLastTime.
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(WorkDoActivity.this, Html.fromHtml("<font color=\"" + mMainColor + "\">休息一下</font>" + "<br>" + "<br>" + "共" + mTotalCount + "道题" + "还有" + (mTotalCount - getAnswerCount()) + "道未答"), "重新开始", "继续答题");
        dialog.setConfirmButtonTextColor(R.color.gray);
        dialog.setCancelButtonTextColor(R.color.common_main_color);
        dialog.setCancelable(false);
        dialog.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mLastTime 60000, the base becomes now minus 60000, so the display continues
                // from 01:00.
                mChronometerTime.setBase(SystemClock.elapsedRealtime() - mLastTime);
                mChronometerTime.start();
                mLastTime = 0;
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取已答题数
     *
     * @return
     */
    private int getAnswerCount() {
        // Counts only top-level single, multi-choice and judgement questions that have at least
        // one checked option. Blank-filling, essay and composite questions never count as answered
        // here, so they always appear in the unanswered total.
        int answerCount = 0;
        int questionType = 0;
        Iterator<Integer> it = mPaperQuestionMap.keySet().iterator();
        while (it.hasNext()) {
            questionType = it.next();
            for (PaperQuestionEntity paper : mPaperQuestionMap.get(questionType)) {
                if (questionType == QuestionTypeEnum.SingleSelection.getValue()
                        || questionType == QuestionTypeEnum.MultiSelection.getValue()
                        || questionType == QuestionTypeEnum.Judgement.getValue()) {
                    for (PaperOptionEntity optionEntity : paper.getOptions()) {
                        if (optionEntity.isChecked()) {
                            // The break makes a multi-choice question with several ticks count
                            // once.
                            answerCount++;
                            break;
                        }
                    }
                }
            }
        }
        return answerCount;
    }

}
