/*
 * Shows a paged, filterable list of questions (all answers, FAQ, my questions or my answers) and
 * lets the user search, refresh, load more pages, open, edit and delete items, and play voice
 * clips. mTypeCode chooses which of four load methods runs, and mFromType chooses between the home
 * and study presenter calls inside each one. Every load shows a loading dialog, which initData or
 * initFail closes. initData either rebuilds the adapter, when isFirstLoad or isChangeCategory is
 * set, or appends the page, so any caller that wants a fresh list must set one of those flags and
 * reset mPageNo to 1 before loading. Results from the filter, permission, detail and edit screens
 * arrive in onActivityResult, and bus events flag reloads, refresh a single row or remove a
 * deleted one.
 */
package net.ralrivel.project.csu.function.askquestion.view.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AskQuestionEnum;
import net.ralrivel.project.corelib.dictionary.AskQuestionJumpTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.dialog.ConfirmDeleteAskDialog;
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionListPresenter;
import net.ralrivel.project.csu.function.askquestion.presenter.impl.AskQuestionListPresenterImpl;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionListView;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskQuestionListAdapter;
import net.ralrivel.project.csu.function.utils.VoiceMediaPlayerUtils;
import net.ralrivel.project.csu.function.utils.VoicePlayUtils;

/**
 * 类功能说明: 提问列表界面
 */
public class AskQuestionListActivity extends MainframeActivity<IAskQuestionListPresenter> implements IAskQuestionListView {
    /**
     * Holds the result pages; initRv gives it a vertical LinearLayoutManager, which onEventBus and
     * getStudyDetail cast back to read the visible position range.
     */
    @BindView(R.id.rv_ask_question_home_list)
    BaseXRecyclerView mAskListRv;
    @BindView(R.id.btn_ask_question_back)
    ImageButton mBackBtn;
    @BindView(R.id.btn_ask_question_type_filter)
    ImageButton mTypeFilterBtn;
    @BindView(R.id.btn_ask_question_ask)
    Button mAskBtn;
    @BindView(R.id.fl_ask_question_category)
    TagFlowLayout mCategoryFl;
    @BindView(R.id.et_ask_question_content)
    EditText mContentEt;
    /**
     * Row holding the ask button; initIntent hides it when the screen is opened from home and
     * shows it otherwise.
     */
    @BindView(R.id.rl_ask_question_bottom_btn)
    LinearLayout mMyWantToAskRl;
    /**
     * Shown in place of the list whenever a response carries no rows.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout mNoDataRl;

    /**
     * Created anew by initData on a first load or a category change and reused when pages are
     * appended; it stays null until the first non-empty response, so the bus and detail handlers
     * check it before use.
     */
    private AskQuestionListAdapter mAskQuestionListAdapter;

    private TagAdapter mCategoryTagAdapter;

    /**
     * Request code shared by the detail screen and the edit screen, so onActivityResult handles
     * both results in one branch that re-fetches the returned question.
     */
    private int DETAIL_REQUEST_CODE = 0x999;


    /**
     * 当前学生的id
     */
    private String mUserId = UserManager.getInstance().getCurrentUserId();
    /**
     * 来自哪个界面
     */
    private int mFromType;
    /**
     * 提问或者FAQ
     */
    private int mAskOrFaqType;
    /**
     * 课程版本id
     */
    private String mCourseVersionId = "";
    /**
     * 培训班id
     */
    private String mTrainCourseId = "";
    /**
     * 分类编号
     */
    private String mCategoryCode = "";
    /**
     * 类型编号
     */
    private String mTypeCode = "1";
    /**
     * 排序编号
     */
    private String mSortCode = "1";
    /**
     * 搜索输入的内容
     */
    private String mSearchContent;

    /**
     * Latest text of the search box, updated on every edit; every load sends it as the content
     * filter, so a refresh or a page load reuses whatever is typed even if search was never
     * pressed.
     */
    private String mContent = "";

    /**
     * 每页数量
     */
    private int mPageSize = 10;
    /**
     * 页码
     */
    private int mPageNo = 1;


