/*
 * Shows a finished paper's result and lets the user open its answer analysis. onCreateAfter reads
 * the scores, counts, course ids, paper type and a map from question type to questions out of the
 * launching Intent. initData then formats the current and final scores and inflates one grid per
 * question type in ascending type order. Either analysis button stores its parse type, shows a
 * loading dialog and asks the presenter to check the paper. Only on success does goWorkDoParse
 * start the parse screen with the same map and ids.
 */
package net.ralrivel.project.csu.function.studycourse.work.testscore.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ParseTypeEnum;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.testscore.presenter.ITestScorePresenter;
import net.ralrivel.project.csu.function.studycourse.work.testscore.presenter.TestScorePresenterImpl;
import net.ralrivel.project.csu.function.studycourse.work.testscore.view.adapter.TestScoreAdapter;

public class TestScoreActivity extends MainframeActivity<ITestScorePresenter> implements ITestScoreView {

    @BindView(R.id.tv_test_score_score_tip)
    TextView mTvScoreTip;

    // 当前分数
    @BindView(R.id.tv_test_score_current_score)
    TextView mTvCurrentScore;

    // 最终分数
    @BindView(R.id.tv_test_score_final_score)
    TextView mTvFinalScore;

    // 判成绩规则
    @BindView(R.id.tv_test_score_rule)
    TextView mTvRule;

    // 声明总布局文件(用于题型列表的添加)
    @BindView(R.id.ll_test_score_question_types)
    LinearLayout mLlQuestionTypes;

    // 卷面分析按钮layout
    @BindView(R.id.ll_test_score_btn_parent)
    LinearLayout mLlTestScoreBtn;

    // 按钮
    @BindView(R.id.btn_test_score_wrong_resolve)
    Button mBtnWrongResolve;
    @BindView(R.id.btn_test_score_all_resolve)
    Button mBtnAllResolve;

    @BindView(R.id.sv_test_score)
    ScrollView mSv;

    // 当前成绩
    private float mCurrentScore;

    // 最终成绩
    private String mFinalScore;

    // 用户所有答案（格式为：key-题目类型，value-该类型的题目集合【所属类型所有的题】）
    private HashMap<Integer, List<PaperQuestionEntity>> mPaperQuestionMap;

    // 题目总个数
    private int mTotalCount;

    // 正确题目的总个数
    private int mRightTotalCount;

    // 试卷ID（trainCourseId和courseVersionId）
    private String mTrainCourseId;
    private String mCourseVersionId;
    private String mCourseActivityId;

    // 试卷解析类型
    private int mParseType;

    /**
     * Set to this in onCreateAfter and passed as the context of each TestScoreAdapter.
     */
    private TestScoreActivity mInstance;

    /**
     * Defaults to TestPaperTypeEnum.Work when the Intent lacks it; forwarded both to the check
     * request and to the parse screen.
     */
    private int mTestPaperType;


    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        mInstance = this;

        setContentView(R.layout.activity_test_score);
        setHeaderTitle(R.string.test_score_title);
        // Binding must follow setContentView so the views exist; initData below depends on the
        // bound fields.
        ButterKnife.bind(this);

        // 接收
        mPaperQuestionMap =  (HashMap<Integer, List<PaperQuestionEntity>>) getIntent().getSerializableExtra("questionMap");

        mFinalScore = getIntent().getStringExtra("finalScore");
        // Missing extras fall back to 0, so when both counts are absent initData treats the paper
        // as all right and disables the wrong-answer button.
        mCurrentScore = getIntent().getFloatExtra("currentScore",0);
        mTotalCount = getIntent().getIntExtra("totalCount",0);
        mRightTotalCount = getIntent().getIntExtra("rightTotalCount",0);

        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        mCourseActivityId = getIntent().getStringExtra("courseActivityId");

        mTestPaperType = getIntent().getIntExtra("testPaperType", TestPaperTypeEnum.Work.getValue());

