/*
 * Shows a teacher's paginated question list for one class and course version, in one of four
 * modes: all, FAQ, unanswered or the teacher's own questions. Search, the order popup,
 * pull-to-refresh, load-more, event-bus messages and the result of the filter screen all change
 * the shared query fields (page number, type, category, sort, search text). They then go through
 * initData(String), which picks a loader that sends a request to the presenter. The presenter
 * answers through initData(AllAskQuestionListEntity) or initFail. Those callbacks either replace
 * or extend the row list, depending on mIsClearData, and build a new adapter whenever the field
 * has been set to null. Voice playback first opens a permissions screen, and the player starts
 * only when that screen returns its result.
 */
package net.ralrivel.project.csu.function.teacher.question.view.impl;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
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
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.TeacherQuestionEnum;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.dialog.ConfirmDeleteAskDialog;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskQuestionListAdapter;
import net.ralrivel.project.csu.function.teacher.question.popupwindow.OrderTypePopupWindow;
import net.ralrivel.project.csu.function.teacher.question.presenter.IQuestionPresenter;
import net.ralrivel.project.csu.function.teacher.question.presenter.impl.QuestionPresenterImpl;
import net.ralrivel.project.csu.function.teacher.question.view.IQuestionView;
import net.ralrivel.project.csu.function.utils.VoiceMediaPlayerUtils;
import net.ralrivel.project.csu.function.utils.VoicePlayUtils;

/**
 * Also the view side of the presenter: the presenter calls back initData, initFail,
 * initSingleFaqDetail, initGetNoAnswerNum and initGetNoAnswerFail once its requests complete.
 */
public class QuestionActivity extends MainframeActivity<IQuestionPresenter> implements IQuestionView {

