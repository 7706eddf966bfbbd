/*
 * Shows the current user's messages in a paged, pull-to-refresh list and opens the matching
 * question detail when one is tapped. loadData builds the request parameters and asks the
 * presenter for the student or teacher list, depending on role. The presenter answers through
 * initData, initFail or initMsgLog. initData either attaches a new adapter or passes the page to
 * the existing one, driven by the shared isFirstLoad and mPageNo fields. Refresh, load-more and a
 * bus event reset or advance those fields. A read message opens at once; an unread one is first
 * marked read, and initMsgLog then opens the remembered position.
 */
package net.ralrivel.project.csu.function.main.msg.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.RoleTypeEnum;
import net.ralrivel.project.corelib.entity.HomeMsgEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionDetailActivity;
import net.ralrivel.project.csu.function.main.msg.adapter.MainMsgListAdapter;
import net.ralrivel.project.csu.function.main.msg.presenter.IMsgPresenter;
import net.ralrivel.project.csu.function.main.msg.presenter.MsgPresenterImpl;

public class MsgFragment extends BaseFragment<IMsgPresenter> implements IMsgView {
    @BindView(R.id.xrv_main_msg)
    XRecyclerView mMsgListRv;
    @BindView(R.id.rl_msg_no_data)
    RelativeLayout mNoDataRl;
    private View mRootView;//总的View
    /**
     * Captured once when the fragment is created; loadData does nothing while it is null.
     */
    private UserEntity mCurrentUser = UserManager.getInstance().getCurrentUser();
    /**
     * Page size is fixed at 10. mPageNo starts at 1 and is reset to 1 by pull-to-refresh and by
     * the bus event.
     */
    private int mPageSize = 10;
    private int mPageNo = 1;
    /**
     * True means the next non-empty response builds a new adapter instead of going to addDate.
     */
    private boolean isFirstLoad = true;
    /**
     * Read once at construction, like mCurrentUser, then sent as userId with every list and
     * mark-read request.
     */
    private String mUserId = getCurrentUserId(); //当前用户userId
    private String mTrainCourseId; //trainCourseId

    @NonNull
    @Override
    protected IMsgPresenter createPresenter() {
        return new MsgPresenterImpl(mActivity, this);
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        mRootView = layoutInflater.inflate(R.layout.fragment_main_msg, null);
        ButterKnife.bind(this, mRootView);
        // Pairs with the unregister call in onDestroy.
        EventBusController.register(this);//注册eventBus
        initView();
        return mRootView;
    }

    private void initView() {
        // The layout manager is set before the first request, so the adapter attached in initData
        // has one when it arrives.
        mMsgListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //请求数据，在response里边处理
        loadData();
    }

    /**
     * Stays null until the first non-empty page arrives. Item clicks and initMsgLog can only
     * happen after that.
     */
    private MainMsgListAdapter mainMsgListAdapter;
    /**
     * Position of the unread row whose mark-read request is in flight. initMsgLog reads it when
     * the reply comes back, so a second unread tap before then replaces it.
     */
    private int mPos;

