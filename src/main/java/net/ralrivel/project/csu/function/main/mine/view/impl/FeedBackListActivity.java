package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.PaginateDataEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.IFeedBackListPresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.FeedBackListPresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.IFeedBackListView;
import net.ralrivel.project.csu.function.main.mine.view.adapter.FeedBackListAdapter;

/**
 * 意见反馈列表：列出反馈，点一条看详情，右上角"新建"写反馈。
 * The mine model serves the feedback list from the announcement list endpoint, so the rows are
 * that list's entries.
 */
public class FeedBackListActivity extends MainframeActivity<IFeedBackListPresenter> implements IFeedBackListView {

    private static final int REQUEST_CREATE_FEEDBACK = 1;
    private static final int PAGE_SIZE = 20;

    private RecyclerView mRvFeedBackList;
    private LinearLayout mLlFeedBackNoData;
    /**
     * Row text and the id of the entry behind it, index for index.
     */
    private final List<String> mContents = new ArrayList<>();
    private final List<String> mIds = new ArrayList<>();
    private FeedBackListAdapter mAdapter;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        setHeaderTitle(getString(R.string.main_feedback));
        mRvFeedBackList = (RecyclerView) findViewById(R.id.rv_feedback_list);
        mLlFeedBackNoData = (LinearLayout) findViewById(R.id.ll_feedback_no_data);
        mRvFeedBackList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FeedBackListAdapter(this, mContents);
        mAdapter.setOnItemClickListener(new FeedBackListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String feedBackEntity) {
                openDetail(mContents.indexOf(feedBackEntity));
            }

            @Override
            public void deleteItemClick(String feedBackEntity) {
                // There is no delete call for feedback; a sent feedback stays.
                showShortToast(getString(R.string.main_feedback_cannot_delete));
            }
        });
        mRvFeedBackList.setAdapter(mAdapter);

        View headerRightView = getLayoutInflater().inflate(R.layout.common_right_header_textview_layout, null);
        TextView createTv = (TextView) headerRightView.findViewById(R.id.tv_text);
        createTv.setText(R.string.main_feedback_create);
        createTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(IntentActionContants.INTENT_ACTION_CREATE_FEEDBACK), REQUEST_CREATE_FEEDBACK);
            }
        });
        setHeaderRightView(headerRightView);
        loadData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.main_feedback);
    }

    @Override
    protected IFeedBackListPresenter createPresenter() {
        return new FeedBackListPresenterImpl(this, this);
    }

    private void loadData() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            initFail();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainId", user.getTrainId());
        params.put("pageNo", "1");
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        getPresenter().loadData(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    private void openDetail(int index) {
        if (index < 0 || index >= mIds.size()) {
            return;
        }
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FEEDBACK_DETAIL);
        intent.putExtra("feedBackId", mIds.get(index));
        intent.putExtra("content", mContents.get(index));
        startActivity(intent);
    }

    @Override
    public void initData(AnnouncementEntity announcementEntity) {
        LoadingProgressDialog.cancelLoadingDialog();
        mContents.clear();
        mIds.clear();
        if (announcementEntity != null && announcementEntity.getPaginateData() != null) {
            for (PaginateDataEntity item : announcementEntity.getPaginateData()) {
                mContents.add(item.getTitle());
                mIds.add(item.getId());
            }
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = mContents.isEmpty();
        mLlFeedBackNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRvFeedBackList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        mContents.clear();
        mIds.clear();
        mAdapter.notifyDataSetChanged();
        mLlFeedBackNoData.setVisibility(View.VISIBLE);
        mRvFeedBackList.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_FEEDBACK && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
