/*
 * Shows the summary of a finished paper and lets the user jump back to a question or submit the
 * answers. onCreateAfter reads the question map, score, counts, time and submission ids from the
 * Intent. initData then renders the score header and one grid of questions per question type,
 * sorted by type. Tapping a question returns its index to the caller with result code 1002.
 * Tapping submit builds the answer JSON, shows a loading dialog and hands the parameters to the
 * presenter, which answers through submitWorkDataSuccess (open the score screen and close this
 * one) or submitWorkDataFail (show a toast only).
 */
package net.ralrivel.project.csu.function.studycourse.work.testjudge.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduDateUtils;
import net.ralrivel.aedu.utils.AeduGsonUtils;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.entity.OtsData;
import net.ralrivel.project.corelib.entity.OtsQuestionAnswer;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.testjudge.presenter.ITestJudgePresenter;
import net.ralrivel.project.csu.function.studycourse.work.testjudge.presenter.TestJudgePresenterImpl;
import net.ralrivel.project.csu.function.studycourse.work.testjudge.view.adapter.TestJudgeAdapter;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.WorkDoActivity;

public class TestJudgeActivity extends MainframeActivity<ITestJudgePresenter> implements ITestJudgeView {
    @BindView(R.id.tv_test_judge_score_tip)
    TextView mTvScoreTip;
    @BindView(R.id.tv_test_judge_score)
    TextView mTvScore;
    @BindView(R.id.tv_test_judge_right_count)
    TextView mTvRightCount;
    @BindView(R.id.tv_test_judge_time)
    TextView mTvTime;
    @BindView(R.id.ll_test_judge_question_types)
    LinearLayout mLlQuestionTypes;
    @BindView(R.id.sv_test_judge_scrollView)
    ScrollView mSvScrollView;
    @BindView(R.id.btn_test_judge_submit)
    Button mBtnSubmit;

    /**
     * Question type value mapped to that type's questions; it is rendered here, flattened for
     * submission and forwarded to the score screen.
     */
    private HashMap<Integer, List<PaperQuestionEntity>> mPaperQuestionMap;
    private TestJudgeActivity mInstance;
    /**
     * Score computed before this screen; it is shown truncated to an int and forwarded unchanged
     * as currentScore.
     */
    private float mCurrentScore;
    private int mTotalCount;
    private int mRightTotalCount;
    /**
     * Elapsed time as text in the mm:ss form that the parser in initData expects.
     */
    private String mTime;
    /**
     * Holds the arrangement, resource package, record and score ids that submitQuestion reads, so
     * it must be present before submit is tapped.
     */
    private OtsData mOtsData;
    private String mTrainCourseId;
    private String mCourseVersionId;
    private String mCourseActivityId;
    /**
     * Read from the Intent with the Work type as the default, and passed to both the model call
     * and the score screen.
     */
    private int mTestPaperType;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // Used as the adapter's context inside initData.
        mInstance = this;
        setContentView(R.layout.activity_test_judge);
        setHeaderTitle(R.string.test_judge_title);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; initData, which runs later, relies on them being bound.
        ButterKnife.bind(this);