    /**
     * Requested through PermissionsActivity before any voice attachment is played. The grant
     * result comes back in onActivityResult under PLAY_VOICE_CODE.
     */
    private static final String[] mPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    @BindView(R.id.btn_ask_question_back)
    ImageButton mBtnAskQuestionBack;
    @BindView(R.id.btn_ask_question_type_filter)
    ImageButton mBtnAskQuestionTypeFilter;
    @BindView(R.id.btn_faq_question)
    Button mBtnFaqQuestion;
    @BindView(R.id.et_ask_question_content)
    EditText mEtAskQuestionContent;
    @BindView(R.id.iv_ask_question_search_img)
    ImageView mIvAskQuestionSearchImg;
    @BindView(R.id.ll_ask_question_search_header)
    LinearLayout mLlAskQuestionSearchHeader;
    @BindView(R.id.rv_ask_question_home_list)
    BaseXRecyclerView mRvAskQuestionHomeList;
    @BindView(R.id.rl_question_category)
    RelativeLayout mRlQuestionCategory;
    @BindView(R.id.ll_question_list_no_data)
    LinearLayout mLlQuestionListNoData;
    @BindView(R.id.rl_faq_bottom_btn)
    RelativeLayout mRlFaqBottomBtn;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.tv_no_answer_num)
    TextView mTvNoAnswerNum;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;

    /**
     * Request code used when opening a question's detail screen from a list row.
     */
    private int DETAIL_REQUEST_CODE = 2457;
    /**
     * Backing list handed to a newly built adapter. Pages are appended to it, and it is cleared
     * when mIsClearData is set.
     */
    private List<AllAskQuestionListEntity.PaginateDataBean> mPaginateDataBeanList;
    /**
     * Set by each loader (TEAFAQ for the FAQ list, TEAASKLIST for the other three) and forwarded
     * to the detail screen as "askOrFaq", so it reflects the most recent request.
     */
    private int mAskOrFaqType;
    private VoicePlayUtils mVoicePlayUtils;
    private AskQuestionListAdapter mAskQuestionListAdapter;
    private String mCategoryCode = "";
    private int mPageSize = 10;
    private int mPageNo = 1;
    private String mContent = "";
    private String mTypeCode = "1";
    private String mSortCode = "1";
    /**
     * When true, the next non-empty response replaces the current rows instead of appending. Only
     * onLoadMore sets it back to false.
     */
    private boolean mIsClearData = false;
    public static final int PLAY_VOICE_CODE = 102;
    private String mTrainClassId = "";
    private String mCourseVersionId = "";
    /**
     * Voice item and its state icon, remembered between playVoice and the permission result that
     * actually starts playback.
     */
    private AskQuestionListItemEntity mVoiceEntity;
    private ImageView mVoiceStateIv;
    /**
     * Intent flag. The value "finished" hides the bottom FAQ button, and the flag is also
     * forwarded unchanged to the detail screen.
     */
    private String mJumpFlag = "";

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_question);
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);
        mPaginateDataBeanList = new ArrayList<>();
        mVoicePlayUtils = VoicePlayUtils.getInstance();
        // The extras are read before initView and loadAllData, because initView checks mJumpFlag
        // and the loaders send both ids as request parameters.
        mTrainClassId = getIntent().getStringExtra("trainClassId");
        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        mJumpFlag = getIntent().getStringExtra("jumpFlag");
        initView();
        // The first load always uses the all-questions query with the default page, category,
        // search text and sort, whatever mTypeCode holds.
        loadAllData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        // Returns the localized title of this screen.
        return getString(R.string.activity_question_title);
    }


    @Override
    protected IQuestionPresenter createPresenter() {
        // The activity is passed for both constructor arguments, and results return through the
        // IQuestionView methods implemented here.
        return new QuestionPresenterImpl(this, this);
    }

    private void initView() {
        if("finished".equals(mJumpFlag)){
            //已结课时隐藏底部按钮
            mRlFaqBottomBtn.setVisibility(View.GONE);
        }else{
            mRlFaqBottomBtn.setVisibility(View.VISIBLE);
        }
        mRvAskQuestionHomeList.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is enabled here, and XRecyclerView then puts its refresh header at
        // adapter position 0. initSingleFaqDetail relies on this one-row offset.
        mRvAskQuestionHomeList.setPullRefreshEnabled(true);

        mEtAskQuestionContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text becomes the search filter for every later page of this query,
                    // until another search replaces it.
                    mContent = mEtAskQuestionContent.getText().toString();
                    hideSoftKeyboard(QuestionActivity.this);
                    mPageNo = 1;
                    // Nulling the adapter makes the next response build a fresh adapter, and
                    // mIsClearData drops the old rows so the results of the new search are not
                    // appended to them.
                    mAskQuestionListAdapter = null;
                    mIsClearData = true;
                    initData(mTypeCode);
                    return true;
                }
                return false;
            }


        });


    }

    /**
     * 动态获取其他权限
     *
     * @param permission
     */
    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }


    @Subscribe
    public void onEventBus(EventBusController.BusEvent event) {
        int arg1 = event.arg1;
        // Message 1 carries a FAQ id in obj. The detail is requested, and the matching row is
        // updated in initSingleFaqDetail. A null id is ignored.
        if (1 == event.arg1) {
            String faqId = (String) event.obj;
            if (faqId == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("faqId", faqId);
            getPresenter().getTeaFaqDetail(params);
            LoadingProgressDialog.showLoadingProgressDialog(QuestionActivity.this);
        }
        //删除
        if (2 == event.arg1) {
            int deletePos = event.arg2;
            if (mAskQuestionListAdapter != null && mAskQuestionListAdapter.getData().size() > 0) {
                List<AllAskQuestionListEntity.PaginateDataBean> askListData = mAskQuestionListAdapter.getData();
                askListData.remove(deletePos);
                mAskQuestionListAdapter.resetData(askListData);
                mAskQuestionListAdapter.notifyDataSetChanged();
            }
        }


        // Message 3 reloads page 1 of the current type. The adapter is kept, so the cleared and
        // refilled rows are shown through notifyDataSetChanged.
        if (3 == event.arg1) {
            mPageNo = 1;
            mIsClearData = true;
            initData(mTypeCode);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面切换到后台时，自动停止语音播放
        if (mVoicePlayUtils != null) {
            // The player may be null here, because playVoice drops it until the permission result
            // creates a new one.
            mVoicePlayUtils.stopVoice();
        }
    }

    /**
     * 查询所有答疑
     */
    private void loadAllData() {
        // Of the four loaders, only this one sends orderType, which is why the order label is
        // shown only in this mode.
        LoadingProgressDialog.showLoadingProgressDialog(QuestionActivity.this);
        mAskOrFaqType = JumpToAskQuestionTypeEnum.TEAASKLIST.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("trainClassId", mTrainClassId);
        params.put("courseVersionId", mCourseVersionId);
        params.put("categoryCode", mCategoryCode);
        params.put("content", mContent);
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("pageNo", String.valueOf(mPageNo));
        // mSortCode is already a String, so valueOf only passes it through: "1" requests newest
        // first, "2" hottest.
        params.put("orderType", String.valueOf(mSortCode));
        getPresenter().getAllQuestionList(params);
    }

    /**
     * 查询未答列表
     */
    private void loadNoAnswerData() {
        LoadingProgressDialog.showLoadingProgressDialog(QuestionActivity.this);
        mAskOrFaqType = JumpToAskQuestionTypeEnum.TEAASKLIST.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("trainClassId", mTrainClassId);
        params.put("courseVersionId", mCourseVersionId);
        params.put("categoryCode", mCategoryCode);
        params.put("content", mContent);
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("pageNo", String.valueOf(mPageNo));
        getPresenter().getNoAnswerList(params);
    }


    /**
     * 查询常见答疑列表
     */
    private void loadFaqData() {
        LoadingProgressDialog.showLoadingProgressDialog(QuestionActivity.this);
        // The FAQ query is scoped only by course version, and sends neither a user id nor a class
        // id.
        mAskOrFaqType = JumpToAskQuestionTypeEnum.TEAFAQ.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("courseVersionId", mCourseVersionId);
        params.put("categoryCode", mCategoryCode);
        params.put("content", mContent);
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("pageNo", String.valueOf(mPageNo));
        getPresenter().getFaqList(params);
    }

    /**
     * 查询我的答疑
     */
    private void loadMyAnswerData() {
        LoadingProgressDialog.showLoadingProgressDialog(QuestionActivity.this);
        mAskOrFaqType = JumpToAskQuestionTypeEnum.TEAASKLIST.getValue();
        Map<String, String> params = new HashMap<>();
        params.put("trainClassId", mTrainClassId);
        params.put("courseVersionId", mCourseVersionId);
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("categoryCode", mCategoryCode);
        params.put("content", mContent);
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("pageNo", String.valueOf(mPageNo));
        getPresenter().getMyAskList(params);
    }


    @Override
    @OnClick({R.id.tv_order_type, R.id.btn_faq_question, R.id.btn_ask_question_back, R.id.btn_ask_question_type_filter})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ask_question_back:
                finish();
                break;
            case R.id.btn_ask_question_type_filter:
                // The filter button does not open the filter screen directly. It first asks for
                // the unanswered count, and both the success and failure callbacks then open the
                // category screen.
                loadNoAnswerNumData(mTrainClassId, mCourseVersionId);
                break;
            case R.id.btn_faq_question:
                // Opens the screen for creating a FAQ question, passing only the course version
                // id.
                Intent faqIntent = new Intent(IntentActionContants.INTENT_ACTION_CREATE_FAQ_QUESTION);
                faqIntent.putExtra("courseVersionId", mCourseVersionId);
                startActivity(faqIntent);
                break;
            case R.id.tv_order_type:
                // The popup receives the current label text. Each option stores its sort code and
                // label, then reloads from page 1.
                OrderTypePopupWindow popupWindow = new OrderTypePopupWindow(this, mTvOrderType.getText().toString(), new OrderTypePopupWindow.IPopupWindowListener() {
                    @Override
                    public void onNewQuestionClick() {
                        changeOrderType("1", R.string.main_question_order_new);
                    }

                    @Override
                    public void onHotQuestionClick() {
                        changeOrderType("2", R.string.main_question_order_hot);
                    }
                });
                popupWindow.showAsDropDown(mTvOrderType);
                    break;
        }
    }

    /**
     * 选择排序后，与筛选结果一样从第一页重新加载列表
     */
    private void changeOrderType(String sortCode, int labelResId) {
        mSortCode = sortCode;
        mTvOrderType.setText(labelResId);
        reloadFromFirstPage();
    }

    /**
     * A new filter or order restarts at page 1 with a new adapter and cleared rows.
     */
    private void reloadFromFirstPage() {
        // All three resets are needed. Without mIsClearData the new rows would be appended after
        // the old ones, and without nulling the adapter the FAQ type code would not be applied to
        // a rebuilt adapter.
        mPageNo = 1;
        mAskQuestionListAdapter = null;
        mIsClearData = true;
        initData(mTypeCode);
    }

    private void loadNoAnswerNumData(String mTrainClassId, String mCourseVersionId) {
        // Shows the loading dialog, which initGetNoAnswerNum or initGetNoAnswerFail cancels before
        // opening the filter screen.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("trainClassId", mTrainClassId);
        params.put("courseVersionId", mCourseVersionId);
        getPresenter().getNoAnswerNum(params);
    }

    @Override
    public void initData(final AllAskQuestionListEntity entity) {
        // Both completion calls are made whichever gesture started the request, so neither the
        // refresh header nor the load-more footer stays spinning.
        LoadingProgressDialog.cancelLoadingDialog();
        mRvAskQuestionHomeList.refreshComplete();
        mRvAskQuestionHomeList.loadMoreComplete();
        if (entity == null) {
            mLlQuestionListNoData.setVisibility(View.VISIBLE);
            mRvAskQuestionHomeList.setVisibility(View.GONE);
            return;
        }
        // An empty page shows the no-data view and hides the unanswered-count badge.
        if (entity.getPaginateData() == null
                || entity.getPaginateData().size() == 0) {
            mLlQuestionListNoData.setVisibility(View.VISIBLE);
            mRvAskQuestionHomeList.setVisibility(View.GONE);
            if(mTvNoAnswerNum.getVisibility() == View.VISIBLE){
                mTvNoAnswerNum.setVisibility(View.INVISIBLE);
            }

            return;
        }
        // In unanswered mode the badge shows the server's total count, not the number of rows
        // loaded so far.
        if (mTypeCode.equals(String.valueOf(TeacherQuestionEnum.NoAnswer.getValue()))) {
            mTvNoAnswerNum.setVisibility(View.VISIBLE);
            mTvNoAnswerNum.setText("" + entity.getTotalCount());
        }
        mLlQuestionListNoData.setVisibility(View.GONE);
        mRvAskQuestionHomeList.setVisibility(View.VISIBLE);
        List<AllAskQuestionListEntity.PaginateDataBean> paginateDataBeanList = entity.getPaginateData();
        // Rows are appended unless a reset was requested. For example, page 1 with 10 rows
        // followed by load-more page 2 with 10 rows leaves 20 rows in the list.
        if (mPaginateDataBeanList != null && !mPaginateDataBeanList.isEmpty() && mIsClearData == true) {
            mPaginateDataBeanList.clear();
        }
        mPaginateDataBeanList.addAll(paginateDataBeanList);
        // A null adapter means a reset happened (or this is the first load), so a new adapter is
        // bound to the backing list. In FAQ mode it is also given the FAQ type code. Otherwise,
        // the existing adapter just redraws.
        if (mAskQuestionListAdapter == null) {
            mAskQuestionListAdapter = new AskQuestionListAdapter(QuestionActivity.this, mPaginateDataBeanList);
            mRvAskQuestionHomeList.setAdapter(mAskQuestionListAdapter);
            if(mTypeCode.equals(String.valueOf(TeacherQuestionEnum.FAQ.getValue()))){
                mAskQuestionListAdapter.setTypeCode(TeacherQuestionEnum.FAQ.getValue());
            }

        } else {
            mAskQuestionListAdapter.notifyDataSetChanged();
        }
        //下拉刷新与上拉加载
        mRvAskQuestionHomeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mAskQuestionListAdapter = null;
                mIsClearData = true;
                // Refresh resets to page 1 with a new adapter and cleared rows, like a new search.
                mRvAskQuestionHomeList.setNoMore(true);
                initData(mTypeCode);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // Past the last page, the page number is clamped back and no request is sent. For
                // example, with 3 total pages and mPageNo at 3, it becomes 4, is reset to 3, and
                // load-more is marked as finished.
                if (mPageNo > entity.getTotalPages()) {
                    mPageNo = entity.getTotalPages();
                    mRvAskQuestionHomeList.setNoMore(true);
                    return;
                }
                mRvAskQuestionHomeList.setNoMore(false);
                mIsClearData = false;
                initData(mTypeCode);
            }
        });

        // Item callbacks are attached again after every response, including to an adapter that
        // already had them.
        mAskQuestionListAdapter.setOnItemClickListener(new AskQuestionListAdapter.OnItemClickListener() {
            @Override
            public void onEditClick(Object data, int pos, List imageList) {
            }

            @Override
            public void onDeleteClick(Object data, int pos) {
                final ConfirmDeleteAskDialog dialog = new ConfirmDeleteAskDialog(QuestionActivity.this);
                dialog.setOnItemClickListener(new ConfirmDeleteAskDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view) {

                    }
                });
                // The close button only dismisses the dialog and leaves the row in place.
                dialog.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onItemClick(Object data, int position) {
                // Stays 0 when the row has no audio attachment.
                int audioLength = 0;
                if (mAskQuestionListAdapter.getData() != null
                        && mAskQuestionListAdapter.getData().get(position) != null) {
                    AllAskQuestionListEntity.PaginateDataBean paginateDataBean = mAskQuestionListAdapter.getData().get(position);
                    if (paginateDataBean.getAttachResultList() != null
                            && paginateDataBean.getAttachResultList().size() > 0) {
                        // Attachments with file type 2 carry the audio length. If several match,
                        // the last one wins: attachments of types [1, 2, 2] yield the length of
                        // the third.
                        for (int i = 0; i < paginateDataBean.getAttachResultList().size(); i++) {
                            if (paginateDataBean.getAttachResultList().get(i).getFileType() == 2) {
                                audioLength = paginateDataBean.getAttachResultList().get(i).getAudioLength();
                            }
                        }
                    }
                }
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_ASK_QUESTION_DETAIL_LIST);
                intent.putExtra("courseVersionId", mCourseVersionId);
                intent.putExtra("questionId", mAskQuestionListAdapter.getData().get(position).getId());
                intent.putExtra("askOrFaq", mAskOrFaqType);
                intent.putExtra("trainCourseId",mTrainClassId);
                intent.putExtra("audioLength", audioLength);
                intent.putExtra("position", position);
                intent.putExtra("isOwn",mAskQuestionListAdapter.getData().get(position).getIsOwn());
                intent.putExtra("jumpFlag",mJumpFlag);
                // Started for a result with DETAIL_REQUEST_CODE, and passes the position and
                // ownership flag of the clicked row.
                startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }

            @Override
            public void playVoice(AskQuestionListItemEntity entity, ImageView view, int position) {
                // Any other playing media is paused and the current voice player is stopped and
                // dropped, so only one voice plays once permission is granted.
                VoiceMediaPlayerUtils.pauseCurrentMediaResource();
                if (mVoicePlayUtils != null) {
                    mVoicePlayUtils.stopVoice();
                    mVoicePlayUtils = null;
                }
                mVoiceEntity = entity;
                mVoiceStateIv = view;
                // Playback does not start here. It starts in onActivityResult under
                // PLAY_VOICE_CODE, using the entity and icon saved just above.
                startPermissionsActivity(mPermissions);
            }
        });

    }


    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        mRvAskQuestionHomeList.refreshComplete();
        mRvAskQuestionHomeList.loadMoreComplete();
        // A failed request hides the list and shows the no-data view, even if rows from earlier
        // pages are loaded.
        mLlQuestionListNoData.setVisibility(View.VISIBLE);
        mRvAskQuestionHomeList.setVisibility(View.GONE);
    }

    @Override
    public void initSingleFaqDetail(AskQuestionDetailEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        // Cancels the loading dialog shown by the event-bus handler before checking for a null
        // result.
        if (entity == null) {
            return;
        }
        // Copies the detail fields into a list-row bean, keeping the current answerer name only
        // when the detail provides one.
        AllAskQuestionListEntity.PaginateDataBean singleAskEntity = new AllAskQuestionListEntity.PaginateDataBean();
        singleAskEntity.setId(entity.getId());
        singleAskEntity.setAnswerNum(entity.getAnswerNum());
        singleAskEntity.setAttachResultList(entity.getQuestionAttachResultList());
        singleAskEntity.setContent(entity.getContent());
        singleAskEntity.setCreateTime(entity.getCreateTime());
        singleAskEntity.setImageUrl(entity.getImageUrl());
        if (entity.getAnswerUserName() != null) {
            singleAskEntity.setRealName(entity.getAnswerUserName());
        }
        // With no adapter or no rows there is nothing to update, so the fetched detail is
        // discarded.
        if (mAskQuestionListAdapter == null) {
            return;
        }
        List<AllAskQuestionListEntity.PaginateDataBean> dataList = mAskQuestionListAdapter.getData();

        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        String askId = singleAskEntity.getId();

        // Every row whose id matches is updated in place. The loop does not stop at the first
        // match.
        for (AllAskQuestionListEntity.PaginateDataBean item : dataList) {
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

            // Adding 1 converts the data index into the list's layout position, which counts the
            // refresh header at 0. A row at data index 4 is at position 5.
            int index = dataList.indexOf(item) + 1;

            // 获取列表可显示区域的第一项和最后一项
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvAskQuestionHomeList.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            //如果所更新的item索引在区域内，刷新adapter
            if (index - firstVisibleItemPosition >= 0 && index <= lastVisibleItemPosition) {
                mAskQuestionListAdapter.resetData(dataList);
                mAskQuestionListAdapter.notifyItemChanged(index);
            }

        }
    }


    /**
     * When the unanswered count cannot be fetched, the filter screen still opens, with "0" as the
     * count.
     */
    @Override
    public void initGetNoAnswerFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEACHER_QUESTION_CATEGORY_LIST);
        intent.putExtra("categoryCode", mCategoryCode);
        intent.putExtra("typeCode", mTypeCode);
        intent.putExtra("sortCode", mSortCode);
        intent.putExtra("noAnswerNum", "0");
        // Request code 1 is the one onActivityResult treats as the filter screen's result.
        startActivityForResult(intent,1);
    }

    @Override
    public void initGetNoAnswerNum(String noAnswerNum) {
        LoadingProgressDialog.cancelLoadingDialog();
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEACHER_QUESTION_CATEGORY_LIST);
        intent.putExtra("categoryCode", mCategoryCode);
        intent.putExtra("typeCode", mTypeCode);
        intent.putExtra("sortCode", mSortCode);
        // A null count is sent as "0", so the filter screen always receives a string.
        if (noAnswerNum == null) {
            intent.putExtra("noAnswerNum", "0");
        } else {
            intent.putExtra("noAnswerNum", noAnswerNum);
        }
        startActivityForResult(intent,1);
    }

    private void initData(String typeCode) {
        // Selects the loader matching the type code. A code that matches none of the four values
        // loads nothing and shows no loading dialog.
        if (typeCode.equals(String.valueOf(TeacherQuestionEnum.AllAnswer.getValue()))) {
            // The order label is visible only for the all-questions type, the one query that sends
            // a sort order.
            mTvOrderType.setVisibility(View.VISIBLE);
            loadAllData();
        } else if (typeCode.equals(String.valueOf(TeacherQuestionEnum.FAQ.getValue()))) {
            mTvOrderType.setVisibility(View.GONE);
            loadFaqData();
        } else if (typeCode.equals(String.valueOf(TeacherQuestionEnum.NoAnswer.getValue()))) {
            mTvOrderType.setVisibility(View.GONE);
            loadNoAnswerData();
        } else if (typeCode.equals(String.valueOf(TeacherQuestionEnum.MyAnswer.getValue()))) {
            mTvOrderType.setVisibility(View.GONE);
            loadMyAnswerData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK){
            //选择筛选条件后，刷新列表
            if (data == null) return;
            // The selected list is read by position: 0 is the type, 1 the category, 2 the sort. It
            // must hold at least three entries.
            if(data.getSerializableExtra("selectedList")!=null){
                List<AskQuestionCategoryEntity> categoryList = (List<AskQuestionCategoryEntity>)data.getSerializableExtra("selectedList");
                mTypeCode = categoryList.get(0).getCode();
                mCategoryCode = categoryList.get(1).getCode();
                mSortCode = categoryList.get(2).getCode();
                // Any sort code other than "2" shows the newest label.
                mTvOrderType.setText("2".equals(mSortCode) ? R.string.main_question_order_hot : R.string.main_question_order_new);
                mTvType.setText(categoryList.get(0).getName());
                mTvSort.setText(categoryList.get(1).getName());
                // The badge is only shown here. Its number is filled in once the next
                // unanswered-mode response arrives in initData.
                if(mTypeCode.equals(String.valueOf(TeacherQuestionEnum.NoAnswer.getValue()))){
                    mTvNoAnswerNum.setVisibility(View.VISIBLE);
                }else{
                    mTvNoAnswerNum.setVisibility(View.INVISIBLE);
                }
                // Both filter labels switch to the selected style after any confirmed filter
                // choice.
                mTvType.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_selected_bg));
                mTvType.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
                mTvSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_selected_bg));
                mTvSort.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
                reloadFromFirstPage();
            }
        }else if(requestCode == PLAY_VOICE_CODE){
            // 结果码 1 表示权限已授予
            if (resultCode == 1) {
                //获取权限成功，自动播放语音
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                // The field is fetched again because playVoice set it to null. The entity and icon
                // come from the row whose play button was last tapped.
                mVoicePlayUtils.setData(QuestionActivity.this, mVoiceEntity.getFileUrl(), mVoiceEntity.getAudioLength(), mVoiceStateIv);
                mVoicePlayUtils.playVoice();
            } else{
                //用户拒绝授权录音权限
                Toast.makeText(this,getString(R.string.ask_question_play_voice_permissions_failed),Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
