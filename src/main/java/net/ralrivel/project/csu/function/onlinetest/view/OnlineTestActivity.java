/*
 * Shows a user's online tests as exam plans whose courses expand into test activities, and opens
 * an activity when its state allows. On create it requests the plans; the first plan flagged
 * current, or else the first plan, sets the header text and mLastPlanId and triggers the course
 * request. That request is repeated on every onStart and whenever another plan is picked from the
 * popup. Course results rebuild the expandable list; expanding one course collapses the others and
 * requests that course's activities, which are attached to the course with the same trainCourseId.
 * Clicking an activity either shows a blocking tip or starts the exam screen by intent.
 */
package net.ralrivel.project.csu.function.onlinetest.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.dictionary.ExamJudgeFlagEnum;
import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.dictionary.WatchAnswerTimeEnum;
import net.ralrivel.project.corelib.entity.OnlineTestActivityEntity;
import net.ralrivel.project.corelib.entity.OnlineTestCourseEntity;
import net.ralrivel.project.corelib.entity.OnlineTestPlanEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.corelib.widget.dockingexpandablelistview.DockingExpandableListView;
import net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.dialog.OnlineTestPlanPopWindow;
import net.ralrivel.project.csu.function.onlinetest.presenter.IOnlineTestPresenter;
import net.ralrivel.project.csu.function.onlinetest.presenter.OnlineTestPresenterImpl;
import net.ralrivel.project.csu.function.onlinetest.view.adapter.CourseActivityExpandableListAdapter;

/**
 * 功能：在线测验Activity
 */
public class OnlineTestActivity extends MainframeActivity<IOnlineTestPresenter> implements IOnlineTestView {

    @BindView(R.id.rl_online_test_back)
    RelativeLayout mRlBack;

    @BindView(R.id.btn_online_test_back)
    ImageButton mBtnBack;

    @BindView(R.id.tv_online_test_plan)
    TextView mTvPlan;

    @BindView(R.id.rl_online_test_header)
    RelativeLayout mRlHeader;

    @BindView(R.id.lv_online_test_course_activity)
    DockingExpandableListView mLvCourseActivity;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Replaced on every non-empty course result; the listeners read this field, so they always use
     * the newest adapter.
     */
    private CourseActivityExpandableListAdapter mExpandableListAdapter;

    /**
     * Set only from a non-empty plan result; used to choose the default plan and to fill the plan
     * popup.
     */
    private List<OnlineTestPlanEntity> mOnlineTestPlanList;
    /**
     * Shared with the adapter; onGroupExpand and the docking header index it by the adapter's
     * group position.
     */
    private List<OnlineTestCourseEntity> mOnlineTestCourseList;