    /**
     * When true, the next non-empty initData replaces the adapter instead of appending; it starts
     * true, is cleared after the first rows arrive, and is set again by refresh, search, delete
     * and data-update reloads.
     */
    private boolean isFirstLoad = true;
    //分类条件改变后重新加载数据
    private boolean isChangeCategory = false;
    //更新数据
    private boolean isUpdateData = false;

    //语音播放工具类
    private VoicePlayUtils mVoicePlayUtils;
    //语音播放相关
    private static final String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Request code for the filter screen, whose result carries the chosen type, category and sort
     * codes.
     */
    public static final int REQUESTCODE = 1;
    /**
     * Request code for the permission screen opened before a voice clip plays; only a result code
     * of 1 lets playback start.
     */
    public static final int PLAY_VOICE_CODE = 102;
    /**
     * Item remembered by playVoice, together with its state icon below, so onActivityResult can
     * start playback after the permission screen returns.
     */
    private AskQuestionListItemEntity mVoiceEntity;
    private ImageView mVoiceStateIv;

    @Override
    protected IAskQuestionListPresenter createPresenter() {
        // Passes this activity for both constructor arguments; the activity implements
        // IAskQuestionListView, whose overridden callbacks below receive the list, failure, delete
        // and detail results.
        return new AskQuestionListPresenterImpl(this, this);
    }

    @Override
    protected String getPiwikTrackTitle() {
        // Supplies the screen's localized title as its tracking title.
        return getString(R.string.activity_ask_question_list_title);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The order matters: the layout is set before ButterKnife binds the views, and binding
        // comes before initIntent, which changes the visibility of a bound view; the first load is
        // left to onStart.
        setContentView(R.layout.activity_ask_question_list);
        setDefaultSearchHeader();
        mLayoutHeaderRoot.setVisibility(View.GONE);
        ButterKnife.bind(this);
        initIntent();
        initType();
        initRv();
        initSearch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first start loads page 1. A later start reloads only when a bus event has set
        // isUpdateData, and it then sets isFirstLoad so that the new page 1 replaces the old rows
        // instead of being appended to them.
        if (isFirstLoad) {
            mPageNo = 1;
            loadAskList();
        } else {
            //数据需要更新时重置页码跟isFirstLoad，使loadAskList重新加载而不是追加数据
            if (isUpdateData) {
                isFirstLoad = true;
                mPageNo = 1;
                loadAskList();
            }
        }
    }


    /**
     * 初始化类型
     */
    private void initType() {

    }

