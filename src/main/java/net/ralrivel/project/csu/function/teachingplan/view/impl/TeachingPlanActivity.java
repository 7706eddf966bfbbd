/*
 * Shows the current user's specialty, batch and level, and requests their teaching plan each time
 * the screen starts. The reply is rendered as a fully expanded grouped list that cannot be
 * collapsed. onCreateAfter binds the views and reads the user. onStart sends userId and trainId to
 * the presenter, which then calls initData or initFail. Each of those dismisses the loading dialog
 * and switches between the list panel and the empty-state panel.
 */
package net.ralrivel.project.csu.function.teachingplan.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.TeachingPlanEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.teachingplan.presenter.ITeachingPlanPresenter;
import net.ralrivel.project.csu.function.teachingplan.presenter.impl.TeachingPlanPresenterImpl;
import net.ralrivel.project.csu.function.teachingplan.view.ITeachingPlanView;
import net.ralrivel.project.csu.function.teachingplan.view.adapter.TeachingPlanAdapter;

public class TeachingPlanActivity extends MainframeActivity<ITeachingPlanPresenter> implements ITeachingPlanView {

    @BindView(R.id.tv_teaching_plan_specialty)
    TextView mTvTeachingPlanSpecialty;
    @BindView(R.id.tv_teaching_plan_batch)
    TextView mTvTeachingPlanBatch;
    @BindView(R.id.tv_teaching_plan_level)
    TextView mTvTeachingPlanLevel;
    @BindView(R.id.lv_teaching_plan)
    ExpandableListView mLvTeachingPlan;
    @BindView(R.id.ll_teaching_plan_parent)
    LinearLayout mLlTeachingPlanParent;
    @BindView(R.id.ll_teaching_plan_no_data)
    LinearLayout mLlTeachingPlanNoData;

    private UserEntity mUser;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the annotated views could not be
        // found.
        setContentView(R.layout.activity_teaching_plan);
        setHeaderTitle(getString(R.string.teaching_plan));
        ButterKnife.bind(this);
        // The current user may be null; initView and onStart then skip all user-specific work.
        mUser = UserManager.getInstance().getCurrentUser();
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.teaching_plan);
    }

    private void initView() {
        if (mUser != null) {
            mTvTeachingPlanSpecialty.setText(mUser.getSpecialtyName());
            mTvTeachingPlanBatch.setText(mUser.getBatchName());
            mTvTeachingPlanLevel.setText(mUser.getLevelName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Map<String,String> params = new HashMap<>();
        // A load is requested only with a current user, because both parameters are read from it.
        if (mUser != null) {
            params.put("userId",mUser.getUserId());
            params.put("trainId",mUser.getTrainId());
            getPresenter().loadData(params);
        }

        // The dialog is dismissed later in initData or initFail.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    protected ITeachingPlanPresenter createPresenter() {
        return new TeachingPlanPresenterImpl(this,this);
    }

    @Override
    public void initData(List<TeachingPlanEntity> planList) {
        // Dismissing first closes the dialog on every outcome, including the empty case and
        // exceptions below.
        LoadingProgressDialog.cancelLoadingDialog();

        try {
            // set data
            if (planList == null || planList.isEmpty()) {
                // A null or empty list shows the empty-state panel, the same as a failed load.
                mLlTeachingPlanParent.setVisibility(View.GONE);
                mLlTeachingPlanNoData.setVisibility(View.VISIBLE);
                return;
            }

            mLlTeachingPlanParent.setVisibility(View.VISIBLE);
            mLlTeachingPlanNoData.setVisibility(View.GONE);

            TeachingPlanAdapter adapter = new TeachingPlanAdapter(this,planList);
            mLvTeachingPlan.setAdapter(adapter);

            // expand all group
            for(int i = 0; i < planList.size(); i++) {
                // Group indices run from 0 to size minus 1, so with 3 plans groups 0, 1 and 2
                // open.
                mLvTeachingPlan.expandGroup(i);
            }

            // not click group event
            mLvTeachingPlan.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                    // Returning true consumes the click, so groups can never collapse.
                    return true;
                }
            });

        } catch (Exception e) {
            // Exceptions while building the list are only printed, and the panels keep whatever
            // visibility they already had.
            e.printStackTrace();
        }
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        mLlTeachingPlanParent.setVisibility(View.GONE);
        mLlTeachingPlanNoData.setVisibility(View.VISIBLE);
    }
}