    /**
     * Id of the plan whose courses are shown; it stays null until a plan result arrives, and while
     * it is null loadOnlineTestCourse sends nothing.
     */
    private String mLastPlanId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_online_test);
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);

        // Only the plan request is sent here; the course request follows from its result.
        loadOnlineTestPlan();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_online_test_title);
    }

    /**
     * This also runs on the first start, before any plan has loaded; mLastPlanId is then null, so
     * loadOnlineTestCourse returns without a request.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //返回页面刷新数据
        loadOnlineTestCourse(mLastPlanId);
    }

    private void loadOnlineTestPlan() {
        // The plan request carries no parameters.
        Map<String, String> params = new HashMap<>();

        ((IOnlineTestPresenter) getPresenter()).loadOnlineTestPlan(params);
    }

    @Override
    protected IOnlineTestPresenter createPresenter() {
        return new OnlineTestPresenterImpl(this, this);
    }

    @Override
    public void loadOnlineTestPlanDataSuccess(List<OnlineTestPlanEntity> data) {
        // A null or empty result leaves the header text and mLastPlanId unchanged, so no course
        // request follows.
        if (data == null || data.isEmpty()) {
            return;
        } else {
            mOnlineTestPlanList = data;
            // Example: with plans A (not current), B (current) and C (current), B is chosen; if
            // none is flagged, A is chosen.
            OnlineTestPlanEntity onlineTestPlanEntity = getDefaultOnlineTestPlan();
            mTvPlan.setText(onlineTestPlanEntity.getName());
            mLastPlanId = onlineTestPlanEntity.getId();

            loadOnlineTestCourse(mLastPlanId);
        }
    }


    /**
     * 获取默认选中考试计划
     */
    private OnlineTestPlanEntity getDefaultOnlineTestPlan() {
        OnlineTestPlanEntity result = null;
        if (mOnlineTestPlanList != null && !mOnlineTestPlanList.isEmpty()) {
            for (OnlineTestPlanEntity item : mOnlineTestPlanList) {
                // Compares the plan's flag with the value of BooleanEnum.True; the loop stops at
                // the first match.
                if (item.getIsCurrent() == BooleanEnum.True.getValue()) {
                    result = item;
                    break;
                }
            }
            if (result == null) {
                result = mOnlineTestPlanList.get(0);
            }
        }
        return result;
    }

    /**
     * On failure the screen is left as it is.
     */
    @Override
    public void loadOnlineTestPlanDataFail() {

    }

    /**
     * 获取考试计划课程数据成功
     */
    @Override
    public void loadOnlineTestCourseDataSuccess(List<OnlineTestCourseEntity> data) {
        // The result is stored before the empty check, so a null or empty result also empties the
        // list that loadOnlineTestActivityDataSuccess searches.
        mOnlineTestCourseList = data;

        if (mOnlineTestCourseList == null || mOnlineTestCourseList.isEmpty()) {
            // The list is only hidden; the previous adapter stays attached.
            mLvCourseActivity.setVisibility(View.GONE);
        } else {
            mLvCourseActivity.setVisibility(View.VISIBLE);
            mLvCourseActivity.setGroupIndicator(null);
            mLvCourseActivity.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // A new adapter is built for each non-empty result, and every listener below is set
            // again, replacing the previous ones.
            mExpandableListAdapter = new CourseActivityExpandableListAdapter(this, mLvCourseActivity, mOnlineTestCourseList);
            mLvCourseActivity.setAdapter(mExpandableListAdapter);

            mLvCourseActivity.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition);
                    } else {
                        parent.expandGroup(groupPosition);
                    }
                    // Returning true marks the click as handled, so the toggle here replaces the
                    // list's own expand and collapse.
                    return true;
                }
            });

            mLvCourseActivity.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The group and child come from the current adapter, not from
                    // mOnlineTestCourseList.
                    OnlineTestCourseEntity onlineTestCourseEntity = (OnlineTestCourseEntity) mExpandableListAdapter.getGroup(groupPosition);
                    OnlineTestActivityEntity onlineTestActivityEntity = (OnlineTestActivityEntity) mExpandableListAdapter.getChild(groupPosition, childPosition);

                    int state = onlineTestActivityEntity.getState();
                    int judgeFlag = onlineTestActivityEntity.getJudgeFlag();
                    int watchAnswerTime = onlineTestActivityEntity.getWatchAnswerTime();
                    int examNum = onlineTestActivityEntity.getExamNum();

                    // Each blocked case hands the entity to checkExamTime for a tip and consumes
                    // the click. The Expired-with-NeedJudge case gets the same tip as RightTime
                    // with NeedJudge. Example: Expired with examNum 0 and watchAnswerTime None is
                    // blocked as over, while Expired with examNum 1 and no NeedJudge falls through
                    // and opens the exam.
                    if (state == CourseActivityStatusEnum.NotTime.getValue()//活动时间未到，弹框提示活动未到开限时间
                            || (state == CourseActivityStatusEnum.RightTime.getValue() && judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue())//有主观题未收卷，弹框提示老师尚未批阅结果，暂时不能进入考试
                            || (state == (CourseActivityStatusEnum.Expired.getValue()) && examNum <= 0 && (watchAnswerTime == WatchAnswerTimeEnum.None.getValue() || watchAnswerTime == WatchAnswerTimeEnum.Over.getValue()))//考试结束
                            || ((state == CourseActivityStatusEnum.Expired.getValue()) && (judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue()))
                            || (state == CourseActivityStatusEnum.NotRange.getValue())//不在学习范围
                            ) {
                        checkExamTime(onlineTestActivityEntity);
                        return true;
                    }

                    // The activity counts as time-limited when its exam max times is above zero;
                    // the flag is sent below as limitedTime.
                    onlineTestActivityEntity.setLimitedTime(onlineTestActivityEntity.getExamMaxTimes() > 0);

                    // The exam screen is started through an intent action rather than a class.
                    // testPaperType tells it this is an online test, and judgeFlag and
                    // watchAnswerTime carry the values checked above.
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WORK_START);
                    intent.putExtra("trainCourseId", onlineTestCourseEntity.getTrainCourseId());
                    intent.putExtra("courseActivityId", onlineTestActivityEntity.getId());
                    intent.putExtra("examState", onlineTestActivityEntity.getState());
                    intent.putExtra("score", onlineTestActivityEntity.getExamScore());
                    intent.putExtra("limitedTime", onlineTestActivityEntity.isLimitedTime());
                    intent.putExtra("maxTimes", onlineTestActivityEntity.getExamMaxTimes());
                    intent.putExtra("examNum", onlineTestActivityEntity.getExamNum());
                    intent.putExtra("testPaperType", TestPaperTypeEnum.OnlineTest.getValue());
                    intent.putExtra("judgeFlag", judgeFlag);
                    intent.putExtra("watchAnswerTime", watchAnswerTime);
                    startActivity(intent);

                    return true;
                }
            });

            mLvCourseActivity.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {

                    // Collapses every other group and clears its expand flag, so at most one
                    // course is open at a time.
                    for (int i = 0; i < mExpandableListAdapter.getGroupCount(); i++) {
                        OnlineTestCourseEntity item = mOnlineTestCourseList.get(i);
                        if (groupPosition != i) {
                            mLvCourseActivity.collapseGroup(i);

                            item.setExpand(false);
                        }
                    }

                    OnlineTestCourseEntity onlineTestCourseEntity = mOnlineTestCourseList.get(groupPosition);

                    // Activities are requested on every expansion, including re-expanding the same
                    // course; loadOnlineTestActivityDataSuccess attaches the reply.
                    loadOnlineTestActivity(onlineTestCourseEntity.getTrainCourseId());

                    // Redraws the rows so the cleared expand flags show.
                    mExpandableListAdapter.notifyDataSetChanged();
                }
            });

            // Inflated with the list as parent but not attached, so its layout params match the
            // list; it serves as the docked header that onUpdate refreshes.
            View headerView = getLayoutInflater().inflate(R.layout.item_online_test_course_list, mLvCourseActivity, false);
            mLvCourseActivity.setDockingHeader(headerView, new IDockingHeaderUpdateListener() {
                @Override
                public void onUpdate(View headerView, int groupPosition, boolean expanded) {
                    String groupTitle = mOnlineTestCourseList.get(groupPosition).getCourseVersionName();
                    TextView titleView = (TextView) headerView.findViewById(R.id.tv_online_test_course_name);
                    titleView.setText(groupTitle);

                    ImageView imageView = (ImageView) headerView.findViewById(R.id.iv_online_test_course_arrow);
                    // Expanded and collapsed groups get different arrow images on the docked
                    // header.
                    if (expanded) {
                        imageView.setImageResource(R.mipmap.arrow_down_gray_light);
                    } else {
                        imageView.setImageResource(R.mipmap.arrow_up_blue_light);
                    }
                }
            });
            // Opens the first course; this fires onGroupExpand, so that course's activities load
            // right away.
            mLvCourseActivity.expandGroup(0);

        }
    }

    /**
     * 考试时间判断
     */
    private void checkExamTime(OnlineTestActivityEntity entity) {
        // Checks the click handler's blocked cases in a fixed order to pick the tip: not started,
        // then NeedJudge with RightTime or Expired, then a finished exam, then out of range.
        int state = entity.getState();
        int judgeFlag = entity.getJudgeFlag();
        int watchAnswerTime = entity.getWatchAnswerTime();
        int examNum = entity.getExamNum();

        String tipStr = null;

        if (state == CourseActivityStatusEnum.NotTime.getValue()) {
            tipStr = String.format(getString(R.string.study_work_exam_not_start_no_date));

        } else if ((state == CourseActivityStatusEnum.RightTime.getValue() && judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue())//有主观题未收卷，弹框提示老师尚未批阅结果，暂时不能进入考试
                || (state == CourseActivityStatusEnum.Expired.getValue() && judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue())) {//有主观题未收卷，弹框提示老师尚未批阅结果，暂时不能进入考试
            tipStr = getString(R.string.study_work_exam_uncomments);

        } else if ((state == CourseActivityStatusEnum.Expired.getValue()) && examNum <= 0 && (watchAnswerTime == WatchAnswerTimeEnum.None.getValue() || watchAnswerTime == WatchAnswerTimeEnum.Over.getValue())) {//考试结束
            tipStr = getString(R.string.study_work_exam_over);

        } else if ((state == CourseActivityStatusEnum.NotRange.getValue())) {//不在学习范围
            tipStr = String.format(getString(R.string.study_work_exam_out_learning_area));
        }

        // The dialog cannot be dismissed with back or an outside tap; it closes only through its
        // single button.
        NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, tipStr);
        dialog.setCancelButtonTextColor(R.color.royalblue);
        dialog.setButton2Txt("知道了");
        dialog.setCancelable(false);
        dialog.showSingleBtnDialog();
    }

    /**
     * 获取考试计划课程数据失败
     */
    @Override
    public void loadOnlineTestCourseDataFail() {

    }

    @Override
    public void loadOnlineTestActivityDataSuccess(List<OnlineTestActivityEntity> data, String trainCourseId) {
        // An empty reply leaves the course's existing activities in place.
        if (data == null || data.isEmpty()) {
            return;
        } else {
            if (mOnlineTestCourseList == null || mOnlineTestCourseList.isEmpty()) {
                return;
            }
            // Every course whose trainCourseId equals the reply's gets the same list; a null
            // trainCourseId from the presenter matches none.
            for (OnlineTestCourseEntity onlineTestCourseEntity : mOnlineTestCourseList) {
                String itemTrainCourseId = onlineTestCourseEntity.getTrainCourseId();
                if (itemTrainCourseId.equals(trainCourseId)) {
                    onlineTestCourseEntity.setActivityList(data);
                    continue;
                }
            }
            // The adapter is still null if no non-empty course result has arrived yet.
            if (mExpandableListAdapter != null) {
                mExpandableListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadOnlineTestActivityDataFail() {

    }

    /**
     * The annotation connects this method to clicks on the back area and the plan label.
     */
    @OnClick({R.id.rl_online_test_back, R.id.tv_online_test_plan})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_online_test_back:
                finish();
                break;

            case R.id.tv_online_test_plan:
                showOnlineTestPlanData();
                break;

            default:
                break;
        }
    }

    /**
     * The popup opens only once plans have loaded.
     */
    private void showOnlineTestPlanData() {
        if (mOnlineTestPlanList == null || mOnlineTestPlanList.isEmpty()) {
            return;
        }

        OnlineTestPlanPopWindow onlineTestPlanPopWindow = new OnlineTestPlanPopWindow(this, mOnlineTestPlanList);
        onlineTestPlanPopWindow.setOnItemSelectListener(new OnlineTestPlanPopWindow.OnItemSelectListener() {
            @Override
            public void onItemClick(OnlineTestPlanEntity data) {
                // mLastPlanId changes first, so a later onStart reloads the chosen plan's courses.
                mLastPlanId = data.getId();
                loadOnlineTestCourse(mLastPlanId);

                mTvPlan.setText(data.getName());
            }
        });
        onlineTestPlanPopWindow.showPopupWindow(mTvPlan);
    }

    /**
     * 获取考试计划课程数据
     */
    private void loadOnlineTestCourse(String planId) {
        // The guard checks mLastPlanId rather than planId; every caller passes mLastPlanId, so the
        // two agree.
        if (AeduStringUtil.isEmpty(mLastPlanId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The course request is keyed by the current user and the plan id.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("examPlanId", planId);

        ((IOnlineTestPresenter) getPresenter()).loadOnlineTestCourse(params);
    }

    /**
     * 获取考试计划课程考试活动数据
     */
    private void loadOnlineTestActivity(String trainCourseId) {
        // The presenter closes this dialog when it handles the activity reply.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("trainCourseId", trainCourseId);

        ((IOnlineTestPresenter) getPresenter()).loadOnlineTestActivity(params);
    }

}