    /**
     * @desc 观察者处理方法
     * @param event Bus事件
     */
    @Subscribe
    public void onEventBus(final EventBusController.BusEvent event) {
        // Only events with arg1 equal to 1 trigger a reload. The reload is posted to the UI thread
        // because it touches views and the dialog, and the bus delivers on whatever thread posted
        // the event.
        if (1 == event.arg1) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same reset as pull-to-refresh: back to page 1, and a fresh adapter for the
                    // reply.
                    mPageNo = 1;
                    isFirstLoad = true;
                    loadData();//刷新页面
                }
            });
        }
    }

    /**
     * @desc 请求数据
     */
    private void loadData() {
        if (mCurrentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", mUserId);
            params.put("trainCourseId", mTrainCourseId); //trainCourseId
            params.put("pageNo", String.valueOf(mPageNo));
            params.put("pageSize", String.valueOf(mPageSize));
            // The dialog is shown before the request. It is closed in handleMessage and again in
            // initData or initFail.
            LoadingProgressDialog.showLoadingProgressDialog(getActivity());
            // Students get the student list; every other role value falls through to the teacher
            // list.
            if (mCurrentUser.getRoleType() == RoleTypeEnum.Student.getValue()) {
                getPresenter().loadStudentData(params);
            } else {
                getPresenter().loadData(params);//获取老师端系统信息列表
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before onCreateView has run, so the toggle only takes effect once the
        // layout exists.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @description 暂无数据
     */
    private void setNoData() {
        // Shows the empty state and hides the list. Used for null or empty responses and for every
        // failure, including a failed mark-read.
        mNoDataRl.setVisibility(View.VISIBLE);
        mMsgListRv.setVisibility(View.GONE);

    }

    /**
     * @desc 列表请求回页面的数据
     * @param entity response分装列表数据
     */
    @Override
    public void initData(final HomeMsgEntity entity) {
        // Dismissing the dialog and ending both the refresh and load-more spinners comes first, so
        // they stop even when the page turns out empty.
        LoadingProgressDialog.cancelLoadingDialog();
        mMsgListRv.refreshComplete();
        mMsgListRv.loadMoreComplete();
        if (entity == null) {//列表为空暂无数据
            setNoData();
            return;
        }
        // A null list and a list of size zero are handled the same way as a null entity.
        if (entity.getPaginateData() == null || entity.getPaginateData().size() < 1) {
            setNoData();
            return;
        }
        mNoDataRl.setVisibility(View.GONE);
        mMsgListRv.setVisibility(View.VISIBLE);
        // After the first load, or after a refresh or bus reset, the page becomes a new adapter
        // replacing the old rows. Later pages are handed to the existing adapter through addDate.
        if (isFirstLoad) {
            mainMsgListAdapter = new MainMsgListAdapter(getActivity(), entity.getPaginateData());
            mMsgListRv.setAdapter(mainMsgListAdapter);
            isFirstLoad = false;
        } else {
            mainMsgListAdapter.addDate(entity.getPaginateData());
        }
        // Both the click listener and the loading listener are registered again on each non-empty
        // response. As a result, onLoadMore reads the total page count of the most recent
        // response.
        mainMsgListAdapter.setOnItemClickListener(new MainMsgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int pos) {
                try {
                    // The row is read back from the adapter by position. Any exception in this
                    // handler, such as an index out of range, is caught and only printed.
                    int isRead = (mainMsgListAdapter.getData().get(pos)).getRead();
                    if (isRead == BooleanEnum.True.getValue()) {//已读，直接进入问答详情
                        // A read message with no questionId gets only a toast saying the question
                        // was deleted.
                        if ((mainMsgListAdapter.getData().get(pos)).getQuestionId() == null) {
                            Toast.makeText(getActivity(), "该问答已被删除", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), AskQuestionDetailActivity.class);
                            // Students and teachers get the same extras except for askOrFaq and
                            // the trainCourseId value, which for teachers comes from
                            // getTrainClassId.
                            if (mCurrentUser.getRoleType() == RoleTypeEnum.Student.getValue()) {//学生类型
                                intent.putExtra("trainCourseId", mainMsgListAdapter.getData(pos).getTrainCourseId());//课程的trainCourseId
                                intent.putExtra("courseVersionId", mainMsgListAdapter.getData(pos).getCourseVersionId());//课程课程班id
                                intent.putExtra("questionId", mainMsgListAdapter.getData(pos).getQuestionId());
                                intent.putExtra("fromType", JumpToAskQuestionTypeEnum.FROMSTUDY.getValue());//跳入答疑来自自学界面
                                intent.putExtra("askOrFaq", JumpToAskQuestionTypeEnum.ASK.getValue());//答疑
                                // jumpFlag is "finished" when getCourseFinished equals
                                // BooleanEnum.True, and "studentNotFinished" otherwise, for both
                                // roles.
                                if ((mainMsgListAdapter.getData().get(pos)).getCourseFinished()
                                        == BooleanEnum.True.getValue()) {//课程结束
                                    intent.putExtra("jumpFlag", "finished");
                                } else {
                                    intent.putExtra("jumpFlag", "studentNotFinished");//课程进行时
                                }
                            } else {//老师类型
                                intent.putExtra("trainCourseId", mainMsgListAdapter.getData(pos).getTrainClassId());//课程的trainCourseId
                                intent.putExtra("courseVersionId", mainMsgListAdapter.getData(pos).getCourseVersionId());//课程课程班id
                                intent.putExtra("questionId", mainMsgListAdapter.getData(pos).getQuestionId());
                                intent.putExtra("fromType", JumpToAskQuestionTypeEnum.FROMSTUDY.getValue());//跳入答疑来自自学界面
                                intent.putExtra("askOrFaq", JumpToAskQuestionTypeEnum.TEAASKLIST.getValue());//问答
                                if ((mainMsgListAdapter.getData().get(pos)).getCourseFinished()
                                        == BooleanEnum.True.getValue()) {//课程结束
                                    intent.putExtra("jumpFlag", "finished");
                                } else {
                                    intent.putExtra("jumpFlag", "studentNotFinished");//课程进行时
                                }
                            }
                            startActivity(intent);
                        }
                    } else {//未读，先更新为已读再进入问答详情
                        // The position must be stored before the request, because the reply
                        // reaches initMsgLog without it.
                        mPos = pos;
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", mUserId);
                        params.put("messageId", (mainMsgListAdapter.getData().get(pos)).getId());
                        if (mCurrentUser.getRoleType() == RoleTypeEnum.Student.getValue()) {
                            //学生更新消息为已读，然后跳转到问答详情
                            getPresenter().loadStudentLog(params);
                        } else {
                            //老师更新消息为已读，然后跳转到问答详情
                            getPresenter().loadTutorLog(params);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mMsgListRv.setLoadingListener(new XRecyclerView.LoadingListener() {//刷新和分页
            @Override
            public void onRefresh() {
                //刷新
                mPageNo = 1;
                // Refresh goes back to page 1 with a new adapter, so the reloaded first page
                // replaces the old rows.
                isFirstLoad = true;
                mMsgListRv.setNoMore(true);
                loadData();
            }

            @Override
            public void onLoadMore() {
                //分页
                mPageNo++;
                // Example with 3 total pages: from page 2 the counter becomes 3, and page 3 is
                // requested. From page 3 it becomes 4, is pulled back to 3, no request is sent,
                // and the list is marked as having no more pages.
                if (mPageNo > entity.getTotalPages()) {
                    mPageNo = entity.getTotalPages();
                    mMsgListRv.setNoMore(true);
                } else {
                    mMsgListRv.setNoMore(false);
                    loadData();
                }
            }
        });
    }

    @Override
    public void initFail() {
        // Clears the same loading state as initData, then switches to the empty view, which also
        // hides rows already shown.
        LoadingProgressDialog.cancelLoadingDialog();
        mMsgListRv.refreshComplete();
        mMsgListRv.loadMoreComplete();
        setNoData();
    }

    /**
     * @desc 打开问答详情
     *
     * @param commonEntity response返回数据
     */
    @Override
    public void initMsgLog(CommonEntity commonEntity) {
        // Builds the same detail intent as the read-message click, but for the position stored in
        // mPos. The contents of commonEntity are not inspected; any exception is caught and
        // printed.
        try{
            if ((mainMsgListAdapter.getData().get(mPos)).getQuestionId() == null) {
                Toast.makeText(getActivity(),"该问答已被删除",Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), AskQuestionDetailActivity.class);
                if(mCurrentUser.getRoleType() == RoleTypeEnum.Student.getValue()) {//学生类型
                    intent.putExtra("trainCourseId", mainMsgListAdapter.getData(mPos).getTrainCourseId());//课程的courseId
                    intent.putExtra("courseVersionId", mainMsgListAdapter.getData(mPos).getCourseVersionId());//课程课程班id
                    intent.putExtra("questionId", mainMsgListAdapter.getData(mPos).getQuestionId());
                    intent.putExtra("fromType", JumpToAskQuestionTypeEnum.FROMSTUDY.getValue());//跳入答疑来自自学界面
                    intent.putExtra("askOrFaq", JumpToAskQuestionTypeEnum.ASK.getValue());//答疑
                    if ((mainMsgListAdapter.getData().get(mPos)).getCourseFinished()
                            == BooleanEnum.True.getValue()) {//课程结束
                        intent.putExtra("jumpFlag", "finished");
                    } else {
                        intent.putExtra("jumpFlag", "studentNotFinished");//课程进行
                    }
                } else {//老师类型
                    intent.putExtra("trainCourseId", mainMsgListAdapter.getData(mPos).getTrainClassId());//课程班的trainCourseId
                    intent.putExtra("courseVersionId", mainMsgListAdapter.getData(mPos).getCourseVersionId());//课程课程班id
                    intent.putExtra("questionId", mainMsgListAdapter.getData(mPos).getQuestionId());
                    intent.putExtra("fromType", JumpToAskQuestionTypeEnum.FROMSTUDY.getValue());//跳入答疑来自自学界面
                    intent.putExtra("askOrFaq", JumpToAskQuestionTypeEnum.TEAASKLIST.getValue());//问答
                    if ((mainMsgListAdapter.getData().get(mPos)).getCourseFinished()
                            == BooleanEnum.True.getValue()) {//课程班结束
                        intent.putExtra("jumpFlag", "finished");
                    } else {
                        intent.putExtra("jumpFlag", "studentNotFinished");//课程班没结束
                    }
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reloading a destroyed fragment.
        EventBusController.unregister(this);//取消注册eventBus
    }
}