        // initData reads mPaperQuestionMap.entrySet(), so the Intent must carry "questionMap".
        initData();

    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.test_score_title);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // 如果正确题目总数与题目总个数相等，则变为不可点击状态
        if (mTotalCount == mRightTotalCount) {
            // With no wrong answers there is nothing to analyse, so the button is greyed and stops
            // taking clicks.
            mBtnWrongResolve.setBackgroundResource(R.color.lightgray);
            mBtnWrongResolve.setClickable(false);
        }

        // 当前成绩
        String currentScoreStr = String.format(getString(R.string.study_work_score), (int)mCurrentScore);
        // The score is truncated to int, so 87.6 shows as 87. The span below enlarges characters
        // from 0 up to the digit count of that number, here 0 to 2, which assumes the formatted
        // text begins with the score.
        SpannableStringBuilder currentScoreStyle = new SpannableStringBuilder(currentScoreStr);
        // 大字体
        currentScoreStyle.setSpan(new RelativeSizeSpan(2.f), 0, String.valueOf((int) mCurrentScore).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCurrentScore.setText(currentScoreStyle);

        // 最终成绩
        String finalScore = "待评分";
        // Without a final score the text stays "待评分". Otherwise the string is parsed as a double
        // and truncated, so "92.5" shows as 92; a non-numeric string throws NumberFormatException.
        if (AeduStringUtil.isNotEmpty(mFinalScore)) {
            finalScore = String.valueOf((int)Double.parseDouble(mFinalScore));
        }
        String finalScoreStr = String.format(getString(R.string.study_work_final_score), finalScore);
        SpannableStringBuilder finalScoreStyle = new SpannableStringBuilder(finalScoreStr);
        // 黄颜色
        finalScoreStyle.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.test_score_FFF10E)),
                finalScoreStr.lastIndexOf(finalScore),
                finalScoreStr.lastIndexOf(finalScore) + String.valueOf(finalScore).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The yellow span is found with lastIndexOf, so it colours the last occurrence of the
        // score text in the formatted string.
        mTvFinalScore.setText(finalScoreStyle);

        // The entries are copied into a list so they can be sorted by question-type key, smallest
        // first; the sorted order sets the order of the sections on screen.
        final List<Map.Entry<Integer, List<PaperQuestionEntity>>> infoIds = new ArrayList<Map.Entry<Integer, List<PaperQuestionEntity>>>(mPaperQuestionMap.entrySet());
        Collections.sort(infoIds, new Comparator<Map.Entry<Integer, List<PaperQuestionEntity>>>() {
            @Override
            public int compare(Map.Entry<Integer, List<PaperQuestionEntity>> o1, Map.Entry<Integer, List<PaperQuestionEntity>> o2) {
                //从小到大排序
                return (int) (o1.getKey() - o2.getKey());
            }
        });

        // Each pass inflates test_score_item straight into mLlQuestionTypes. Because inflate with
        // a root attaches the item, the new section is fetched as the container's last child.
        for (int i = 0; i < infoIds.size(); i++) {
            int questionType = infoIds.get(i).getKey();
            List<PaperQuestionEntity> list = infoIds.get(i).getValue();

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.test_score_item, mLlQuestionTypes);
            LinearLayout div = (LinearLayout) mLlQuestionTypes.getChildAt(mLlQuestionTypes.getChildCount() - 1);

            // 获取item显示题型的TextView
            TextView questionTypeTxt = (TextView) div.findViewById(R.id.test_score_item_question_type);
            // The label comes from QuestionTypeEnum.parse on the map key, and getLabel is called
            // on that result directly.
            questionTypeTxt.setText(QuestionTypeEnum.parse(questionType).getLabel());

            // 获取选项的GridView
            GridViewForScrollView optionsGridView = (GridViewForScrollView) div.findViewById(R.id.test_score_item_options_gridView);
            // Each type gets its own TestScoreAdapter over only that type's questions.
            TestScoreAdapter testScoreAdapter = new TestScoreAdapter(mInstance, list, questionType);
            optionsGridView.setAdapter(testScoreAdapter);

        }
    }

    @Override
    protected ITestScorePresenter createPresenter() {
        return new TestScorePresenterImpl(this, this);
    }

    /**
     * The binding class routes both buttons here. super.onClick runs first, then the button id
     * chooses the parse type.
     */
    @OnClick({R.id.btn_test_score_wrong_resolve,R.id.btn_test_score_all_resolve})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_test_score_wrong_resolve:
                // The parse type is kept in a field because goWorkDoParse reads it only after the
                // asynchronous check succeeds.
                mParseType = ParseTypeEnum.Error.getValue();
                checkWorkParse();
                break;
            case R.id.btn_test_score_all_resolve:
                mParseType = ParseTypeEnum.All.getValue();
                checkWorkParse();
                break;

        }
    }

    /**
     * Starts the screen for INTENT_ACTION_WORK_DO_PARSE, forwarding the last chosen parse type,
     * the question map, the three ids and the paper type, with isContainUserAnswer set to true.
     */
    private void goWorkDoParse(){
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WORK_DO_PARSE);
        intent.putExtra("parseType",mParseType);
        intent.putExtra("questionMap", mPaperQuestionMap);
        intent.putExtra("isContainUserAnswer", true);
        intent.putExtra("trainCourseId", mTrainCourseId);
        intent.putExtra("courseVersionId", mCourseVersionId);
        intent.putExtra("courseActivityId", mCourseActivityId);
        intent.putExtra("testPaperType",mTestPaperType);
        startActivity(intent);
    }

    /**
     * 试卷校验
     */
    private void checkWorkParse() {
        // With no current user the method returns before the dialog is shown, so the click has no
        // effect.
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if(user == null){
            return ;
        }
        // The presenter's handleMessage closes this dialog when the reply arrives.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String,String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainCourseId", mTrainCourseId);
        params.put("courseActivityId", mCourseActivityId);
        // Only userId, trainCourseId and courseActivityId go into the request; courseVersionId is
        // not sent.
        getPresenter().checkWorkParse(params,mTestPaperType);
    }

    @Override
    public void checkWorkParseSuccess() {
        goWorkDoParse();
    }

    /**
     * Nothing more happens on failure; the presenter has already closed the loading dialog, and
     * the screen stays as it is.
     */
    @Override
    public void checkWorkParseFail() {

    }
}
