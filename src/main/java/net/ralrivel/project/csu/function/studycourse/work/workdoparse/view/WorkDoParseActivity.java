/*
 * Shows the analysis of a test paper in a ViewPager, one question per page. An intent flag chooses
 * where the questions come from. With user answers, a question map from the intent is sorted by
 * type, each objective question is graded against its solution, and questions are kept or dropped
 * by parse type. Without them, the presenter loads data from the server and OtsDataConvert
 * flattens it. Both paths end in initParseData, which numbers the questions and sets an adapter
 * that builds each page's fragment only when first asked for it. A font size picked in a popup
 * goes to every fragment built so far.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.dictionary.ParseTypeEnum;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.entity.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.OtsData;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;
import net.ralrivel.project.csu.function.studycourse.work.convert.OtsDataConvert;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.popupwindow.FontSizePopupWindow;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.presenter.IWorkDoParsePresenter;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.presenter.WorkDoParsePresenterImpl;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment.BlankFillingParseFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment.ChoiceQuestionParseFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment.CompositeQuestionParseFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment.EssayQuestionParseFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment.JudgeQuestionParseFragment;

public class WorkDoParseActivity extends MainframeActivity<IWorkDoParsePresenter> implements IWorkDoParseView{

    @BindView(R.id.btn_work_do_parse_back)
    ImageButton mBtnBack;

    @BindView(R.id.tv_work_do_parse_header_title)
    TextView mTvHeaderTitle;

    @BindView(R.id.tv_work_do_parse_font_size)
    TextView mTvFontSize;

    @BindView(R.id.rl_work_do_parse_header_parent)
    RelativeLayout mRlHeaderParent;

    @BindView(R.id.tv_work_do_parse_question_type)
    TextView mTvQuestionType;

    @BindView(R.id.tv_work_do_parse_question_page)
    TextView mTvQuestionPage;

    @BindView(R.id.vp_work_do_parse_content)
    ViewPager mVpContent;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private WorkDoParseActivity mInstance;

    private int mMainColor;

    /**
     * Questions in page order. The adapter count, the page indicator and the fragment slots all
     * follow its size.
     */
    private List<PaperQuestionEntity> mPaperQuestionList = new ArrayList<PaperQuestionEntity>();

    /**
     * Size each fragment gets when it is created. The popup overwrites it, and fragments created
     * later pick up the new value.
     */
    private float mCurrentFontSize = 18;

    /** 解析类型*/
    private int mParseType;

    /** 学习任务id*/
    private String mTrainCourseId;

    /** 课程版本id*/
    private String mCourseVersionId;

    /** 课程活动id*/
    private String mCourseActivityId;

    /** 试卷类型*/
    private int mTestPaperType;

    private FontSizePopupWindow mFontSizePopupWindow;

    private QuestionPagerAdapter mTvQuestionPagerAdapter;

    private int mTotalCount;

    private int mCurrentPage;



    /**
     * One slot per question, null until the adapter builds that page's fragment. Font changes only
     * reach the non-null slots.
     */
    private List<WorkDoBaseFragment> mFragments;

    private OtsData mOtsData;

    /**
     * Question lists keyed by question type. On the user-answer path it is replaced by the map
     * from the intent.
     */
    private HashMap<Integer, List<PaperQuestionEntity>> mPaperQuestionMap = new LinkedHashMap<Integer, List<PaperQuestionEntity>>();

    /** 是否包含用户答案*/
    private boolean mIsContainUserAnswer = false;

    @Override
    protected String getPiwikTrackTitle() {return this.getString(R.string.activity_work_do_parse_title);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_work_do_parse);
        // 隐藏顶部公用标题栏
        this.setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);
        mInstance = this;
        mMainColor = getResources().getColor(R.color.main_color);

        // Defaults to the full analysis. The value picks the header title and, on the user-answer
        // path, whether correct questions are dropped.
        mParseType = getIntent().getIntExtra("parseType", ParseTypeEnum.All.getValue());

        mIsContainUserAnswer = getIntent().getBooleanExtra("isContainUserAnswer",false);
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        mCourseActivityId = getIntent().getStringExtra("courseActivityId");
        // Defaults to a homework paper. It is only forwarded with the server request.
        mTestPaperType = getIntent().getIntExtra("testPaperType", TestPaperTypeEnum.Work.getValue());

        // initView runs first so the page listener and title exist before either load path fills
        // the pager.
        initView();
        // With user answers the questions are already in the intent and show at once. Otherwise
        // they are fetched and arrive through loadWorkParseDataSuccess or loadWorkParseDataFail.
        if (mIsContainUserAnswer) {
            // 加载用户解析数据
            loadUserParseData();
        } else {
            // 加载解析数据
            loadParseData();
        }

    }

    /**
     * 加载解析数据
     * */
    private void loadParseData() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no logged-in user, no request is made and no loading dialog shows.
        if (user == null) {
            return;
        }
        // The presenter cancels this dialog when any reply arrives.
        LoadingProgressDialog.showLoadingProgressDialog(WorkDoParseActivity.this);
        Map<String, String> param = new HashMap<>();
        param.put("userId",user.getUserId());
        param.put("userName",user.getUserName());
        param.put("courseVersionId", mCourseVersionId);
        param.put("courseActivityId", mCourseActivityId);
        ((IWorkDoParsePresenter) getPresenter()).loadParseData(param,  mTestPaperType);
    }

    private void initView() {

        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes mPaperQuestionList directly, which relies on the pages matching
                // that list one to one.
                PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);
                mTvQuestionType.setText(QuestionTypeEnum.parse(paperQuestionEntity.getQuestionType()).getLabel());
                // Shows the one-based page over the total, with the current number tinted in the
                // main color. Page index 4 of 12 reads 5/12.
                mTvQuestionPage.setText(Html.fromHtml("<font color=\"" + mMainColor + "\">" + (position + 1) + "</font>" + "/" + mTotalCount));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTvHeaderTitle.setText(ParseTypeEnum.parse(mParseType).getLabel());
    }

    @Override
    protected IWorkDoParsePresenter createPresenter() {
        return new WorkDoParsePresenterImpl(this,this);
    }

    @Override
    @OnClick({R.id.btn_work_do_parse_back, R.id.tv_work_do_parse_font_size})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_work_do_parse_back://返回
                this.finish();
                break;
            case R.id.tv_work_do_parse_font_size://调整文字大小
                showFontSize();
                break;
            default:
                break;
        }
    }

    private void showFontSize() {
        // The popup is created once and reused. Its listener stores the chosen size and applies it
        // to the fragments built so far.
        if (mFontSizePopupWindow == null) {
            mFontSizePopupWindow = new FontSizePopupWindow(this,new float[]{16,19,22});
            mFontSizePopupWindow.setOnChildClickListener(new FontSizePopupWindow.OnChildClickListener() {
                @Override
                public void onItemClick(float textSize) {
                    mCurrentFontSize = textSize;
                    // 数据尚未加载时还没有题目页面
                    if (mFragments == null) {
                        return;
                    }
                    for (int i = 0; i < mFragments.size(); i++) {
                        // Slots for pages not yet shown stay null; those pages get the stored size
                        // when they are built.
                        if (mFragments.get(i) != null) {
                            mFragments.get(i).setTextSize(mCurrentFontSize);
                        }
                    }
                }
            });
        }

        mFontSizePopupWindow.showPopupWindow(mTvFontSize);
    }

    /**
     * 获取试卷试题数据成功信息
     *
     * @param otsData  解析数据
     */
    @Override
    public void loadWorkParseDataSuccess(OtsData otsData) {
        // A null result returns before any view change, so the no-data text does not show.
        if (otsData == null) {
            return;
        }
        mOtsData = otsData;
        // A result without a paper shows the no-data text instead of the pager.
        if (mOtsData == null || mOtsData.getPaper() == null) {
            mLlContent.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
            return ;
        }

        // Server data replaces the list as a whole. This path does no grading or parse-type
        // filtering.
        mPaperQuestionList = OtsDataConvert.otsDataConvert2List(mOtsData.getPaper());
        initParseData();
    }

    /**
     * 获取试卷试题数据失败信息
     */
    @Override
    public void loadWorkParseDataFail() {
        // To the user, a failure looks the same as an empty paper.
        mLlContent.setVisibility(View.GONE);
        mTvNoData.setVisibility(View.VISIBLE);
    }


    /**
     * 从Intent中加载用户答题数据
     * */
    private void loadUserParseData() {

        // 取到用户试题，这些数据已经包含了用户答案和解析数据
        mPaperQuestionMap = (HashMap<Integer, List<PaperQuestionEntity>>) getIntent().getSerializableExtra("questionMap");

        //排序
        List<Map.Entry<Integer, List<PaperQuestionEntity>>> paperQuestionList = new ArrayList(mPaperQuestionMap.entrySet());
        // Sorts the type groups by ascending key, so pages come grouped in type order. For keys 3
        // and 1, the group under 1 comes first. Order inside each group stays as in the intent.
        Collections.sort(paperQuestionList, new Comparator<Map.Entry<Integer, List<PaperQuestionEntity>>>() {
            @Override
            public int compare(Map.Entry<Integer, List<PaperQuestionEntity>> o1, Map.Entry<Integer, List<PaperQuestionEntity>> o2) {
                return o1.getKey() - o2.getKey();
            }
        });

        // 遍历map
        Iterator<Map.Entry<Integer, List<PaperQuestionEntity>>> entryIterator = paperQuestionList.iterator();
        // Each group is handled by the branch for its type. A type that matches no branch adds no
        // pages.
        while (entryIterator.hasNext()) {
            Map.Entry<Integer, List<PaperQuestionEntity>> integerListEntry = entryIterator.next();
            int questionType = integerListEntry.getKey();
            List<PaperQuestionEntity> questionList = integerListEntry.getValue();
            // A choice question is right only when, for every option, its checked state matches
            // whether the solution contains that option's letter. If the solution holds the
            // letters of options 0 and 2 and only option 0 is checked, option 2 sets isRight to
            // false. A question with no options counts as right.
            if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue()) {
                // 选择题
                for (int i = 0; i < questionList.size(); i++) {
                    boolean isRight = true;
                    PaperQuestionEntity entity = questionList.get(i);
                    for (int j = 0; j < entity.getOptions().size(); j++) {
                        PaperOptionEntity optionEntity = entity.getOptions().get(j);

                        // Option j takes its letter from Contants.CHOICE_OPTION_LETTER by
                        // position, so option order must line up with that table.
                        if (entity.getSolution().contains(Contants.CHOICE_OPTION_LETTER[j])) {
                            // 标准答案必须和用户打钩的答案相同
                            if (!optionEntity.isChecked()) {
                                isRight = false;
                            }
                        } else {
                            // 用户打钩答案不能在标准答案之外
                            if (optionEntity.isChecked()) {
                                isRight = false;
                            }
                        }
                    }

                    // The verdict is written onto the entity before filtering, so questions left
                    // out carry it too.
                    entity.setIsRight(isRight);

                    // 错题解析不应该包含那些对的题
                    if (mParseType == ParseTypeEnum.Error.getValue()) {
                        // Under the error parse type only wrong questions become pages; every
                        // other parse type keeps them all.
                        if (!isRight) {
                            mPaperQuestionList.add(entity);
                        }
                    } else {
                        mPaperQuestionList.add(entity);
                    }
                }
            }

            // Judgement questions use the same matching rule, with letters from
            // Contants.JUDGE_OPTION_LETTER.
            if (questionType == QuestionTypeEnum.Judgement.getValue()) {
                // 判断题
                for (int i = 0; i < questionList.size(); i++) {
                    boolean isRight = true;
                    PaperQuestionEntity entity = questionList.get(i);
                    for (int j = 0; j < entity.getOptions().size(); j++) {
                        PaperOptionEntity optionEntity = entity.getOptions().get(j);

                        if (entity.getSolution().contains(Contants.JUDGE_OPTION_LETTER[j])) {
                            // 标准答案必须和用户打钩的答案相同
                            if (!optionEntity.isChecked()) {
                                isRight = false;
                            }
                        } else {
                            // 用户打钩答案不能在标准答案之外
                            if (optionEntity.isChecked()) {
                                isRight = false;
                            }
                        }
                    }

                    entity.setIsRight(isRight);

                    // 错题解析不应该包含那些对的题
                    if (mParseType == ParseTypeEnum.Error.getValue()) {
                        if (!isRight) {
                            mPaperQuestionList.add(entity);
                        }
                    } else {
                        mPaperQuestionList.add(entity);
                    }
                }
            }

            if (questionType == QuestionTypeEnum.BlankFilling.getValue()) {
                // 填空题
                for (int i = 0; i < questionList.size(); i++) {
                    boolean isRight = true;
                    PaperQuestionEntity entity = questionList.get(i);
                    // User answers are keyed by blank id. Each one is compared with the answer
                    // pair whose id equals that key as a string.
                    Map<Integer, String> userAnswerMapping = entity.getUserBlankFillingAnswer();
                    List<OtsAnswerPair> pairList = entity.getAnswerPairList();

                    // 用户没有填入答案
                    if (userAnswerMapping == null || userAnswerMapping.isEmpty()) {
                        // A missing or empty answer map marks the whole question wrong.
                        isRight = false;
                    } else {
                        // 遍历用户答案，判断是否是对的
                        for (Iterator<Map.Entry<Integer, String>> iterator = userAnswerMapping.entrySet().iterator(); iterator.hasNext(); ) {
                            Map.Entry<Integer, String> item = iterator.next();

                            // 匹配上和用户答案相对应的填空ID
                            for (Iterator<OtsAnswerPair> otsAnswerPairIterator = pairList.iterator(); otsAnswerPairIterator.hasNext(); ) {
                                OtsAnswerPair answerPair = otsAnswerPairIterator.next();
                                // An answer whose blank id matches no pair is not checked, and a
                                // blank absent from the map is not checked either, so neither
                                // makes the question wrong.
                                if (answerPair.getId().equals(String.valueOf(item.getKey()))) {

                                    // 判断用户填空中的答案是否在正确答案范围中
                                    List<String> contentList = answerPair.getContentList();
                                    // Matching is exact list containment. With accepted answers
                                    // "5" and "five", an entry of "5" passes and " 5" fails.
                                    if (!contentList.contains(item.getValue())) {
                                        isRight = false;
                                    }
                                }
                            }
                        }
                    }

                    entity.setIsRight(isRight);

                    // 错题解析不应该包含那些对的题
                    if (mParseType == ParseTypeEnum.Error.getValue()) {
                        if (!isRight) {
                            mPaperQuestionList.add(entity);
                        }
                    } else {
                        mPaperQuestionList.add(entity);
                    }
                }
            }

            // Essay and composite questions are not graded here. They appear under every parse
            // type except error, which leaves them out entirely.
            if (mParseType != ParseTypeEnum.Error.getValue()) {
                // 所有的主观题
                // 所有的复合题
                if (questionType == QuestionTypeEnum.EssayQuestion.getValue() || questionType == QuestionTypeEnum.Composite.getValue()) {
                    for (int i = 0; i < questionList.size(); i++) {
                        PaperQuestionEntity entity = questionList.get(i);

                        mPaperQuestionList.add(entity);
                    }
                }
            }
        }

        // This runs even when nothing was kept; in that case the no-data text shows.
        initParseData();
    }

    private void initParseData() {

        // Any exception while building the pager is printed and swallowed, and the views stay in
        // whatever state they had reached.
        try {
            if (mPaperQuestionList != null && !mPaperQuestionList.isEmpty()) {
                mLlContent.setVisibility(View.VISIBLE);
                mTvNoData.setVisibility(View.GONE);

                mTotalCount = mPaperQuestionList.size();
                // Sized to the question count and filled with nulls, so the adapter can index any
                // position and build fragments lazily.
                mFragments = new ArrayList<>(mTotalCount);
                for (int i = 0; i < mTotalCount; i++) {
                    // Each entity gets its page index before its fragment exists.
                    PaperQuestionEntity item = mPaperQuestionList.get(i);
                    // 记录题目序号，页面在首次显示时才创建
                    item.setIndex(i);
                    mFragments.add(null);
                }
                // The adapter is set only after the list and slots are ready, because the pager
                // reads getCount and getItem from it.
                mTvQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
                mVpContent.setAdapter(mTvQuestionPagerAdapter);
                // The pager does not report the first page through onPageSelected, so its type and
                // 1/total are set here.
                mTvQuestionType.setText(QuestionTypeEnum.parse(mPaperQuestionList.get(0).getQuestionType()).getLabel());
                mTvQuestionPage.setText(Html.fromHtml("<font color=\"" + mMainColor + "\">" + 1 + "</font>" + "/" + mTotalCount));
            } else {
                //空数据
                mLlContent.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves one fragment per entry of mPaperQuestionList, and reuses the cached one in mFragments
     * when it exists.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPaperQuestionList == null ? 0 : mPaperQuestionList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // mFragments must already hold a slot for this position, which initParseData fills
            // before the adapter is set.
            WorkDoBaseFragment fragment = mFragments.get(position);
            PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(position);

            // The fragment class follows the question type. Choice, judgement, blank-filling and
            // composite fragments also get mIsContainUserAnswer; essay ones get only the entity
            // and font size.
            if (fragment == null) {
                if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    //选择题
                    fragment = ChoiceQuestionParseFragment.newInstance(paperQuestionEntity,  mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    //判断题
                    fragment = JudgeQuestionParseFragment.newInstance(paperQuestionEntity,  mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    //填空题
                    fragment = BlankFillingParseFragment.newInstance(paperQuestionEntity,  mIsContainUserAnswer, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                    //主观题
                    fragment = EssayQuestionParseFragment.newInstance(paperQuestionEntity, mCurrentFontSize);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                    //复合题
                    fragment = CompositeQuestionParseFragment.newInstance(paperQuestionEntity, mIsContainUserAnswer, mCurrentFontSize);
                }

                // Caching means a page the pager asks for again gets the same fragment instance
                // back.
                if (fragment != null) {
                    mFragments.set(position, fragment);
                }
            }
            return fragment;
        }
    }
}
