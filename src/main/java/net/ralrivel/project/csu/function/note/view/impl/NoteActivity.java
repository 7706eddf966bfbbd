/*
 * Shows a paged list of notes, lets the user switch between shared, recommended and own notes,
 * delete a note, open a note's detail screen and, when a course id came with the intent, write a
 * new note. Each fetch builds request parameters from the paging fields, the selected type and the
 * current user, passes them to the presenter and shows a loading dialog. The presenter answers
 * through initData, initFail, deleteNoteSuccess or deleteNoteFail, and each of these cancels that
 * dialog. onStart and a type change both reset paging to page one and drop the adapter, so the
 * next result rebuilds the list from scratch.
 */
package net.ralrivel.project.csu.function.note.view.impl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.NoteEntity;
import net.ralrivel.project.corelib.entity.NoteListEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.note.presenter.INotePresenter;
import net.ralrivel.project.csu.function.note.presenter.impl.NotePresenterImpl;
import net.ralrivel.project.csu.function.note.view.INoteView;
import net.ralrivel.project.csu.function.note.view.adapter.NoteListAdapter;
import net.ralrivel.project.csu.function.utils.NotePopupWindow;

/**
 *
 * 笔记界面
 *
 */
public class NoteActivity extends MainframeActivity<INotePresenter> implements INoteView {

