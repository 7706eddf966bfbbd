/*
 * Shows one course discussion topic with its paged comment list and lets the user post a comment.
 * On create it reads the course and activity ids and the state from the intent, wires the input
 * and list listeners, and asks the presenter for the topic. When the topic arrives it becomes the
 * list's header, with its remark rendered as HTML, and only then is the first page of comments
 * requested. Comment pages build up in mDiscussCommentList. onRestart and a successful post set
 * mIsClearData, go back to page 1 and drop the adapter, so the next response replaces the list and
 * gets a fresh adapter. The bottom comment bar is hidden when the state equals the Expired value.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussCommentEntity;
import net.ralrivel.project.corelib.entity.DiscussContentEntity;
import net.ralrivel.project.corelib.entity.PaginateDataListEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.discuss.presenter.DiscussDetailPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.discuss.presenter.IDiscussDetailPresenter;
import net.ralrivel.project.csu.function.studycourse.discuss.view.adapter.DiscussCommentListAdapter;

/**
 * Acts as the view for IDiscussDetailPresenter: it hands the presenter string request maps, and
 * the results come back through the IDiscussDetailView callbacks below.
 */
public class DiscussDetailActivity extends MainframeActivity<IDiscussDetailPresenter> implements IDiscussDetailView {

    /**
     * Holds the topic header and the comment rows. Pull-to-refresh is turned off, so only
     * load-more drives paging.
     */
    @BindView(R.id.discuss_comment_rv)
    BaseXRecyclerView mCommentRv;
    @BindView(R.id.discuss_send_btn)
    Button mSendBtn;
    @BindView(R.id.discuss_comment_et)
    EditText mCommentEt;
    @BindView(R.id.already_reply_count_tv)
    TextView mAlreadyReplyCountTv;
    @BindView(R.id.bottom_relay_rl)
    RelativeLayout mBottomRelayRl;
    /*课程id*/
    private String mTrainCourseId;
    /*活动id*/
    private String mCourseActivityId;
    /*状态*/
    private int mState;
    /*评论列表数据源*/
    private List<PaginateDataListEntity> mDiscussCommentList;
    /*每页大小*/
    private int mPageSize = 10;
    /*页索引*/
    private int mPageNo = 1;
    /**
     * 是否清空数据
     */
    private boolean mIsClearData = false;
    /**
     * Total page count from the latest comment response, which onLoadMore compares with mPageNo.
     */
    private int mTotalPages;
    /*讨论内容的内容*/
    private WebView mDiscussContentWv;
    @BindView(R.id.ll_discuss_detail_no_data)
    LinearLayout mLlDiscussDetailNoData;
    @BindView(R.id.rl_discuss_detail_parent)
    RelativeLayout mRlDiscussDetailParent;
    /**
     * Total comment count from the latest response, shown in the reply-count label.
     */
    private int mTotalCount;
    /**
     * Null means the next comment response builds and sets a new adapter. Otherwise that response
     * only calls notifyDataSetChanged on this one.
     */
    private DiscussCommentListAdapter mDiscussCommentListAdapter;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist. initView must
        // run before the topic request so the ids read from the intent go into it.
        setContentView(R.layout.activity_discuss_detail);
        setHeaderTitle(R.string.study_course_discuss_title);
        ButterKnife.bind(this);
        initView();
        loadDiscussContentData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.study_course_discuss_title);
    }

    private void initView() {
        // Missing string extras leave the ids null, and a missing state falls back to 0.
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseActivityId = getIntent().getStringExtra("courseActivityId");
        mState = getIntent().getIntExtra("state", 0);
        mDiscussCommentList = new ArrayList<>();
        mCommentRv.setLayoutManager(new LinearLayoutManager(this));
        mCommentRv.setPullRefreshEnabled(false);
        mCommentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for the next page only while pages remain. For example, with mTotalPages 3
                // and mPageNo 1 it requests page 2 and appends the result, since mIsClearData is
                // false.
                if (mTotalPages > mPageNo) {
                    mIsClearData = false;
                    mPageNo++;
                    loadDiscussCommentData();
                    mCommentRv.setNoMore(false);
                } else {
                    mCommentRv.setNoMore(true);
                }
            }
        });
        mCommentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME send action checks for empty input and otherwise submits the comment, the
                // same as the send button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String etComment = mCommentEt.getText().toString();
                    if (AeduStringUtil.isEmpty(etComment)) {
                        Toast.makeText(DiscussDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    submitCommentData();
                    return true;
                }
                return false;
            }
        });
        mCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // A non-empty input turns the send button blue and hides the reply count. Clearing
                // it turns the button gray and shows the count again.
                if (mCommentEt.getText().toString().length() > 0) {
                    mSendBtn.setBackgroundResource(R.drawable.res_app_study_course_discuss_send_bule_background);
                    mAlreadyReplyCountTv.setVisibility(View.GONE);
                } else {
                    mSendBtn.setBackgroundResource(R.drawable.res_app_study_course_discuss_send_gray_background);
                    mAlreadyReplyCountTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // With the Expired state the whole comment input bar is hidden, so this screen offers no
        // way to post.
        mBottomRelayRl.setVisibility(mState == CourseActivityStatusEnum.Expired.getValue() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected IDiscussDetailPresenter createPresenter() {
        // The activity is passed for both constructor arguments.
        return new DiscussDetailPresenterImpl(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Coming back to this screen, for example from the reply screen, reloads page 1 and replaces
     * the current list instead of appending to it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mIsClearData = true;
        mPageNo = 1;
        mDiscussCommentListAdapter = null;
        loadDiscussCommentData();
    }

    @Override
    @OnClick({R.id.discuss_send_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.discuss_send_btn:
                sendComment();
                break;
        }
    }

    /**
     * Same empty-input check as the keyboard send action, so both paths submit the same way.
     */
    private void sendComment() {
        String comment = mCommentEt.getText().toString();
        if (AeduStringUtil.isEmpty(comment)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        submitCommentData();
    }

    /**
     * The loading dialog shown here is cancelled in submitDiscussCommentDataSuccess or
     * submitDiscussCommentDataFail. "content" is the only key in the ignore list handed to the
     * presenter along with the parameter map.
     */
    private void submitCommentData() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("trainCourseId", mTrainCourseId);
        params.put("userId", UserManager.getInstance().getCurrentUser().getUserId());
        params.put("courseActivityId", mCourseActivityId);
        params.put("content", mCommentEt.getText().toString());
        List<String> ignoreSignParams = new ArrayList<>(1);
        ignoreSignParams.add("content");
        getPresenter().submitCommentData(params, ignoreSignParams);
    }

    @Override
    public void loadDiscussContentDataSuccess(DiscussContentEntity discussContent) {
        // Cancels the dialog opened in loadDiscussContentData. A null topic switches to the
        // no-data layout and skips the comment request.
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            if (discussContent == null) {
                mRlDiscussDetailParent.setVisibility(View.GONE);
                mLlDiscussDetailNoData.setVisibility(View.VISIBLE);
                return;
            } else {
                mRlDiscussDetailParent.setVisibility(View.VISIBLE);
                mLlDiscussDetailNoData.setVisibility(View.GONE);
            }
            //设置header view
            DiscussCommentEntity discussContentEntity = new DiscussCommentEntity();
            discussContentEntity.setName(discussContent.getName());
            discussContentEntity.setRemark(discussContent.getRemark());
            discussContentEntity.setCreateTime(discussContent.getCreateTime());
            discussContentEntity.setDiscussComment(false);
            // A header is added each time this callback runs.
            mCommentRv.addHeaderView(getHeaderView(discussContentEntity));
            // Comments are requested only after the header is in place, so the first page always
            // appears under the topic.
            loadDiscussCommentData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(DiscussCommentEntity discussContentEntity) {
        // Inflated with no parent, so the list sets this view's layout parameters when it is added
        // as a header.
        View headerView = getLayoutInflater().inflate(R.layout.layout_study_course_discuss_comment_list_header, null);
        if (discussContentEntity != null) {
            TextView nameTv = (TextView) headerView.findViewById(R.id.discuss_name_tv);
            nameTv.setText(discussContentEntity.getName());
            TextView dateTv = (TextView) headerView.findViewById(R.id.discuss_date_tv);
            dateTv.setText(discussContentEntity.getCreateTime());
            mDiscussContentWv = (WebView) headerView.findViewById(R.id.discuss_content_wv);
            WebSettings webSettings = mDiscussContentWv.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //讨论内容不执行js脚本
            webSettings.setJavaScriptEnabled(false);
            // A null remark is rendered as an empty body, so only the image style is loaded.
            String remark = discussContentEntity.getRemark();
            // 让图片适应宽度
            mDiscussContentWv.loadDataWithBaseURL(null,
                    "<style>img{max-width:100%;height:auto;}</style>" + (remark == null ? "" : remark),
                    "text/html", "UTF-8", null);
            // Both overloads return true, so the WebView itself never navigates. Devices below
            // Lollipop call the String version, newer ones the WebResourceRequest version. A
            // non-empty link goes to previewFile.
            mDiscussContentWv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    /*点击时不跳转，*/
                    try {
                        if (StringUtil.isEmpty(url)) {
                            return true;
                        } else {
                            previewFile(url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    /*点击时不跳转，*/
                    try {
                        String url = String.valueOf(request.getUrl());
                        if (StringUtil.isEmpty(url)) {
                            return true;
                        }
                        previewFile(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        }


        return headerView;
    }

    /**
     * 文档预览
     */
    public void previewFile(String url) {
        // The extension after the last dot is matched with FileTypeEnum.parseFromLabel. If that
        // returns null, nothing opens.
        String attachType = getFileType(url);
        FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(attachType);
        if (fileTypeEnum != null) {
            // Jpg, jpeg and png open the image gallery with a one-item list. Any other recognized
            // type opens the document viewer with the link as filePath.
            if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
                intent.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(url)));
                startActivity(intent);
            } else {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                intent.putExtra("filePath", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns the text after the last dot, for example "pdf" for "files/notes.v2.pdf". A null,
     * empty or dotless link gives "".
     */
    private String getFileType(String url) {
        String fileType = "";
        if (!AeduStringUtil.isEmpty(url)) {
            if (url.contains(".")) {
                fileType = url.substring(url.lastIndexOf(".") + 1);
            }
        }
        return fileType;
    }


    @Override
    public void loadDiscussContentDataFail() {
        // A failed topic load hides the whole content area, and comments are never requested in
        // that case.
        LoadingProgressDialog.cancelLoadingDialog();
        mRlDiscussDetailParent.setVisibility(View.GONE);
        mLlDiscussDetailNoData.setVisibility(View.VISIBLE);
        Toast.makeText(this, "加载讨论内容失败，请稍后重试!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void loadDiscussCommentDataSuccess(DiscussCommentEntity discussCommentEntity) {
        try {
            // Load-more and refresh are marked complete before the null check, so the list's
            // loading state is ended even when the response is null.
            mCommentRv.loadMoreComplete();
            mCommentRv.refreshComplete();
            if (discussCommentEntity == null) {
                return;
            }
            mTotalCount = discussCommentEntity.getTotalCount();
            mTotalPages = discussCommentEntity.getTotalPages();
            mCommentRv.setNoMore(false);
            // The label shows the server's total, not the number of rows loaded so far. It is
            // visible only while the input is empty.
            mAlreadyReplyCountTv.setText("已有" + String.valueOf(mTotalCount) + "条回复");
            List<PaginateDataListEntity> list = discussCommentEntity.getPaginateData();
            // The list is cleared only for a reset load (onRestart or a successful post). Later
            // pages are appended.
            if (mDiscussCommentList != null && !mDiscussCommentList.isEmpty()
                    && mIsClearData) {
                mDiscussCommentList.clear();
            }
            if (list != null && !list.isEmpty()) {
                mDiscussCommentList.addAll(list);
            }
            if (mDiscussCommentListAdapter == null) {
                mDiscussCommentListAdapter = new DiscussCommentListAdapter(this, mDiscussCommentList);
                mCommentRv.setAdapter(mDiscussCommentListAdapter);
            } else {
                mDiscussCommentListAdapter.notifyDataSetChanged();
            }
            // The click listener is set again after each response, on the new or the existing
            // adapter.
            mDiscussCommentListAdapter.setOnItemClickListener(new DiscussCommentListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object data) {
                    PaginateDataListEntity comment = (PaginateDataListEntity) data;
                    // Opens the reply screen with the tapped comment's fields plus the same course
                    // ids and state this screen was started with.
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_REPLY);
                    intent.putExtra("avatar", comment.getUserImageUrl());
                    intent.putExtra("realName", comment.getUserRealName());
                    intent.putExtra("content", comment.getContent());
                    intent.putExtra("userRoleType", comment.getUserRoleType());
                    intent.putExtra("top", comment.getToped());
                    intent.putExtra("pick", comment.getPicked());
                    intent.putExtra("createTime", comment.getCreateTime());
                    intent.putExtra("discussId", comment.getDiscussId());
                    intent.putExtra("trainCourseId", mTrainCourseId);
                    intent.putExtra("courseActivityId", mCourseActivityId);
                    intent.putExtra("state", mState);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadDiscussCommentDataFail() {
        // A failed comment load also hides the content area, topic header included.
        mRlDiscussDetailParent.setVisibility(View.GONE);
        mLlDiscussDetailNoData.setVisibility(View.VISIBLE);
        Toast.makeText(this, "加载讨论评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void submitDiscussCommentDataSuccess() {
        // Cancels the dialog shown in submitCommentData.
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            //提交成功后,刷新评论列表界面
            mPageNo = 1;
            mDiscussCommentListAdapter = null;
            mIsClearData = true;
            loadDiscussCommentData();
            // Clearing the text also fires the TextWatcher, which turns the button gray and shows
            // the reply count again.
            mCommentEt.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mCommentEt.getWindowToken(), 0);
            Toast.makeText(this, "提交讨论评论成功!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitDiscussCommentDataFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(this, "提交讨论评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
    }

    /**
     * With no current user, nothing is requested and no loading dialog is shown.
     */
    private void loadDiscussContentData() {
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            params.put("trainCourseId", mTrainCourseId);
            params.put("userId", user.getUserId());
            params.put("courseActivityId", mCourseActivityId);
            getPresenter().loadDiscussContentData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    /**
     * Sends the fixed page size of 10 and the current mPageNo as strings. With no current user,
     * the request is skipped.
     */
    private void loadDiscussCommentData() {
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            params.put("trainCourseId", mTrainCourseId);
            params.put("userId", user.getUserId());
            params.put("courseActivityId", mCourseActivityId);
            params.put("pageSize", String.valueOf(mPageSize));
            params.put("pageNo", String.valueOf(mPageNo));
            getPresenter().loadDiscussCommentData(params);
        }
    }
}
