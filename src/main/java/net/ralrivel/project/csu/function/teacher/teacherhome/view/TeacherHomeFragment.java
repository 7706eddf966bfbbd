/*
 * Teacher home screen with two tabs, tutoring and finished courses, each holding a pull-to-refresh
 * list and a no-data panel inside a shared pager. Selecting a tab resets the shared page number
 * and that tab's adapter and asks the presenter for page one. The presenter then calls back
 * initDataTutoring or initDataFinished with the page, or a fail method. Each successful callback
 * creates or extends that tab's adapter and installs refresh and load-more listeners that capture
 * the page just received, so load-more uses the total page count from the latest reply.
 */
package net.ralrivel.project.csu.function.teacher.teacherhome.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.TutorCourseEntity;
import net.ralrivel.project.corelib.entity.TutorCourseListEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tabindicator.TabIndicatorView;
import net.ralrivel.project.corelib.widget.tabindicator.ViewPagerIndicatorView;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.teacher.teacherhome.adapter.TutorCourseListAdapter;
import net.ralrivel.project.csu.function.teacher.teacherhome.presenter.ITeacherHomePresenter;
import net.ralrivel.project.csu.function.teacher.teacherhome.presenter.TeacherHomePresenterImpl;

/**
 * Description：教师主页
 */
public class TeacherHomeFragment extends  BaseFragment<ITeacherHomePresenter> implements ITeacherHomeView, TabIndicatorView.OnIndicateChangeListener{

    /**
     * Both tabs share this pager and the page counter; each tab has its own adapter field below.
     */
    @BindView(R.id.vp_teacher_home)
    ViewPagerIndicatorView mVpTeacherHome;

    /**
     * Rows requested per page, sent as pageSize.
     */
    private int mPageSize=10;

    /**
     * One-based page number shared by both tabs. It is reset to 1 on tab change and on refresh, so
     * the two tabs cannot page independently.
     */
    private int mPageNo=1;

    /**
     * Starts at -1, which matches no tab index, so the first onTabChanged call always triggers a
     * load.
     */
    private int mCurrentTabIndex=-1;
    //辅导中课程列表
    private XRecyclerView mRvTutoring;

    //已结束课程列表
    private XRecyclerView mRvFinished;

    private LinearLayout mTutoringTab;

    private LinearLayout mFinishedTab;

    //辅导中课程No Data
    private LinearLayout mLlTutoringCourseNoData;

    //已结束课程No Data
    private LinearLayout mLlFinishedCourseNoData;

    //课程列表Adapter
    private TutorCourseListAdapter mTutorCourseListAdapter;

    //已结束课程列表Adapter
    private TutorCourseListAdapter mFinishedCourseListAdapter;

	@NonNull
	@Override
	protected ITeacherHomePresenter createPresenter() {
		return new TeacherHomePresenterImpl(mActivity, this);
	}

	@NonNull
	@Override
	protected View onCreateView(LayoutInflater layoutInflater,@Nullable Bundle savedInstanceState) {
		View mRootView = layoutInflater.inflate(R.layout.fragment_teacher_home, null);
		ButterKnife.bind(this, mRootView);
        // loadMenu uses the bound pager, so it must run after ButterKnife.bind.
        loadMenu();
		return mRootView;
	}

    //初始化辅导中数据
    private void initDataTutoring(){
        // Request parameters are the page number, the page size, the false value of the finished
        // flag and the current user's id. If no user is signed in, no request is sent.
        Map<String, String> params = new HashMap<String, String>();
        UserEntity currentUserEntity = UserManager.getInstance().getCurrentUser();
        if ( null != currentUserEntity ) {
            params.put("pageNo", String.valueOf(mPageNo));
            params.put("pageSize", String.valueOf(mPageSize));
            params.put("isFinished", String.valueOf(BooleanEnum.False.getValue()));
            params.put("teacherId", currentUserEntity.getUserId());
            getPresenter().loadTutoringData(params);
        }
        // The loading dialog is dismissed by whichever view callback the presenter invokes next.
        LoadingProgressDialog.showLoadingProgressDialog(mActivity);
    }

