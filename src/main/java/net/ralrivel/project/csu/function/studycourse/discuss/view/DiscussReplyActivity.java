/*
 * Shows one discussion post passed in through Intent extras, lists its replies and lets the user
 * send a new reply. onCreateAfter copies the extras into fields before initView fills the header
 * views from them. Loading and submitting both send string parameter maps to the presenter, which
 * answers through the four IDiscussReplyView callbacks; these close the loading dialog and then
 * rebuild the list adapter or show a toast. The send button and the keyboard send action both go
 * through sendReply, and a successful submit reloads the list and clears the input.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.entity.DiscussReplyEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.discuss.presenter.DiscussReplyPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.discuss.presenter.IDiscussReplyPresenter;
import net.ralrivel.project.csu.function.studycourse.discuss.view.adapter.DiscussReplyListAdapter;

/**
 * 讨论回复功能
 */
public class DiscussReplyActivity extends MainframeActivity<IDiscussReplyPresenter> implements IDiscussReplyView {
    //头像
    @BindView(R.id.avatar_iv_discuss_reply)
    RoundedImageView mAvatarIv;
    //身份图标
    @BindView(R.id.identity_iv)
    ImageView mIdentityIv;
    //姓名
    @BindView(R.id.name_tv)
    TextView mNameTv;
    //置顶
    @BindView(R.id.top_tv)
    TextView mTopTv;
    //精华
    @BindView(R.id.pick_tv)
    TextView mPickTv;
    //内容
    @BindView(R.id.content_tv)
    TextView mContentTv;
    //日期
    @BindView(R.id.date_tv)
    TextView mDateTv;
    //讨论回复列表
    @BindView(R.id.reply_rv)
    BaseXRecyclerView mReplyRv;
    //发送按钮
    @BindView(R.id.discuss_send_btn)
    Button mSendBtn;
    //讨论内容
    @BindView(R.id.discuss_comment_et)
    EditText mCommentEt;
    //底部回复内容的布局
    @BindView(R.id.bottom_relay_rl)
    RelativeLayout mBottomRelayRl;
    //头像
    private String mAvatar;
    //用户角色代号，1 时不显示身份图标
    private int mUserRoleType;
    //姓名
    private String mRealName;
    //置顶标记，1 时显示置顶
    private int mTop;
    //精华标记，1 时显示精华
    private int mPick;
    //内容
    private String mContent;
    //日期
    private String mDate;
    //讨论ID
    private String mDiscussId;
    //培训课程ID
    private String mTrainCourseId;
    //课程活动ID
    private String mCourseActivityId;
    //讨论状态，默认 0
    private int mState;
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // 1、设置页面布局
        setContentView(R.layout.activity_discussion_reply);
        // 2、设置标题
        setHeaderTitle(R.string.study_course_discuss_title);
        // 3、绑定
        ButterKnife.bind(this);
        // 4、初始化自定义参数
        mAvatar = getIntent().getStringExtra("avatar");
        // When the extra is absent, the default 1 is used, which hides the identity icon in
        // initView.
        mUserRoleType = getIntent().getIntExtra("userRoleType", 1);
        mRealName = getIntent().getStringExtra("realName");
        // A missing "top" or "pick" extra falls back to 1, so the pinned or featured badge is
        // shown in that case.
        mTop = getIntent().getIntExtra("top", 1);
        mPick = getIntent().getIntExtra("pick", 1);
        mContent = getIntent().getStringExtra("content");
        mDate = getIntent().getStringExtra("createTime");
        mDiscussId = getIntent().getStringExtra("discussId");
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseActivityId = getIntent().getStringExtra("courseActivityId");
        // Compared against the Expired status value in initView to decide whether the bottom reply
        // bar is visible.
        mState = getIntent().getIntExtra("state", 0);
        // 5、初始化界面
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        // Reuses the same string resource as the header title set in onCreateAfter.
        return getString(R.string.study_course_discuss_title);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //头像
        if (AeduStringUtil.isNotEmpty(mAvatar)) {
            // Runs only for a non-empty URL. The placeholder and the error image are the same
            // default avatar, so a slow load and a failed load look alike.
            Picasso.with(this)
                    .load(mAvatar)
                    .placeholder(R.mipmap.default_avatar_blue)
                    .error(R.mipmap.default_avatar_blue)
                    .into(mAvatarIv);
        }
        // Any role value other than 1 shows the icon.
        mIdentityIv.setVisibility(mUserRoleType == 1 ? View.GONE : View.VISIBLE);
        //名称
        mNameTv.setText(mRealName);
        //置顶
        mTopTv.setVisibility(mTop == 1 ? View.VISIBLE : View.GONE);
        //精华
        mPickTv.setVisibility(mPick == 1 ? View.VISIBLE : View.GONE);
        //内容
        mContentTv.setText(mContent == null ? "" : Html.fromHtml(mContent));
        //日期
        mDateTv.setText(mDate);
        // String concatenation turns a null name into the text "null", so a missing realName extra
        // gives the hint "回复null:".
        mCommentEt.setHint("回复" + mRealName+ ":");
        // 讨论回复列表
        mReplyRv.setLayoutManager(new LinearLayoutManager(this));
        // With pull refresh and load-more both off, the list shows only what a single load
        // returns, and the listener bodies stay empty.
        mReplyRv.setPullRefreshEnabled(false);
        mReplyRv.setLoadingMoreEnabled(false);
        mReplyRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
            }
        });
        //键盘发送按钮
        mCommentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the IME send action is consumed. An empty box shows a toast, and non-empty
                // text is submitted through sendReply, the same as the button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String etComment = mCommentEt.getText().toString();
                    if (AeduStringUtil.isEmpty(etComment)) {
                        Toast.makeText(DiscussReplyActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    sendReply();
                    return true;
                }
                return false;
            }
        });
        //内容
        mCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence cha, int start, int before, int count) {
                //如果有字符时显示蓝色，没有时显示灰色
                if (mCommentEt.getText().toString().length() > 0) {
                    mSendBtn.setBackgroundResource(R.drawable.res_app_study_course_discuss_send_bule_background);
                } else {
                    mSendBtn.setBackgroundResource(R.drawable.res_app_study_course_discuss_send_gray_background);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //底部回复操作
        mBottomRelayRl.setVisibility(mState != CourseActivityStatusEnum.Expired.getValue() ? View.VISIBLE : View.GONE);
    }

    /**
     * 创建Presenter
     */
    @Override
    protected IDiscussReplyPresenter createPresenter() {
        // The activity is passed in both argument positions. The presenter reports back through
        // the view methods this class implements.
        return new DiscussReplyPresenterImpl(this, this);
    }

    @Override
    protected void onStart() {
        // onStart runs after onCreateAfter on first launch and again whenever the activity comes
        // back to the foreground, so the reply list is re-fetched each time.
        super.onStart();
        //加载讨论回复评论数据
        loadDiscussReplyCommentData();
    }

    /**
     * 加载讨论回复评论数据
     */
    private void loadDiscussReplyCommentData() {
        //所需参数
        Map<String, String> params = new HashMap<>();
        // Without a current user nothing is requested and no callback follows, so the list keeps
        // whatever it showed before.
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            //讨论ID
            params.put("discussId", mDiscussId);
            //用户ID
            params.put("userId", user.getUserId());
            //加载讨论回复评论数据
            getPresenter().loadDiscussReplyData(params);
        }
    }

    @OnClick({R.id.discuss_send_btn})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The superclass sees the click first; only the send button's id goes on to sendReply.
        if (view.getId() == R.id.discuss_send_btn) {
            sendReply();
        }
    }

    /**
     * 发送回复
     */
    private void sendReply() {
        // Input that AeduStringUtil treats as empty only shows a toast, and no request is sent.
        String comment = mCommentEt.getText().toString();
        if (AeduStringUtil.isEmpty(comment)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            //提交讨论回复数据
            submitReplyData();
        }
    }

    /**
     * 提交讨论回复数据
     */
    private void submitReplyData() {
        //所需参数
        Map<String, String> params = new HashMap<>();
        // Without a current user nothing is sent and no loading dialog appears.
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            //讨论id
            params.put("discussId", mDiscussId);
            //培训课程id
            params.put("trainCourseId", mTrainCourseId);
            //用户ID
            params.put("userId", user.getUserId());
            //课程活动ID
            params.put("courseActivityId", mCourseActivityId);
            // 讨论回复内容
            params.put("content", mCommentEt.getText().toString());
            // 不参与sign计算的数组
            List<String> ignoreSignParams = new ArrayList<String>(1);
            // 回复内容不参与计算sign
            ignoreSignParams.add("content");
            //提交讨论回复数据
            getPresenter().submitReplyData(params, ignoreSignParams);
            // 显示等待框
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    /**
     * 加载讨论回复评论数据成功
     */
    @Override
    public void loadDiscussReplyDataSuccess(List<DiscussReplyEntity> replyList) {
        // When this load follows a successful submit, this closes the dialog opened by
        // submitReplyData.
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            // A null or empty result returns before an adapter is set, so any replies already on
            // screen stay as they were.
            if (replyList == null || replyList.isEmpty()) {
                return;
            }
            //讨论回复列表适配器
            DiscussReplyListAdapter discussReplyListAdapter = new DiscussReplyListAdapter(this, replyList);
            mReplyRv.setAdapter(discussReplyListAdapter);
        } catch (Exception e) {
            // Any exception while building or setting the adapter is only printed, and the screen
            // keeps its earlier list.
            e.printStackTrace();
        }
    }

    /**
     * 加载讨论回复评论数据失败
     */
    @Override
    public void loadDiscussReplyDataFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(this, "加载讨论评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
    }

    /**
     * 提交讨论回复数据成功
     */
    @Override
    public void submitDiscussReplyDataSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        // The reload is requested first, then the input is cleared (the text watcher turns the
        // button grey), then the keyboard is hidden and a toast confirms the submit.
        try {
            //加载讨论回复评论数据
            loadDiscussReplyCommentData();
            //清空评论内容
            mCommentEt.setText("");
            //隐藏虚拟键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(this.getApplicationContext().INPUT_METHOD_SERVICE);
            // Flag 0 asks for a plain hide with no extra conditions.
            imm.hideSoftInputFromWindow(this.mCommentEt.getWindowToken(), 0);
            Toast.makeText(this, "提交讨论评论成功!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交讨论回复数据失败
     */
    @Override
    public void submitDiscussReplyDataFail() {
        // The input text is left in place, so the user can send it again.
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(this, "提交讨论评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
    }
}