    @BindView(R.id.rl_note_back)
    RelativeLayout mRlNoteBack;
    @BindView(R.id.btn_note_back)
    ImageButton mBtnNoteBack;
    @BindView(R.id.tv_note_type)
    TextView mTvNoteType;
    @BindView(R.id.rl_note_all_note_list)
    RelativeLayout mRlNoteAllNoteList;
    @BindView(R.id.view_note)
    View mViewNote;
    @BindView(R.id.rv_note)
    BaseXRecyclerView mRvNote;
    @BindView(R.id.btn_take_note)
    Button mBtnTakeNote;
    @BindView(R.id.ll_take_note)
    LinearLayout mLlTakeNote;
    @BindView(R.id.ll_note_list_no_data)
    LinearLayout mLlNoteListNoData;
    /**
     * Backing list shared with the adapter; pages are appended here and a deleted entry is removed
     * from it, so the adapter only needs a change notification.
     */
    private List<NoteListEntity> mNoteListEntityList;
    private int mPageSize = 10;
    private int mPageNo = 1;
    /**
     * Type code sent with each request; it starts at the value that selectNoteType pairs with the
     * label 我的笔记.
     */
    private String mType = "2";
    /**
     * When empty or missing, the write-note bar is hidden and loadData is used instead of
     * loadStudyNoteData.
     */
    private String mTrainCourseId;//课程ID
    /**
     * Stays -1 until the first response arrives, so onLoadMore never advances a page before the
     * total is known.
     */
    private int mTotalPages = -1;//最大页数
    private NoteListAdapter mNoteListAdapter;
    /**
     * When true, the next successful response replaces the list content instead of appending to
     * it; every reset sets it and onLoadMore clears it.
     */
    private boolean mIsClearData = false;
    /**
     * Set by the adapter's delete callback just before the request, so deleteNoteSuccess knows
     * which entry to remove.
     */
    private NoteListEntity mNoteListEntity;//被删除的数据

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_note);
        setHeaderPanelVisibility(View.GONE); //隐藏抬头
        // Must follow setContentView, because binding looks up the views in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_note_title);
    }

    private void initView() {
        mNoteListEntityList = new ArrayList<>();
        // May be null when the intent carries no course id; StringUtil checks below treat that the
        // same as empty.
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mRvNote.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvNote.setPullRefreshEnabled(false);//禁止下拉刷新
        mRvNote.setFootViewText("正在加载", "已经到底~");
        mRvNote.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRvNote.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Example: with mTotalPages 3, load-more from pages 1 and 2 fetches pages 2 and 3;
                // at page 3 the footer switches to its end text and nothing is requested.
                if (mTotalPages > mPageNo) {
                    mIsClearData = false;
                    mPageNo++;
                    initDataNoteList();
                    mRvNote.setNoMore(false);
                } else {
                    mRvNote.setNoMore(true);
                }
            }
        });

        if (StringUtil.isEmpty(mTrainCourseId)) {
            mLlTakeNote.setVisibility(View.GONE);
        }else{
            mLlTakeNote.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // Runs on first show and on every return, for example from the note editor, so new notes
        // appear; page one replaces the old list because mIsClearData is set and the adapter is
        // rebuilt.
        super.onStart();
        //重新换回原始状态
        mRvNote.setNoMore(false);
        mIsClearData = true;
        mPageNo = 1;
        mNoteListAdapter = null;
        initDataNoteList();
    }

    /**
     * 获取笔记列表数据
     */
    private void initDataNoteList() {
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no logged-in user, nothing is sent and no loading dialog appears.
        if (user != null) {
            if (StringUtil.isNotEmpty(mTrainCourseId)) {
                params.put("trainCourseId", mTrainCourseId);
            }
            params.put("pageSize", String.valueOf(mPageSize));
            params.put("pageNo", String.valueOf(mPageNo));
            params.put("type", mType);
            params.put("userId", user.getUserId());
            // A course id selects the course-scoped presenter call; otherwise the general call
            // gets the same parameters without trainCourseId.
            if (StringUtil.isNotEmpty(mTrainCourseId)) {
                getPresenter().loadStudyNoteData(params);
            }else{
                getPresenter().loadData(params);
            }
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    /**
     * 删除笔记
     */
    private void initDataDeleteNote(){
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if(user!=null){
            // Uses the entity stored by the adapter's delete callback in initData.
            params.put("studyNoteId",mNoteListEntity.getId());
            params.put("userId",user.getUserId());
            getPresenter().deleteData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }
    @Override
    protected INotePresenter createPresenter() {
        return new NotePresenterImpl(this, this);
    }

    @Override
    public void initData(NoteEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            // A null response shows the empty placeholder and leaves mTotalPages unchanged.
            if (entity == null) {
                mRvNote.setVisibility(View.GONE);
                mLlNoteListNoData.setVisibility(View.VISIBLE);
                return;
            }

            // Recorded before the emptiness check, so onLoadMore has a current total even after an
            // empty page.
            mTotalPages = entity.getTotalPages();
            List<NoteListEntity> list = entity.getPaginateData();
            if (list == null || list.isEmpty()) {
                mRvNote.setVisibility(View.GONE);
                mLlNoteListNoData.setVisibility(View.VISIBLE);
                return;
            } else {
                mRvNote.setVisibility(View.VISIBLE);
                mLlNoteListNoData.setVisibility(View.GONE);
            }
            // Clearing happens only on a reset fetch; during load-more the new page is appended
            // after the existing items.
            if (mNoteListEntityList != null && !mNoteListEntityList.isEmpty() && mIsClearData) {
                mNoteListEntityList.clear();
            }
            mNoteListEntityList.addAll(list);

            // After a reset the adapter is null, so a new one is bound to the same backing list;
            // otherwise a change notification refreshes the rows.
            if (mNoteListAdapter == null) {
                mNoteListAdapter = new NoteListAdapter(this, mNoteListEntityList);
                mRvNote.setAdapter(mNoteListAdapter);
            } else {
                mNoteListAdapter.notifyDataSetChanged();
            }

            // Listeners are attached again on every response because a reset may have created a
            // new adapter.
            mNoteListAdapter.setNoteOnItemClickListener(new NoteListAdapter.NoteOnItemClickListener() {
                @Override
                public void noteAdapterDeleteNote(NoteListEntity entity) {
                    mNoteListEntity = entity;
                    initDataDeleteNote();
                }
            });

            mNoteListAdapter.setOnItemClickListener(new NoteListAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(NoteListEntity entity) {
                    if (entity != null) {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_NOTE_DETAIL);
                        // NoteDetailActivity reads the entity back under this same key.
                        intent.putExtra("noteListEntity", entity);
                        startActivity(intent);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        // A failed load-more rolls the page number back so the next scroll retries the same page,
        // and the list stays visible; only a failed first page shows the placeholder.
        if (mPageNo > 1) {
            mPageNo--;
            return;
        }
        mRvNote.setVisibility(View.GONE);
        mLlNoteListNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteNoteSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            // Removes the entity stored before the request; when this empties the list, the
            // placeholder replaces it.
            mNoteListEntityList.remove(mNoteListEntity);
            mNoteListAdapter.notifyDataSetChanged();
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            if(mNoteListEntityList.isEmpty()){
                mRvNote.setVisibility(View.GONE);
                mLlNoteListNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteNoteFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(this, "删除失败,请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.btn_take_note, R.id.rl_note_back, R.id.tv_note_type})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_note:
                Intent takeNoteIntent = new Intent(IntentActionContants.INTENT_ACTION_NOTE_EDITOR);
                // The button is only visible when a course id exists, so the editor always
                // receives one from here.
                takeNoteIntent.putExtra("trainCourseId",mTrainCourseId);
                startActivity(takeNoteIntent);
                break;
            case R.id.rl_note_back:
                finish();
                break;
            case R.id.tv_note_type:
                selectNoteType();
                break;
        }
    }

    /**
     * 选择笔记类型
     */
    private void selectNoteType() {
        NotePopupWindow popupWindow = new NotePopupWindow(this);
        popupWindow.showPopupWindow(mRlNoteAllNoteList);
        // The arrow points up while the popup is open; onDismiss points it back down.
        Drawable drawable = getResources().getDrawable(R.mipmap.up_blue);
        mTvNoteType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvNoteType.setCompoundDrawablePadding(24);
        popupWindow.setOnChildClickListener(new NotePopupWindow.OnChildClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Position 1 sends type "1", 2 sends "3" and 3 sends "2"; any other position keeps
                // the current type but still reloads page one.
                if (postion == 1) {
                    mTvNoteType.setText("共享笔记");
                    mType = "1";
                } else if (postion == 2) {
                    mTvNoteType.setText("推荐笔记");
                    mType = "3";
                } else if (postion == 3) {
                    mTvNoteType.setText("我的笔记");
                    mType = "2";
                }
                //重新换回原始状态
                mRvNote.setNoMore(false);
                mIsClearData = true;
                mPageNo = 1;
                mNoteListAdapter = null;
                initDataNoteList();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.down_blue);
                mTvNoteType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                mTvNoteType.setCompoundDrawablePadding(24);
            }
        });
    }
}
