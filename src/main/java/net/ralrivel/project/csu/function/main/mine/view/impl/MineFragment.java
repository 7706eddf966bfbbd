package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.IMinePresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.MinePresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.IMineView;
import net.ralrivel.project.csu.function.myhomework.view.impl.MyHomeworkActivity;

/**
 * 学生"我的"：用户信息和入口(个人资料、本地缓存、看课记录、我的作业、意见反馈、设置)
 */
public class MineFragment extends BaseFragment<IMinePresenter> implements IMineView, View.OnClickListener {

    private TextView mTvMineName;
    private TextView mTvMineAccount;

    @NonNull
    @Override
    protected IMinePresenter createPresenter() {
        return new MinePresenterImpl(mActivity, this);
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_main_mine, null);
        mTvMineName = (TextView) rootView.findViewById(R.id.tv_mine_name);
        mTvMineAccount = (TextView) rootView.findViewById(R.id.tv_mine_account);
        int[] rows = {R.id.rl_mine_personal_information, R.id.rl_mine_course_cache, R.id.rl_mine_play_history,
                R.id.rl_mine_my_homework, R.id.rl_mine_feedback, R.id.rl_mine_setting, R.id.iv_mine_head};
        for (int id : rows) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showUser();
        return rootView;
    }

    private void showUser() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            mTvMineName.setText(user.getUserName());
            mTvMineAccount.setText(getString(R.string.main_mine_account, user.getUserName()));
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.rl_mine_personal_information || id == R.id.iv_mine_head) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_PERSONAL_INFORMATION);
        } else if (id == R.id.rl_mine_course_cache) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_USER_CACHE);
        } else if (id == R.id.rl_mine_play_history) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_WATCH_COURSE_HISTORY);
        } else if (id == R.id.rl_mine_my_homework) {
            // My homework has no action of its own, so it is started by class.
            intent = new Intent(getActivity(), MyHomeworkActivity.class);
        } else if (id == R.id.rl_mine_feedback) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_FEEDBACK);
        } else if (id == R.id.rl_mine_setting) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_USER_SETTING);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The mine model's data call is a placeholder (it points at the announcement list), so this
     * page never asks for it; the entries above need no server data.
     */
    @Override
    public void initData(AnnouncementEntity announcementEntity) {
    }

    @Override
    public void initFail() {
    }
}
