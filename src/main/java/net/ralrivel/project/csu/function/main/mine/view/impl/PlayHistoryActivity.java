/*
 * Shows the signed-in user's video play history as a list and lets them clear it. Each onStart
 * asks the presenter for the history by user id and shows a loading dialog. The presenter answers
 * a load through initData or initFail and a clear through initClearHistorySuccess or
 * initClearHistoryFail, and each of these callbacks cancels that dialog. The header's right-hand
 * text view acts as the clear button: it is colored and enabled while there is history, and grayed
 * and disabled once the empty view shows. Tapping a list item starts the course player with that
 * entry's ids.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.VideoPlaySourceTypeEnum;
import net.ralrivel.project.corelib.entity.PlayHistoryEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.IPlayHistoryPresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.PlayHistoryPresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.IPlayHistoryView;
import net.ralrivel.project.csu.function.main.mine.view.adapter.PlayHistoryAdapter;

public class PlayHistoryActivity extends MainframeActivity<IPlayHistoryPresenter> implements IPlayHistoryView, View.OnClickListener {
    @BindView(R.id.lv_play_history)
    ListView mLvPlayHistory;

    @BindView(R.id.ll_play_history_no_data)
    LinearLayout mLlPlayHistoryNoData;

    /**
     * The header clear button is created in initView rather than bound, so it is null until
     * onCreateAfter has run; the callbacks below use it without a check.
     */
    private TextView mTextView;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_play_history);
        setHeaderTitle(getString(R.string.play_history));
        // Binding must follow setContentView, otherwise the required views are not found.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.play_history);
    }

    private void initView() {
        // The header view is inflated with no parent and handed to the base class; clicks on it
        // reach this activity's onClick through the listener set below.
        View headerRightView = getLayoutInflater().inflate(R.layout.common_right_header_textview_layout, null);
        mTextView = (TextView)headerRightView.findViewById(R.id.tv_text);
        mTextView.setTextColor(getResources().getColor(R.color.gray_1b9efc));
        mTextView.setText("清空");
        mTextView.setEnabled(true);
        mTextView.setOnClickListener(this);
        setHeaderRightView(headerRightView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a current user nothing is requested and no loading dialog appears, leaving the
        // screen as laid out.
        UserEntity currentUser = UserManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", currentUser.getUserId());
            // This runs on every onStart, so returning from the player reloads the list and builds
            // a new adapter.
            getPresenter().loadData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    private void initDataHistoryClear() {
        UserEntity currentUser = UserManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", currentUser.getUserId());
            // Same guard as in onStart: with no current user, a confirmed clear does nothing.
            getPresenter().clearPlayHistoryData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }

    }

    @Override
    public void onClick(View view) {
        // The base class sees each click first; only the header text view, id tv_text, opens the
        // clear confirmation.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_text:
                clearHistoryDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected IPlayHistoryPresenter createPresenter() {
        return new PlayHistoryPresenterImpl(this, this);
    }


    @Override
    public void initData(List<PlayHistoryEntity> entityList) {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            // Null and empty lists are treated alike: the no-data view replaces the list and the
            // clear button is disabled.
            if(entityList == null||entityList.isEmpty()){
                mLlPlayHistoryNoData.setVisibility(View.VISIBLE);
                mLvPlayHistory.setVisibility(View.GONE);
                mTextView.setTextColor(getResources().getColor(R.color.gray_999999));
                mTextView.setEnabled(false);
            } else {
                mLlPlayHistoryNoData.setVisibility(View.GONE);
                mLvPlayHistory.setVisibility(View.VISIBLE);
                PlayHistoryAdapter adapter = new PlayHistoryAdapter(entityList,this);
                mLvPlayHistory.setAdapter(adapter);
                // The listener is set after setAdapter, and it receives the entity of the tapped
                // row.
                adapter.setOnItemClickListener(new PlayHistoryAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(PlayHistoryEntity entity) {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_COURSE);
                        intent.putExtra("videoId",entity.getId());
                        intent.putExtra("trainCourseId",entity.getTrainCourseId());
                        intent.putExtra("courseVersionId",entity.getCourseVersionId());
                        intent.putExtra("courseVersionName", entity.getCourseVersionName());
                        // playType marks the launch as coming from history, alongside the video,
                        // course and version ids taken from the entry.
                        intent.putExtra("playType", VideoPlaySourceTypeEnum.HistoryPlay.getValue());
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the list is only printed; the loading dialog has
            // already been cancelled above.
            e.printStackTrace();
        }
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        // A failed load shows the same empty state as an empty list.
        mLlPlayHistoryNoData.setVisibility(View.VISIBLE);
        mLvPlayHistory.setVisibility(View.GONE);
        mTextView.setTextColor(getResources().getColor(R.color.gray_999999));
        mTextView.setEnabled(false);
    }


    @Override
    public void initClearHistorySuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        // After a successful clear the list is not reloaded; the empty state is shown directly.
        mLlPlayHistoryNoData.setVisibility(View.VISIBLE);
        mLvPlayHistory.setVisibility(View.GONE);
        mTextView.setTextColor(getResources().getColor(R.color.gray_999999));
        mTextView.setEnabled(false);
    }


    @Override
    public void initClearHistoryFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        // A failed clear keeps the list and button as they were and only shows a toast.
        Toast.makeText(this,"清除失败",Toast.LENGTH_SHORT).show();
    }

    private void clearHistoryDialog() {
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, "是否清空观课历史？",
                "确定","取消");
        dialog.setConfirmButtonTextColor(R.color.royalblue);
        dialog.setCancelButtonTextColor(R.color.gray);
        dialog.showDialog(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  // Confirming starts the clear request before the dialog closes;
                                  // the result arrives later through initClearHistorySuccess or
                                  // initClearHistoryFail.
                                  initDataHistoryClear();
                                  dialog.dismiss();
                              }
                          },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }
}