    //初始化已结束数据
    private void initDataFinished(){
        Map<String, String> params = new HashMap<String, String>();
        UserEntity currentUserEntity = UserManager.getInstance().getCurrentUser();
        if ( null != currentUserEntity ) {
            params.put("pageNo", String.valueOf(mPageNo));
            params.put("pageSize", String.valueOf(mPageSize));
            // Differs from the tutoring request only in sending the true value of the finished
            // flag and in calling loadFinishedData.
            params.put("isFinished", String.valueOf(BooleanEnum.True.getValue()));
            params.put("teacherId", currentUserEntity.getUserId());
            getPresenter().loadFinishedData(params);
        }
        LoadingProgressDialog.showLoadingProgressDialog(mActivity);
    }

    /**
     * 加载导航目录
     */
     private void loadMenu() {
         LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
         // Both tabs inflate the same layout, so each lookup below is done on its own tab root to
         // get a separate list and no-data panel per tab.
         mTutoringTab = (LinearLayout) mLayoutInflater.inflate(R.layout.teacher_home_tab_layout, null);
         mFinishedTab = (LinearLayout) mLayoutInflater.inflate(R.layout.teacher_home_tab_layout, null);
         mRvTutoring = (XRecyclerView) mTutoringTab.findViewById(R.id.rv_teacher_home);
         mRvFinished = (XRecyclerView) mFinishedTab.findViewById(R.id.rv_teacher_home);
         mLlTutoringCourseNoData = (LinearLayout) mTutoringTab.findViewById(R.id.teaching_course_no_data);
         mLlFinishedCourseNoData = (LinearLayout) mFinishedTab.findViewById(R.id.teaching_course_no_data);
         //辅导中课程列表
         mRvTutoring.setLayoutManager(new LinearLayoutManager(mActivity));
         //已结束课程列表
         mRvFinished.setLayoutManager(new LinearLayoutManager(mActivity));
         mRvTutoring.setPullRefreshEnabled(true);
         mRvFinished.setPullRefreshEnabled(true);

         //导航栏列表
         Map<String, View> mTitleViewMap = new LinkedHashMap<String, View>();
         mTitleViewMap.put("\u8f85\u5bfc\u4e2d", mTutoringTab);
         mTitleViewMap.put("\u5df2\u7ed3\u675f", mFinishedTab);
         mVpTeacherHome.setupLayout(mTitleViewMap);
         // The listener is set before page 0 is selected, so any tab-change callback raised by
         // that selection has a receiver.
         mVpTeacherHome.setIndicateChangeListener(this);
         mVpTeacherHome.onPageSelected(0);
    }

    @Override
    public void setMenuVisibility ( final boolean visible ) {
      super.setMenuVisibility(visible);
      // Hides the whole root view while the fragment's menu is not visible and shows it again when
      // it becomes visible. Before the view exists there is nothing to change.
      if ( getView() != null ) {
        getView().setVisibility(visible ? View.VISIBLE : View.GONE);
      }
    }