    /**
     * 接收跳转传递进来的数据
     */
    private void initIntent() {
        //区分跳转过来的界面
        mFromType = getIntent().getIntExtra("fromType", -1);
        // Opened from home: hide the ask row and start on the user's own questions. Any other
        // fromType, including the -1 default when the extra is missing, shows the row and starts
        // on all answers.
        if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
            mMyWantToAskRl.setVisibility(View.GONE);
            mTypeCode = String.valueOf(String.valueOf(AskQuestionEnum.MyAsk.getValue()));
        } else {
            //默认的全部回答
            mMyWantToAskRl.setVisibility(View.VISIBLE);
            mTypeCode = String.valueOf(String.valueOf(AskQuestionEnum.AllAnswer.getValue()));
        }
        // getStringExtra returns null for a missing extra, so either id can be null here; only the
        // study branches of the load methods send them.
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
    }

    /**
     * 初始化搜索框
     */
    private void initSearch() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is only stored; typing never starts a load by itself.
                mContent = String.valueOf(s);
            }
        });
        mContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The search key hides the keyboard, resets to page 1 with isFirstLoad set so
                    // the results replace the list, and then picks a loader the same way
                    // loadAskList does, with an empty type code treated as all answers.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //收起键盘
                        hideSoftKeyboard(AskQuestionListActivity.this);
                        isFirstLoad = true;
                        mPageNo = 1;
                        if (mTypeCode.equals(String.valueOf(AskQuestionEnum.AllAnswer.getValue())) || mTypeCode.equals("")) {
                            loadAllData(mCategoryCode, mContent, mPageSize, mPageNo);
                        } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.FAQ.getValue()))) {
                            loadFAQ(mCategoryCode, mContent, mPageSize, mPageNo);
                        } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.MyAsk.getValue()))) {
                            loadMyAskData(mUserId, mCategoryCode, mContent, mPageSize, mPageNo);
                        } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.MyAnswer.getValue()))) {
                            loadMyAnswer(mUserId, mCategoryCode, mContent, mPageSize, mPageNo);
                        }
                        // Returning true consumes the search action; any other editor action
                        // returns false and keeps its default handling.
                        return true;
                    }
                    return false;
                }
            }
        );
    }

    /**
     * 初始化recyclerview
     */
    private void initRv() {
        mAskListRv.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is enabled here, but the loading listener that reacts to it is only
        // attached in initData once a non-empty page has arrived.
        mAskListRv.setPullRefreshEnabled(true);
    }


    /**
     * 加载全部回答
     *
     * @param categoryCode 分类编号
     * @param content      搜索内容
     * @param pageSize     每页数量
     * @param pageNo       页码
     */
    private void loadAllData(String categoryCode, String content, int pageSize, int pageNo) {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        // Each loader records whether the list holds questions or FAQ entries; onItemClick
        // forwards this value as the askOrFaq extra.
        mAskOrFaqType = JumpToAskQuestionTypeEnum.ASK.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserId);
        params.put("categoryCode", categoryCode);
        // Only this loader sends the sort code; the My Questions and My Answers loaders leave
        // orderBy out.
        params.put("orderBy", mSortCode);
        params.put("content", content);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        // Home requests are scoped by user only; study requests also carry trainCourseId and go to
        // the study variant of the presenter call.
        if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
            getPresenter().getAskQuestionList(params);
        } else {
            params.put("trainCourseId", mTrainCourseId);
            getPresenter().getStudyAskQuestionList(params);
        }
    }


    /**
     * 我的提问
     *
     * @param userId       用户ID
     * @param categoryCode 分类编号
     * @param content      搜索内容
     * @param pageSize     每页数量
     * @param pageNo       页码
     */
    private void loadMyAskData(String userId, String categoryCode, String content, int pageSize, int pageNo) {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        mAskOrFaqType = JumpToAskQuestionTypeEnum.ASK.getValue();
        Map<String, String> params = new HashMap<>();
        // Same parameters as loadAllData except orderBy, so the sort chosen in the filter has no
        // effect on this list.
        params.put("userId", userId);
        params.put("categoryCode", categoryCode);
        params.put("content", content);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
            getPresenter().getMyAskList(params);
        } else {
            params.put("trainCourseId", mTrainCourseId);
            getPresenter().getStudyMyAskList(params);
        }
    }

    /**
     * 加载FAQ
     *
     * @param categoryCode 分类编号
     * @param content      搜索内容
     * @param pageSize     每页数量
     * @param pageNo       页码
     */
    private void loadFAQ(String categoryCode, String content, int pageSize, int pageNo) {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        // Unlike the other loaders, the study variant is scoped by courseVersionId rather than
        // trainCourseId, and userId is sent only in the home variant.
        mAskOrFaqType = JumpToAskQuestionTypeEnum.FAQ.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("categoryCode", categoryCode);
        params.put("content", content);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
            params.put("userId", mUserId);
            getPresenter().getFAQList(params);
        } else {
            params.put("courseVersionId", mCourseVersionId);
            getPresenter().getStudyFAQList(params);
        }
    }


    /**
     * 我的回答
     *
     * @param userId   用户ID
     * @param version  分类编号
     * @param content  搜索内容
     * @param pageSize 每页数量
     * @param pageNo   页码
     */
    private void loadMyAnswer(String userId, String version, String content, int pageSize, int pageNo) {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        mAskOrFaqType = JumpToAskQuestionTypeEnum.ASK.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The parameter named version carries the category code and is sent under categoryCode.
        params.put("categoryCode", version);
        params.put("content", content);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
            getPresenter().getMyAnswer(params);
        } else {
            params.put("trainCourseId", mTrainCourseId);
            getPresenter().getStudyMyAnswer(params);
        }
    }


    @Override
    public void initData(final AllAskQuestionListEntity entity) {
        // Every response first closes the loading dialog and ends any pull-refresh or load-more
        // animation, even a null one.
        LoadingProgressDialog.cancelLoadingDialog();
        mAskListRv.refreshComplete();
        mAskListRv.loadMoreComplete();
        if (entity == null) {
            return;
        }
        // An empty page hides the list and shows the no-data view, whether it came from page 1 or
        // from a load-more, and returns before the adapter or the listeners are touched.
        if (entity.getPaginateData() == null || entity.getPaginateData().size() == 0) {
            List<AllAskQuestionListEntity.PaginateDataBean> paginateData = new ArrayList<>();
            mAskListRv.setVisibility(View.GONE);
            mNoDataRl.setVisibility(View.VISIBLE);
            return;
        } else {
            mAskListRv.setVisibility(View.VISIBLE);
            mNoDataRl.setVisibility(View.GONE);
        }
        List<AllAskQuestionListEntity.PaginateDataBean> paginateData = entity.getPaginateData();
        // A first load or a category change builds a new adapter from this page; both flags are
        // cleared here, so each one affects exactly one response. Any other response appends its
        // rows to the existing adapter, and FAQ lists tell the adapter their type.
        if (isFirstLoad || isChangeCategory) {
            mAskQuestionListAdapter = new AskQuestionListAdapter(this, paginateData);
            mAskListRv.setAdapter(mAskQuestionListAdapter);
            isFirstLoad = false;
            isChangeCategory = false;
            if (mTypeCode.equals(String.valueOf(AskQuestionEnum.FAQ.getValue()))) {
                mAskQuestionListAdapter.setTypeCode(AskQuestionEnum.FAQ.getValue());
            }
        } else {
            mAskQuestionListAdapter.addDate(paginateData);
        }
        // The listener is attached again on every non-empty response, so onLoadMore always
        // compares against the total page count of the latest response.
        mAskListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and sets isFirstLoad, so the reloaded rows replace the
                // list.
                mPageNo = 1;
                isFirstLoad = true;
                mAskListRv.setNoMore(true);
                loadAskList();
            }

            @Override
            public void onLoadMore() {
                // Example: with 3 total pages and mPageNo at 3, the increment gives 4, which is
                // greater than 3, so mPageNo goes back to 3, the list is marked as having no more,
                // and no request is sent. From page 1 or 2 the next page loads normally.
                mPageNo += 1;
                if (mPageNo > entity.getTotalPages()) {
                    mPageNo = entity.getTotalPages();
                    mAskListRv.setNoMore(true);
                    return;
                } else {
                    mAskListRv.setNoMore(false);
                }
                loadAskList();
            }
        });

        /**
         * 列表项点击事件
         */
        mAskQuestionListAdapter.setOnItemClickListener(new AskQuestionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                //跳转详情界面
                int audioLength = 0;
                // Takes the audio length from attachments whose file type is 2; if several match,
                // the last one wins, and 0 is sent when none match.
                if (mAskQuestionListAdapter.getData() != null && mAskQuestionListAdapter.getData().get(position) != null) {
                    AllAskQuestionListEntity.PaginateDataBean paginateDataBean = mAskQuestionListAdapter.getData().get(position);
                        /*遍历AttachResultList 时长*/
                    if (paginateDataBean.getAttachResultList() != null && paginateDataBean.getAttachResultList().size() > 0) {
                        for (int i = 0; i < paginateDataBean.getAttachResultList().size(); i++) {
                            if (paginateDataBean.getAttachResultList().get(i).getFileType() == 2) {
                                audioLength = paginateDataBean.getAttachResultList().get(i).getAudioLength();
                            }
                        }
                    }
                }
                // Opens the detail screen for a result under DETAIL_REQUEST_CODE, passing the
                // question id, the list context, the row position and whether the row belongs to
                // the user.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_ASK_QUESTION_DETAIL_LIST);
                intent.putExtra("questionId", mAskQuestionListAdapter.getData().get(position).getId());
                intent.putExtra("fromType", mFromType);
                intent.putExtra("askOrFaq", mAskOrFaqType);
                intent.putExtra("trainCourseId", mTrainCourseId);
                intent.putExtra("audioLength", audioLength);
                intent.putExtra("position", position);
                intent.putExtra("isOwn", mAskQuestionListAdapter.getData().get(position).getIsOwn());
                intent.putExtra("jumpFlag", "studentNotFinished");
                startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }

            @Override
            public void playVoice(AskQuestionListItemEntity entity, ImageView iv_voice_state, int position) {
                //播放语音
                VoiceMediaPlayerUtils.pauseCurrentMediaResource();
                if (mVoicePlayUtils != null) {
                    mVoicePlayUtils.stopVoice();
                    mVoicePlayUtils = null;
                }
                mVoiceEntity = entity;
                mVoiceStateIv = iv_voice_state;
                //两个权限都要
                startPermissionsActivity(mPermissions);
            }

            @Override
            public void onEditClick(Object data, final int pos, List imageList) {

                // Edit opens the ask screen with the row's entity and image list under
                // DETAIL_REQUEST_CODE, so a returned questionId refreshes just that row through
                // getStudyDetail.
                AllAskQuestionListEntity.PaginateDataBean askEntity = mAskQuestionListAdapter.getData().get(pos);
                Intent intentEdit = new Intent(AskQuestionListActivity.this, AskQuestionActivity.class);
                intentEdit.putExtra("askEntity", askEntity);
                intentEdit.putExtra("picList", (ArrayList) imageList);
                intentEdit.putExtra("jumpType", AskQuestionJumpTypeEnum.ClickAskListEdit.getValue());
                startActivityForResult(intentEdit, DETAIL_REQUEST_CODE);
            }

            @Override
            public void onDeleteClick(Object data, final int pos) {
                // The confirm button sends a delete request with the user id and the id of the row
                // at pos and closes the dialog, and onDeleteSuc then reloads page 1. The close
                // button only dismisses the dialog.
                final ConfirmDeleteAskDialog dialog = new ConfirmDeleteAskDialog(AskQuestionListActivity.this);
                dialog.setOnItemClickListener(new ConfirmDeleteAskDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view) {
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", mUserId);
                        params.put("questionId", mAskQuestionListAdapter.getData().get(pos).getId());
                        getPresenter().deleteAsk(params);
                        dialog.dismiss();
                    }
                });
                dialog.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }


    /**
     * 根据不同条件加载设置不同数据
     */
    private void loadAskList() {
        // Picks a loader from mTypeCode: an empty code or the all-answers code goes to
        // loadAllData, and the FAQ, my-question and my-answer codes go to their own loaders. Any
        // other code sends no request and shows no dialog.
        if (mTypeCode.equals(String.valueOf(AskQuestionEnum.AllAnswer.getValue())) || mTypeCode.equals("")) {
            loadAllData(mCategoryCode, mContent, mPageSize, mPageNo);
        } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.FAQ.getValue()))) {
            loadFAQ(mCategoryCode, mContent, mPageSize, mPageNo);
        } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.MyAsk.getValue()))) {
            loadMyAskData(mUserId, mCategoryCode, mContent, mPageSize, mPageNo);
        } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.MyAnswer.getValue()))) {
            loadMyAnswer(mUserId, mCategoryCode, mContent, mPageSize, mPageNo);
        }
    }

    private void startPermissionsActivity(String[] permission) {
        // The permission screen's result returns to onActivityResult under PLAY_VOICE_CODE.
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }

    @Override
    public void initFail() {
        // Only clears the loading UI; the current rows and the paging fields stay as they are.
        LoadingProgressDialog.cancelLoadingDialog();
        mAskListRv.refreshComplete();
        mAskListRv.loadMoreComplete();
    }

    @Override
    public void onDeleteSuc(CommonEntity entity) {
        //更新UI
        isFirstLoad = true;
        mPageNo = 1;
        loadAskList();
        Toast.makeText(this, getString(R.string.ask_question_delete_ask), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback but keeps the player; the next playVoice stops it again and drops it.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
    }

    @Override
    @OnClick({R.id.btn_ask_question_back, R.id.btn_ask_question_type_filter, R.id.btn_ask_question_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ask_question_type_filter:
                // Passes the current codes so the filter screen can show them; its choices come
                // back under REQUESTCODE.
                Intent intent = new Intent(this, AskQuestionCategoryListActivity.class);
                intent.putExtra("categoryCode", mCategoryCode);
                intent.putExtra("typeCode", mTypeCode);
                intent.putExtra("sortCode", mSortCode);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.btn_ask_question_back:
                finish();
                break;
            case R.id.btn_ask_question_ask:
                // Not started for a result, so a new question reaches this list only through a bus
                // event that sets isUpdateData, followed by the reload in onStart.
                Intent askIntent = new Intent(IntentActionContants.INTENT_ACTION_ASK_QUESTION);
                askIntent.putExtra("jumpType", BooleanEnum.False.getValue());
                askIntent.putExtra("trainCourseId",mTrainCourseId);
                startActivity(askIntent);
                break;
        }
    }

    @Subscribe
    public void onEventBus(EventBusController.BusEvent event) {
        // arg1 0 only flags a reload for the next onStart. arg1 1 carries a question id in obj and
        // fetches that question to refresh one row. arg1 2 carries a list position in arg2 and
        // removes that row.
        if (0 == event.arg1) {
            isUpdateData = true;
        }
        if (1 == event.arg1) {
            String questionId = (String) event.obj;
            if (questionId == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("questionId", questionId);
            params.put("userId", mUserId);
            getPresenter().getStudyAskDetail(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
            // Returns here, so a type-1 event never reaches the removal branch.
            return;
        }
        if (2 == event.arg1) {
            int deletePos = (int) event.arg2;
            if (mAskQuestionListAdapter != null && mAskQuestionListAdapter.getData().size() > 0) {
                List<AllAskQuestionListEntity.PaginateDataBean> askListData = mAskQuestionListAdapter.getData();
                // The row is removed from the adapter's own list and the whole list is redrawn;
                // the visible-range check then decides whether that position is also reset and
                // notified.
                askListData.remove(deletePos);
                mAskQuestionListAdapter.notifyDataSetChanged();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mAskListRv.getLayoutManager();
                //获取第一个可见view的位置
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //获取最后一个可见view的位置
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with visible positions 4 to 9, deletePos 2 gives 2 - 4 < 0 and returns,
                // while deletePos 6 is in range, so the data is reset and position 6 is notified.
                if (deletePos - firstItemPosition < 0 || deletePos > lastItemPosition) {
                    return;
                }
                mAskQuestionListAdapter.resetData(askListData);
                mAskQuestionListAdapter.notifyItemChanged(deletePos);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (data.getSerializableExtra("selectedList") != null) {
                @SuppressWarnings("unchecked")
                List<AskQuestionCategoryEntity> categoryList = (List<AskQuestionCategoryEntity>) data.getSerializableExtra("selectedList");
                // Expects at least three entries in the order type, category, sort.
                // isChangeCategory makes the next response replace the list. Unlike loadAskList,
                // an empty type code loads nothing here.
                mCategoryCode = categoryList.get(1).getCode();
                mTypeCode = categoryList.get(0).getCode();
                mSortCode = categoryList.get(2).getCode();
                isChangeCategory = true;
                mPageNo = 1;
                if (mTypeCode.equals(String.valueOf(AskQuestionEnum.AllAnswer.getValue()))) {
                    loadAllData(mCategoryCode, mContent, mPageSize, mPageNo);
                } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.FAQ.getValue()))) {
                    loadFAQ(mCategoryCode, mContent, mPageSize, mPageNo);
                } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.MyAsk.getValue()))) {
                    loadMyAskData(mUserId, mCategoryCode, mContent, mPageSize, mPageNo);
                } else if (mTypeCode.equals(String.valueOf(AskQuestionEnum.MyAnswer.getValue()))) {
                    loadMyAnswer(mUserId, mCategoryCode, mContent, mPageSize, mPageNo);
                }
            }
        } else if (requestCode == PLAY_VOICE_CODE) {
            if (resultCode == 1) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                // Uses the item and icon that playVoice stored before it opened the permission
                // screen.
                mVoicePlayUtils.setData(this, mVoiceEntity.getFileUrl(), mVoiceEntity.getAudioLength(), mVoiceStateIv);
                mVoicePlayUtils.playVoice();
            } else {
                Toast.makeText(this, getString(R.string.ask_question_play_voice_permissions_failed), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == DETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            // The detail or edit screen returned OK: fetch that one question so getStudyDetail can
            // refresh its row; a missing questionId leaves the list as it is.
            String questionId = data.getStringExtra("questionId");
            if (questionId == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("questionId", questionId);
            params.put("userId", mUserId);
            getPresenter().getStudyAskDetail(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    @Override
    public void getStudyDetail(AskQuestionDetailEntity entity) {
        // Copies the returned name, avatar, time, content, answer count and attachments onto every
        // row with the same id; all other row fields keep their old values.
        LoadingProgressDialog.cancelLoadingDialog();
        if (entity == null) {
            return;
        }
        AllAskQuestionListEntity.PaginateDataBean singleAskEntity = new AllAskQuestionListEntity.PaginateDataBean();
        singleAskEntity.setId(entity.getId());
        singleAskEntity.setAnswerNum(entity.getAnswerNum());
        singleAskEntity.setAttachResultList(entity.getQuestionAttachResultList());
        singleAskEntity.setContent(entity.getContent());
        singleAskEntity.setCreateTime(entity.getCreateTime());
        singleAskEntity.setImageUrl(entity.getImageUrl());
        singleAskEntity.setRealName(entity.getRealName());
        if (mAskQuestionListAdapter == null) {
            return;
        }
        List<AllAskQuestionListEntity.PaginateDataBean> dataList = mAskQuestionListAdapter.getData();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        String askId = singleAskEntity.getId();
        for (AllAskQuestionListEntity.PaginateDataBean item : dataList) {
            // Calls equals on each row's own id, so every row in the list must have a non-null id.
            if (!item.getId().equals(askId)) {
                continue;
            }
            item.setRealName(singleAskEntity.getRealName());
            item.setImageUrl(singleAskEntity.getImageUrl());
            item.setCreateTime(singleAskEntity.getCreateTime());
            item.setContent(singleAskEntity.getContent());
            item.setAnswerNum(singleAskEntity.getAnswerNum());
            item.setAttachResultList(singleAskEntity.getAttachResultList());
            item.setId(singleAskEntity.getId());
            // The match's list index plus one is the position compared with the visible range.
            // Example: a match at index 3 gives 4; with visible positions 2 to 6 the check passes
            // and position 4 is notified, and with 5 to 9 nothing is notified.
            int index = dataList.indexOf(item) + 1;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mAskListRv.getLayoutManager();
            //获取第一个可见view的位置
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见view的位置
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (index - firstItemPosition >= 0 && index <= lastItemPosition) {
                mAskQuestionListAdapter.resetData(dataList);
                mAskQuestionListAdapter.notifyItemChanged(index);
            }
        }
    }


    private View getAskQuestionCategoryView(FlowLayout parent, AskQuestionCategoryEntity data) {
        // Inflates one category tag and sets its text and selected state; the selected flag also
        // picks the background and text color.
        View view = LayoutInflater.from(this).inflate(R.layout.item_ask_question_category, parent, false);
        TextView categoryTv = (TextView) view.findViewById(R.id.tv_item_ask_question_category);
        categoryTv.setText(data.getName());
        categoryTv.setSelected(data.isSelected());
        if (data.isSelected()) {
            categoryTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_selected_bg));
            categoryTv.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
        } else {
            categoryTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_list_category_no_selected_bg));
            categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base class's teardown.
        super.onDestroy();
    }
}