        // questionMap is dereferenced in initData, so a launch without it fails there; missing
        // numeric extras fall back to 0.
        mPaperQuestionMap = (HashMap<Integer, List<PaperQuestionEntity>>) getIntent().getSerializableExtra("questionMap");
        mCurrentScore = getIntent().getFloatExtra("currentScore", 0);
        mTotalCount = getIntent().getIntExtra("totalCount", 0);
        mRightTotalCount = getIntent().getIntExtra("rightTotalCount", 0);
        mTime = getIntent().getStringExtra("time");
        mOtsData = (OtsData) getIntent().getSerializableExtra("otsData");
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        mCourseActivityId = getIntent().getStringExtra("courseActivityId");
        mTestPaperType = getIntent().getIntExtra("testPaperType", TestPaperTypeEnum.Work.getValue());
        initData();
    }

    /**
     * @return 获取页面track的标题
     */
    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.test_judge_title);
    }

    private void initData() {
        //设置总分
        String currentScoreStr = String.format(getString(R.string.study_work_score), (int) mCurrentScore);
        SpannableStringBuilder currentScoreStyle = new SpannableStringBuilder(currentScoreStr);
        // The double-size span covers only as many characters as the integer score has digits, for
        // example 2 for 85, so it enlarges the number only when the format string starts with it.
        currentScoreStyle.setSpan(new RelativeSizeSpan(2.0f), 0, String
                .valueOf((int) mCurrentScore).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvScore.setText(currentScoreStyle);
        //设置正确题目数
        String rightTotalCountStr = "<font color=\"#b2ff58\">" + String.valueOf(mRightTotalCount) + "</font>";
        mTvRightCount.setText(Html.fromHtml(String.format(getString(R.string.study_work_right_count), rightTotalCountStr, mTotalCount)));

        //设置时间
        mTvTime.setText(String.format(getString(R.string.study_work_time), AeduDateUtils.formatDate(AeduDateUtils.String2Date(mTime, "mm:ss"), "mm分ss秒")));
        //按key对map排序
        List<Map.Entry<Integer, List<PaperQuestionEntity>>> infoIds =
                new ArrayList<Map.Entry<Integer, List<PaperQuestionEntity>>>(mPaperQuestionMap.entrySet());
        //排序
        Collections.sort(infoIds, new Comparator<Map.Entry<Integer, List<PaperQuestionEntity>>>() {
            public int compare(Map.Entry<Integer, List<PaperQuestionEntity>> o1, Map.Entry<Integer, List<PaperQuestionEntity>> o2) {
                //升序排序
                return (o1.getKey() - o2.getKey());
            }
        });
        //遍历题目类型
        for (int i = 0; i < infoIds.size(); i++) {
            int questionType = infoIds.get(i).getKey();
            List<PaperQuestionEntity> list = infoIds.get(i).getValue();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a root given, inflate attaches the item to mLlQuestionTypes and returns the
            // root, so the new section is fetched as the last child.
            inflater.inflate(R.layout.test_judge_item, mLlQuestionTypes);
            LinearLayout div = (LinearLayout) mLlQuestionTypes.getChildAt(
                    mLlQuestionTypes.getChildCount() - 1);
            //设置题目类型
            TextView questionTypeTxt = (TextView) div.findViewById(R.id.test_judge_item_question_type);
            // The parsed type is used directly for the label, so each key in the map must
            // correspond to a known question type.
            questionTypeTxt.setText(QuestionTypeEnum.parse(questionType).getLabel());
            GridViewForScrollView optionsGridView = (GridViewForScrollView) div.findViewById(R.id.test_judge_item_options_gridView);
            TestJudgeAdapter testJudgeAdapter = new TestJudgeAdapter(mInstance, list, questionType);
            testJudgeAdapter.setOnItemClickListener(new TestJudgeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PaperQuestionEntity entity) {
                    // A null entity falls back to index 0; the caller receives the index under
                    // result code 1002 and this screen closes.
                    int index = entity != null ? entity.getIndex() : 0;
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    setResult(1002, intent);
                    finish();
                }
            });
            optionsGridView.setAdapter(testJudgeAdapter);
        }
    }

    @Override
    protected ITestJudgePresenter createPresenter() {
        return new TestJudgePresenterImpl(this, this);
    }

    @OnClick({R.id.btn_test_judge_submit})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the submit button is routed here by the binding.
        if (id == R.id.btn_test_judge_submit) {//提交试卷
            submitQuestion();
        }
    }

    /**
     * 提交问题
     */
    private void submitQuestion() {
        //准备并设置提交参数
        Map<String, String> paramMap = new HashMap<String, String>();
        // The current user and the OtsData ids identify the attempt on the server, while
        // paperAnswerResult carries the answers as JSON.
        paramMap.put("userId", UserManager.getInstance().getCurrentUser().getUserId());
        paramMap.put("userName", UserManager.getInstance().getCurrentUser().getUserName());
        paramMap.put("arrangementId", mOtsData.getArrangementId());
        paramMap.put("resourcePackageId", mOtsData.getResourcePackageId());
        paramMap.put("answerPaperRecordId", mOtsData.getAnswerPaperRecordId());
        paramMap.put("studentTestActivityScoreId", mOtsData.getStudentTestActivityScoreId());
        paramMap.put("paperAnswerResult", getPaperAnswerResultJsonString());
        //显示加载提示,提交数据
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().submitWork(paramMap,mTestPaperType);
    }

    /**
     * 生成答题结果的Json串
     */
    private String getPaperAnswerResultJsonString() {
        // Produces a Gson string of the form {"questionAnswerList": [...]}.
        Map<String, Object> paperAnswerResultMap = new HashMap<>();
        // 与试卷页的提交相同：各题型的作答都提交，组合题带上小题的作答
        List<PaperQuestionEntity> paperQuestionList = new ArrayList<>();
        // The type lists are merged into one flat list in HashMap value order, not in the sorted
        // display order.
        for (List<PaperQuestionEntity> questionList : mPaperQuestionMap.values()) {
            paperQuestionList.addAll(questionList);
        }
        paperAnswerResultMap.put("questionAnswerList", WorkDoActivity.getQuestionAnswerList(paperQuestionList));
        return AeduGsonUtils.toJson(paperAnswerResultMap);
    }

    /**
     * 得到用户回答的信息
     */
    private List<OtsQuestionAnswer> getQuestionAnswerList() {
        List<OtsQuestionAnswer> otsQuestionAnswerList = new ArrayList<>();
        //遍历所有题目类型
        for (int questionType : mPaperQuestionMap.keySet()) {
            List<PaperQuestionEntity> questionList = mPaperQuestionMap.get(questionType);
            //只取单选、多选和判断题
            if (questionType == QuestionTypeEnum.SingleSelection.getValue()
                    || questionType == QuestionTypeEnum.MultiSelection.getValue()
                    || questionType == QuestionTypeEnum.Judgement.getValue()) {
                //遍历每一题
                for (int i = 0; i < questionList.size(); i++) {
                    PaperQuestionEntity entity = questionList.get(i);
                    OtsQuestionAnswer answer = new OtsQuestionAnswer();
                    answer.setQuestionId(entity.getQuestionId());
                    //多选特殊处理,Content存Json串
                    if (questionType == QuestionTypeEnum.MultiSelection.getValue()) {
                        List<String> idList = new ArrayList<>();
                        Map<String, List<String>> multiAnswerMap = new HashMap();
                        //多选设置选项
                        for (int j = 0; j < entity.getOptions().size(); j++) {
                            PaperOptionEntity optionEntity = entity.getOptions().get(j);
                            if (optionEntity.isChecked()) {
                                idList.add(String.valueOf(optionEntity.getNumber()));
                            }
                        }
                        multiAnswerMap.put("idList", idList);
                        answer.setContent(AeduGsonUtils.toJson(multiAnswerMap));
                    }
                    //单选和判断特殊处理,Content存Json串,ID为选项的number
                    if (questionType == QuestionTypeEnum.SingleSelection.getValue()
                            || questionType == QuestionTypeEnum.Judgement.getValue()) {
                        String answerStr = "";
                        Map<String, String> answerMap = new HashMap();
                        //设置选项
                        for (int j = 0; j < entity.getOptions().size(); j++) {
                            PaperOptionEntity optionEntity = entity.getOptions().get(j);
                            if (optionEntity.isChecked()) {
                                answerStr = String.valueOf(optionEntity.getNumber());
                            }
                        }
                        answerMap.put("id", answerStr);
                        //Content存Json串
                        answer.setContent(AeduGsonUtils.toJson(answerMap));
                    }
                    //填空题特殊处理，
                    if (questionType == QuestionTypeEnum.BlankFilling.getValue()) {
                        Map<String, List<Map<String, String>>> blankFillingAnswerMap = new HashMap<>();
                        List<Map<String, String>> pairList = new ArrayList<>();
                        HashMap<Integer, String> userBlankFillingAnswerMap = entity.getUserBlankFillingAnswer();
                        if (userBlankFillingAnswerMap != null && !userBlankFillingAnswerMap.isEmpty()) {
                            Iterator<Map.Entry<Integer, String>> iterator = userBlankFillingAnswerMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<Integer, String> item = iterator.next();
                                Map<String, String> result = new HashMap<>();
                                result.put("id", "" + String.valueOf(item.getKey()));
                                result.put("content", item.getValue());
                                pairList.add(result);
                            }
                        }
                        blankFillingAnswerMap.put("pairList", pairList);
                        answer.setContent(AeduGsonUtils.toJson(blankFillingAnswerMap));
                    }
                    otsQuestionAnswerList.add(answer);
                }
            }
        }
        return otsQuestionAnswerList;
    }


    @Override
    public void submitWorkDataSuccess(SubmitWorkDataEntity data) {
        // A null result leaves the user on this screen, with the loading dialog already closed.
        if (data != null) {
            // Opens the score screen by intent action, passing the server's finalScore beside the
            // locally computed currentScore, plus the same counts and ids.
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEST_SCORE);
            intent.putExtra("questionMap", mPaperQuestionMap);
            intent.putExtra("finalScore", data.getCurrentScore());
            intent.putExtra("currentScore", mCurrentScore);
            intent.putExtra("totalCount", mTotalCount);
            intent.putExtra("rightTotalCount", mRightTotalCount);
            intent.putExtra("trainCourseId", mTrainCourseId);
            intent.putExtra("courseVersionId", mCourseVersionId);
            intent.putExtra("courseActivityId", mCourseActivityId);
            intent.putExtra("testPaperType", mTestPaperType);
            startActivity(intent);
            // RESULT_OK tells the caller the paper was submitted before this screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void submitWorkDataFail() {
        // The screen stays open, so the user can tap submit again.
        showShortToast("提交失败，请稍后重试！");
    }
}
