/*
 * Shows the current user's study goal and three course lists (learning, not learned and learned)
 * as pages of a ViewPager under a TabLayout. Each load goes through the presenter with the user's
 * id and train id. Results come back through the view callbacks, which either set the goal texts
 * and progress ring or fill one page's list. The field mLearnType records which list was last
 * requested, as 1, 2 or 3, so onStart can reload that same list. Every course list result rebuilds
 * all three tab titles from the counts, while only the list named by learnType is refilled.
 */
package net.ralrivel.project.csu.function.studycourse.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.StudyCourseStateEnum;
import net.ralrivel.project.corelib.entity.CourseListItemEntity;
import net.ralrivel.project.corelib.entity.CourseStudyGoalEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.StarRoundProgressBar;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.presenter.IStudyCourseListPresenter;
import net.ralrivel.project.csu.function.studycourse.presenter.StudyCourseListPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.view.adapter.StudyCourseListAdapter;
import net.ralrivel.project.csu.function.studycourse.view.adapter.TabPagerAdapter;

public class StudyCourseListActivity extends MainframeActivity<IStudyCourseListPresenter> implements IStudyCourseListView, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.credit_tv)
    TextView mCreditTv;
    @BindView(R.id.professional_info_tv)
    TextView mProfessionalInfoTv;
    @BindView(R.id.total_credit_tv)
    TextView mTotalCreditTv;
    @BindView(R.id.roundProgressBar)
    StarRoundProgressBar mRoundProgressBar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    /**
     * Each tab is a separate inflation of the same layout, holding a list and a no-data view that
     * swap visibility.
     */
    private ViewGroup mLearningTab;
    private LinearLayout mLearningNoDataLl;
    private RecyclerView mLearningRv;
    private ViewGroup mNotLearnTab;
    private LinearLayout mNotLearnNoDataLl;
    private RecyclerView mNotLearnRv;
    private ViewGroup mLearnedTab;
    private LinearLayout mLearnedNoDataLl;
    private RecyclerView mLearnedRv;

    private TabPagerAdapter mTabPagerAdapter;
    private StudyCourseListActivity mInstance;
    /**
     * List type last requested: 1 learning, 2 not learned, 3 learned. It starts at 1 to match page
     * 0.
     */
    private int mLearnType = 1;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mInstance = this;
        setContentView(R.layout.activity_study_course_list);
        setHeaderTitle(R.string.study_course_list_title);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        initView();
        loadStudyGoalData();
        // The course request asks for type 1, matching page 0, which is shown first; onStart,
        // which runs next, asks for the same type again.
        loadLearningData();
        piwikTrack(getString(R.string.study_course_list_title));
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.study_course_list_title);
    }

    private void initView() {
        // Inflated with a null root, so nothing is attached yet and the root's layout params are
        // not applied.
        mLearningTab = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_study_course_list_tab, null);
        mLearningRv = (RecyclerView) mLearningTab.findViewById(R.id.course_list_rv);
        mLearningRv.setLayoutManager(new LinearLayoutManager(this));
        mLearningNoDataLl = (LinearLayout) mLearningTab.findViewById(R.id.no_data_layout);

        mNotLearnTab = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_study_course_list_tab, null);
        mNotLearnRv = (RecyclerView) mNotLearnTab.findViewById(R.id.course_list_rv);
        mNotLearnRv.setLayoutManager(new LinearLayoutManager(this));
        mNotLearnNoDataLl = (LinearLayout) mNotLearnTab.findViewById(R.id.no_data_layout);

        mLearnedTab = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_study_course_list_tab, null);
        mLearnedRv = (RecyclerView) mLearnedTab.findViewById(R.id.course_list_rv);
        mLearnedRv.setLayoutManager(new LinearLayoutManager(this));
        mLearnedNoDataLl = (LinearLayout) mLearnedTab.findViewById(R.id.no_data_layout);
    }

    private void initTabView(int learningNum, int unLearnNum, int learnedNum) {
        // A LinkedHashMap keeps insertion order, so pages 0, 1 and 2 are learning, not learned and
        // learned, matching the positions handled in onPageSelected. The titles are the keys; for
        // example, a learning count of 3 fills the learning format string's placeholder with 3.
        Map<String, View> titleViewMap = new LinkedHashMap<>();
        titleViewMap.put(String.format(getString(R.string.study_course_list_learning_num), learningNum), mLearningTab);
        titleViewMap.put(String.format(getString(R.string.study_course_list_not_learn_num), unLearnNum), mNotLearnTab);
        titleViewMap.put(String.format(getString(R.string.study_course_list_learned_num), learnedNum), mLearnedTab);

        // The first result creates the adapter and listener once. Later results only replace the
        // titles and pages and notify, so tabs are not rebuilt and the listener is not added
        // twice.
        if (mTabPagerAdapter == null) {
            mTabPagerAdapter = new TabPagerAdapter(titleViewMap);
            mContentVp.setAdapter(mTabPagerAdapter);
            // This selection cannot reach the listener below, because the listener is attached
            // afterwards.
            mContentVp.setCurrentItem(0);
            mContentVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        loadLearningData();
                    }
                    if (position == 1) {
                        loadNotLearnData();
                    }
                    if (position == 2) {
                        loadLearnedData();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Runs before setupWithViewPager, which keeps the adapter's observer so that later
            // title changes reach the tabs.
            mTabLayout.setTabsFromPagerAdapter(mTabPagerAdapter);
            mTabLayout.setupWithViewPager(mContentVp);
            // Fixed mode spreads the three tabs across the bar instead of letting them scroll.
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabPagerAdapter.resetTitleViewMap(titleViewMap);
            mTabPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected IStudyCourseListPresenter createPresenter() {
        return new StudyCourseListPresenterImpl(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreateAfter and again whenever the screen becomes visible, for example on
        // return from a course detail, reloading the list of the last selected tab.
        loadCourseData(mLearnType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added in onResume and removed in onPause, so the listener is registered only while the
        // screen is in the foreground and never twice.
        mAppBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBar.removeOnOffsetChangedListener(this);
    }

    private void loadStudyGoalData() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // Without a current user no request is made and the goal views keep whatever the layout
        // gives them.
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainId", user.getTrainId());
        getPresenter().loadStudyGoalData(params);
    }

    private void loadCourseData(int learnType) {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // When there is no user, the method returns above and no loading dialog is shown;
        // otherwise the dialog is shown before every course request.
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainId", user.getTrainId());
        LoadingProgressDialog.showLoadingProgressDialog(StudyCourseListActivity.this);
        getPresenter().loadCourseData(params, learnType);
    }

    /**
     * Called when the {@link AppBarLayout}'s layout offset has been changed. This allows
     * child views to implement custom behavior based on the offset (for instance pinning a
     * view at a certain y value).
     *
     * @param appBarLayout   the {@link AppBarLayout} which offset has changed
     * @param verticalOffset the vertical offset for the parent {@link AppBarLayout}, in px
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
        } else {
        }
    }

    private void loadLearningData() {
        mLearnType = 1;
        loadCourseData(mLearnType);
    }

    private void loadNotLearnData() {
        mLearnType = 2;
        loadCourseData(mLearnType);
    }

    private void loadLearnedData() {
        mLearnType = 3;
        loadCourseData(mLearnType);
    }

    private void goToCourseDetail(Object data) {
        // The click payload must be a CourseListItemEntity; anything else throws
        // ClassCastException here.
        CourseListItemEntity courseListItemEntity = (CourseListItemEntity) data;
        // The detail screen is reached by intent action, not by class, and receives the version
        // id, version name and train course id as extras.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_COURSE);
        intent.putExtra("courseVersionId", courseListItemEntity.getCourseVersionId());
        intent.putExtra("courseVersionName", courseListItemEntity.getCourseVersionName());
        intent.putExtra("trainCourseId", courseListItemEntity.getTrainCourseId());
        startActivity(intent);
    }

    @Override
    public void loadStudyGoalDataSuccess(CourseStudyGoalEntity data) {
        if (data == null) { // 未获取到学习目标信息
            return;
        }
        // 设置正常学习目标信息
        mProfessionalInfoTv.setText(StringUtil.getName(data.getSpecialtyName(), data.getLevelName()));
        mTotalCreditTv.setText(String.valueOf(data.getCredit()));
        mCreditTv.setText(String.valueOf(data.getAcquiredCredit()));
        // The ratio is computed only when total credit is positive. For example, 6 acquired of 20
        // gives 0.3f, while a total of 0 would give an infinite or NaN float, so in that case the
        // ring keeps its previous progress.
        if (data.getCredit() > 0) {
            mRoundProgressBar.setProgress(data.getAcquiredCredit() * 1.0f / data.getCredit());
        }
    }

    @Override
    public void loadStudyGoalDataFail() {
    }

    @Override
    public void loadCourseListDataSuccess(int learningNum, int unLearnNum, int learnedNum, int learnType, List<CourseListItemEntity> dataList) {
        // Tab titles are refreshed from the counts on every result, whichever list was loaded.
        initTabView(learningNum, unLearnNum, learnedNum);
        // learnType picks the page to fill: 1 is learning, 2 is not learned, and any other value,
        // including 3, is the learned page.
        if (learnType == 1) {
            // A null or empty list hides the RecyclerView and shows the no-data view, and a
            // non-empty list does the reverse, so each result leaves exactly one of the two
            // visible on that page.
            if (dataList == null || dataList.isEmpty()) {
                mLearningRv.setVisibility(View.GONE);
                mLearningNoDataLl.setVisibility(View.VISIBLE);
            } else {
                mLearningRv.setVisibility(View.VISIBLE);
                mLearningNoDataLl.setVisibility(View.GONE);

                // A new adapter is built on every load instead of updating the old one, with the
                // learning state value passed in.
                StudyCourseListAdapter courseListAdapter = new StudyCourseListAdapter(this, dataList, StudyCourseStateEnum.Learning.getValue());
                courseListAdapter.setOnItemClickListener(new StudyCourseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data) {
                        // Only learning courses open the detail screen; the other two pages show a
                        // toast on click instead.
                        goToCourseDetail(data);
                    }
                });
                mLearningRv.setAdapter(courseListAdapter);
            }
        } else if (learnType == 2) {
            if (dataList == null || dataList.isEmpty()) {
                mNotLearnRv.setVisibility(View.GONE);
                mNotLearnNoDataLl.setVisibility(View.VISIBLE);
            } else {
                mNotLearnRv.setVisibility(View.VISIBLE);
                mNotLearnNoDataLl.setVisibility(View.GONE);

                // Not-learned courses cannot be opened; a click shows a long toast with the app
                // logo.
                StudyCourseListAdapter courseListAdapter = new StudyCourseListAdapter(this, dataList, StudyCourseStateEnum.NotLearn.getValue());
                courseListAdapter.setOnItemClickListener(new StudyCourseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data) {
                        showLongToast("课程还没开始，下学期再看吧", R.mipmap.res_app_common_desk_logo);
                    }
                });
                mNotLearnRv.setAdapter(courseListAdapter);
            }
        } else {
            if (dataList == null || dataList.isEmpty()) {
                mLearnedRv.setVisibility(View.GONE);
                mLearnedNoDataLl.setVisibility(View.VISIBLE);
            } else {
                mLearnedRv.setVisibility(View.VISIBLE);
                mLearnedNoDataLl.setVisibility(View.GONE);

                // Learned courses also cannot be opened; a click shows a long toast with the app
                // logo.
                StudyCourseListAdapter courseListAdapter = new StudyCourseListAdapter(this, dataList, StudyCourseStateEnum.Learned.getValue());
                courseListAdapter.setOnItemClickListener(new StudyCourseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data) {
                        showLongToast("课程已学完了，不必再上这门课了", R.mipmap.res_app_common_desk_logo);
                    }
                });
                mLearnedRv.setAdapter(courseListAdapter);
            }
        }
    }

    @Override
    public void loadCourseListDataFail(int learnType) {
        // On failure all three title counts reset to zero, but the lists and their visibility stay
        // as they were.
        initTabView(0, 0, 0);
        showLongToast("课程加载失败，请稍后重试！");
    }
}
