package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.PaginateDataEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.IFeedBackDetailPresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.FeedBackDetailPresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.IFeedBackDetailView;
import net.ralrivel.project.csu.function.main.mine.view.adapter.FeedBackReplyDetailAdapter;

/**
 * 意见反馈详情：反馈内容和回复列表。Extras: feedBackId, content (the row text of the list).
 */
public class FeedBackDetailActivity extends MainframeActivity<IFeedBackDetailPresenter> implements IFeedBackDetailView {

    private TextView mTvContent;
    private ListView mLvReply;
    private View mNoReply;
    private String mFeedBackId;
    private final List<String> mReplies = new ArrayList<>();

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        setHeaderTitle(getString(R.string.main_feedback_detail));
        mTvContent = (TextView) findViewById(R.id.tv_feedback_detail_content);
        mLvReply = (ListView) findViewById(R.id.lv_feedback_reply);
        mNoReply = findViewById(R.id.tv_feedback_no_reply);
        mFeedBackId = getIntent().getStringExtra("feedBackId");
        mTvContent.setText(getIntent().getStringExtra("content"));
        mLvReply.setAdapter(new FeedBackReplyDetailAdapter(mReplies, this));
        loadData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.main_feedback_detail);
    }

    @Override
    protected IFeedBackDetailPresenter createPresenter() {
        return new FeedBackDetailPresenterImpl(this, this);
    }

    private void loadData() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainId", user.getTrainId());
        params.put("feedBackId", mFeedBackId);
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        getPresenter().loadData(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    /**
     * The detail comes from the same list endpoint as the list screen; the entry with this id
     * gives the current text. Replies are not carried by that answer, so the reply list stays empty.
     */
    @Override
    public void initData(AnnouncementEntity announcementEntity) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (announcementEntity != null && announcementEntity.getPaginateData() != null) {
            for (PaginateDataEntity item : announcementEntity.getPaginateData()) {
                if (item.getId() != null && item.getId().equals(mFeedBackId)) {
                    mTvContent.setText(item.getTitle());
                    break;
                }
            }
        }
        mNoReply.setVisibility(mReplies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        mNoReply.setVisibility(mReplies.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
