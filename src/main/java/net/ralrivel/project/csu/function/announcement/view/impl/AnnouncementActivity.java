/*
 * Lists the current user's announcements page by page and opens an announcement's detail when a
 * row is tapped. Each onStart resets paging to page 1 and requests it. Replies reach initData,
 * which either replaces or appends to the accumulated list, and a load-more scroll requests the
 * next page until the last one. An unread row first sends a read record and opens the detail only
 * in initRecordData; a read row opens at once.
 */
package net.ralrivel.project.csu.function.announcement.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.PaginateDataEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.announcement.presenter.IAnnouncementPresenter;
import net.ralrivel.project.csu.function.announcement.presenter.impl.AnnouncementPresenterImpl;
import net.ralrivel.project.csu.function.announcement.view.IAnnouncementView;
import net.ralrivel.project.csu.function.announcement.view.adapter.AnnouncementListAdapter;

/**
 * 公告
 *
 */

public class AnnouncementActivity extends MainframeActivity<IAnnouncementPresenter>
        implements IAnnouncementView {

    @BindView(R.id.rv_announcement)
    XRecyclerView mRvAnnouncement;
    @BindView(R.id.ll_announcement_list_no_data)
    LinearLayout mLlAnnouncementListNoData;
    private AnnouncementListAdapter mAnnouncementListAdapter;
    private List<PaginateDataEntity> mPaginateDataEntityList;
    private int mPageSize = 10;
    private int mPageNo = 1;
    private int mTotalPages = -1;
    /**
     * True for a fresh load from onStart, when the next non-empty reply replaces the shown rows;
     * onLoadMore sets it false so that later pages are appended.
     */
    private boolean mIsClearData = false;
    /**
     * Holds the id of the unread announcement whose record request is pending; a second tap before
     * the reply overwrites it.
     */
    private String mAnnouncementId = "";

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the bound views, and initView
        // needs them bound.
        setContentView(R.layout.activity_announcement);
        setHeaderTitle(R.string.activity_announcement_title);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_announcement_title);
    }

    private void initView() {
        mPaginateDataEntityList = new ArrayList<>();
        mRvAnnouncement.setLayoutManager(new LinearLayoutManager(this));
        mRvAnnouncement.setPullRefreshEnabled(false);
        mRvAnnouncement.setLoadingMoreEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to the screen reloads from page 1 and drops the adapter so that initData
        // builds a new one; clearing noMore lets load-more work again.
        mRvAnnouncement.setNoMore(false);
        mIsClearData = true;
        mPageNo = 1;
        mAnnouncementListAdapter = null;
        initDataAnnouncementList();
    }

    private void initDataAnnouncementList() {
        Map<String, String> params = new HashMap<>();
        UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        // Without a current user no request is sent and no loading dialog appears.
        if(userEntity!=null){
            params.put("userId", userEntity.getUserId());
            params.put("trainId", userEntity.getTrainId());
            params.put("pageSize", String.valueOf(mPageSize));
            params.put("pageNo", String.valueOf(mPageNo));
            getPresenter().loadData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }


    @Override
    protected IAnnouncementPresenter createPresenter() {
        return new AnnouncementPresenterImpl(this, this);
    }

    @Override
    public void initData(AnnouncementEntity announcement) {
        LoadingProgressDialog.cancelLoadingDialog();
        mRvAnnouncement.loadMoreComplete();
        mRvAnnouncement.refreshComplete();
        try {
            List<PaginateDataEntity> paginateDataEntityList = announcement.getPaginateData();
            // An empty or missing page hides the list, even on a later page after earlier rows
            // were shown.
            if (paginateDataEntityList == null || paginateDataEntityList.isEmpty()) {
                mRvAnnouncement.setVisibility(View.GONE);
                mLlAnnouncementListNoData.setVisibility(View.VISIBLE);
            } else {

                mRvAnnouncement.setVisibility(View.VISIBLE);
                mLlAnnouncementListNoData.setVisibility(View.GONE);

                // Old rows are dropped only for a fresh load; rows from a load-more page are
                // appended.
                if (mPaginateDataEntityList != null && !mPaginateDataEntityList.isEmpty() && mIsClearData) {
                    mPaginateDataEntityList.clear();
                }
                mPaginateDataEntityList.addAll(paginateDataEntityList);
                // The first page after onStart builds the adapter on this reply's own list, which
                // at that point holds the same items as the accumulated list; later pages point
                // the adapter at the accumulated list through resetData.
                if (mAnnouncementListAdapter == null) {
                    mAnnouncementListAdapter = new AnnouncementListAdapter(paginateDataEntityList, this);
                    mRvAnnouncement.setAdapter(mAnnouncementListAdapter);
                } else {
                    // 刷新公告列表
                    mAnnouncementListAdapter.resetData(mPaginateDataEntityList);
                }

                // The listener is replaced on every reply. An item counts as unread when its
                // isRead equals the string form of BooleanEnum.False's value.
                mAnnouncementListAdapter.setOnItemClickListener(new AnnouncementListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(PaginateDataEntity paginateDataEntity) {
                        // 未读公告先记录阅读，再跳转详情
                        if (String.valueOf(BooleanEnum.False.getValue()).equals(paginateDataEntity.getIsRead())) {
                            Map<String, String> params = new HashMap<>();
                            params.put("userId", getCurrentUserId());
                            params.put("announcementId", paginateDataEntity.getId());
                            getPresenter().loadAnnouncementRecord(params);
                            mAnnouncementId = paginateDataEntity.getId();
                        } else {
                            toAnnouncementDetail(paginateDataEntity.getId());
                        }
                    }
                });

                // The listener captures this reply's announcement, so the page limit comes from
                // the latest totalPages. Example with 3 total pages: at page 3 a scroll makes 4,
                // which is clamped back to 3 and marks no more; at page 1 it makes 2 and requests
                // page 2 for appending.
                mRvAnnouncement.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                    }

                    @Override
                    public void onLoadMore() {
                        mPageNo = mPageNo + 1;
                        if (mPageNo > announcement.getTotalPages()) {
                            mPageNo = announcement.getTotalPages();
                            mRvAnnouncement.setNoMore(true);
                        } else {
                            mIsClearData = false;
                            mRvAnnouncement.setNoMore(false);
                            initDataAnnouncementList();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        // A failed later page keeps the pages already shown and steps the page number back, as
        // NoteActivity does; a failed first page swaps the list for the no-data view.
        if (mPageNo > 1) {
            // Example: page 3 fails, mPageNo returns to 2, and the next load-more asks for page 3
            // again.
            mPageNo--;
            return;
        }
        mRvAnnouncement.setVisibility(View.GONE);
        mLlAnnouncementListNoData.setVisibility(View.VISIBLE);
    }


    @Override
    public void initRecordData(CommonEntity commonEntity) {
        // The content of the record reply is not used; its arrival only signals that the detail
        // for the remembered id can open.
        toAnnouncementDetail(mAnnouncementId);
    }

    private void toAnnouncementDetail(String id) {
        // The detail screen is reached by intent action, with the announcement id stored under the
        // key "id".
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_ANNOUNCEMENT_DETAIL);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