    @Override
     public void initDataTutoring(final TutorCourseListEntity mData){
        // Loading indicators are stopped first so they end whatever the outcome below.
        LoadingProgressDialog.cancelLoadingDialog();
        mRvTutoring.loadMoreComplete();
        mRvTutoring.refreshComplete();

        // A null reply or an empty page hides the list and shows the no-data panel. The existing
        // adapter and listeners are left as they were.
        if(null==mData) {
            mRvTutoring.setVisibility(View.GONE);
            mLlTutoringCourseNoData.setVisibility(View.VISIBLE);
            return;
        }
        List<TutorCourseEntity>tutorCourseEntityList=mData.getPaginateData();
        if(null==tutorCourseEntityList||tutorCourseEntityList.isEmpty()){
            mRvTutoring.setVisibility(View.GONE);
            mLlTutoringCourseNoData.setVisibility(View.VISIBLE);
            return;
        }
        mRvTutoring.setVisibility(View.VISIBLE);
        mLlTutoringCourseNoData.setVisibility(View.GONE);

        //初始化首页辅导中课程列表
        if(null==mTutorCourseListAdapter){
            mTutorCourseListAdapter = new TutorCourseListAdapter(mActivity, tutorCourseEntityList);
            mRvTutoring.setAdapter(mTutorCourseListAdapter);
        }else{
            //追加辅导中课程列表数据
            mTutorCourseListAdapter.resetData(tutorCourseEntityList);
        }

        //辅导中课程列表item点击事件
        mTutorCourseListAdapter.setOnItemClickListener(new TutorCourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TutorCourseEntity mTutorCourseEntity) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEACHER_QUESTION);
                intent.putExtra("trainClassId", mTutorCourseEntity.getTrainClassId());
                intent.putExtra("courseVersionId", mTutorCourseEntity.getCourseVersionId());
                intent.putExtra("jumpFlag", "notFinished");
                startActivity(intent);
            }
        });

        // The listener is replaced on every successful reply so onLoadMore sees the total page
        // count from the newest mData.
        mRvTutoring.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo=1;
                mRvTutoring.setNoMore(true);
                // Dropping the adapter makes the next reply build a new one instead of appending,
                // so refreshed data replaces the old rows.
                mTutorCourseListAdapter = null;
                initDataTutoring();
            }

            @Override
            public void onLoadMore() {
                // With 3 total pages and page 3 shown, the counter goes to 4, exceeds 3, is set
                // back to 3, and no request is sent. From page 2 it goes to 3 and page 3 is
                // requested.
                mPageNo++;
                if(mPageNo>mData.getTotalPages()){
                    mPageNo=mData.getTotalPages();
                    mRvTutoring.setNoMore(true);
                }else{
                    mRvTutoring.setNoMore(false);
                    initDataTutoring();
                }
            }
        });

    }


    @Override
    public void initDataFinished(final TutorCourseListEntity mData){
        LoadingProgressDialog.cancelLoadingDialog();
        mRvFinished.loadMoreComplete();
        mRvFinished.refreshComplete();

        if(null==mData) {
            mRvFinished.setVisibility(View.GONE);
            mLlFinishedCourseNoData.setVisibility(View.VISIBLE);
            return;
        }
        List<TutorCourseEntity>finishedTutorCourseEntityList=mData.getPaginateData();
        if(null==finishedTutorCourseEntityList||finishedTutorCourseEntityList.isEmpty()){
            mRvFinished.setVisibility(View.GONE);
            mLlFinishedCourseNoData.setVisibility(View.VISIBLE);
            return;
        }
        mRvFinished.setVisibility(View.VISIBLE);
        mLlFinishedCourseNoData.setVisibility(View.GONE);

        //初始化已结束课程列表
        if(null==mFinishedCourseListAdapter){
            mFinishedCourseListAdapter = new TutorCourseListAdapter(mActivity, finishedTutorCourseEntityList);
            mRvFinished.setAdapter(mFinishedCourseListAdapter);
        }else{
            //追加已结束课程列表数据
            mFinishedCourseListAdapter.resetData(finishedTutorCourseEntityList);
        }

        //已结束课程列表item点击事件
        mFinishedCourseListAdapter.setOnItemClickListener(new TutorCourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TutorCourseEntity mTutorCourseEntity) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEACHER_QUESTION);
                intent.putExtra("trainClassId", mTutorCourseEntity.getTrainClassId());
                intent.putExtra("courseVersionId", mTutorCourseEntity.getCourseVersionId());
                intent.putExtra("jumpFlag", "finished");
                startActivity(intent);
            }
        });

        mRvFinished.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo=1;
                mRvFinished.setNoMore(true);
                mFinishedCourseListAdapter = null;
                initDataFinished();
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                if(mPageNo>mData.getTotalPages()){
                    mPageNo=mData.getTotalPages();
                    mRvFinished.setNoMore(true);
                }else{
                    mRvFinished.setNoMore(false);
                    initDataFinished();
                }
            }
        });

    }

    @Override
    public void initFailTutoring(){
        LoadingProgressDialog.cancelLoadingDialog();
        mRvTutoring.loadMoreComplete();
        mRvTutoring.refreshComplete();
        mRvTutoring.setVisibility(View.GONE);
        mLlTutoringCourseNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void initFailFinished(){
        LoadingProgressDialog.cancelLoadingDialog();
        mRvFinished.loadMoreComplete();
        mRvFinished.refreshComplete();
        mRvFinished.setVisibility(View.GONE);
        mLlFinishedCourseNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabChanged(int tabIndex) {
        // Reselecting the current tab does nothing. Switching between tabs reloads each from page
        // one, but tapping the tab already shown does not.
        if(mCurrentTabIndex==tabIndex){
            return;
        }
        mCurrentTabIndex=tabIndex;
        // Indexes other than 0 and 1 only update the current index.
        if(0==tabIndex){
            mPageNo=1;
            mTutorCourseListAdapter = null;
            initDataTutoring();
        }else if (1==tabIndex){
            mPageNo=1;
            mFinishedCourseListAdapter = null;
            initDataFinished();
        }
    }

}
