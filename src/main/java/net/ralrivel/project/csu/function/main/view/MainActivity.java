package net.ralrivel.project.csu.function.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.RoleTypeEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.home.view.HomeFragment;
import net.ralrivel.project.csu.function.main.mine.view.impl.MineFragment;
import net.ralrivel.project.csu.function.main.msg.view.MsgFragment;
import net.ralrivel.project.csu.function.main.presenter.IMainPresenter;
import net.ralrivel.project.csu.function.main.presenter.MainPresenterImpl;
import net.ralrivel.project.csu.function.teacher.mine.view.TeacherMineFragment;
import net.ralrivel.project.csu.function.teacher.teacherhome.view.TeacherHomeFragment;

/**
 * 主界面：底部三个tab(首页、消息、我的)。学生(roleType==1)用学生首页和我的，其他角色用导师首页和导师我的；
 * 消息tab两种角色共用，角标显示未读消息数。
 */
public class MainActivity extends BaseActivity<IMainPresenter> implements IMainView, View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_MSG = 1;
    public static final int TAB_MINE = 2;

    private ViewPager mVpMain;
    private View[] mTabs;
    private TextView mTvMsgUnread;

    private boolean mIsStudent;
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected IMainPresenter createPresenter() {
        return new MainPresenterImpl(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            // Nobody is logged in (e.g. the process was restored): start again at the login screen.
            startActivity(new Intent(IntentActionContants.INTENT_ACTION_LOGIN));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        mIsStudent = user.getRoleType() == RoleTypeEnum.Student.getValue();
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.main_tab_home);
    }

    private void initView() {
        mVpMain = (ViewPager) findViewById(R.id.vp_main);
        mTvMsgUnread = (TextView) findViewById(R.id.tv_main_msg_unread);
        mTabs = new View[]{findViewById(R.id.rl_main_tab_home), findViewById(R.id.rl_main_tab_msg),
                findViewById(R.id.rl_main_tab_mine)};
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mFragments.clear();
        if (mIsStudent) {
            mFragments.add(new HomeFragment());
            mFragments.add(new MsgFragment());
            mFragments.add(new MineFragment());
        } else {
            mFragments.add(new TeacherHomeFragment());
            mFragments.add(new MsgFragment());
            mFragments.add(new TeacherMineFragment());
        }
        mVpMain.setOffscreenPageLimit(mFragments.size() - 1);
        mVpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mVpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(TAB_HOME);
    }

    /**
     * Marks the tab at index as the current one; the tab's icon and text change through their
     * selected state.
     */
    private void selectTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            setSelectedDeep(mTabs[i], i == index);
        }
    }

    private void setSelectedDeep(View view, boolean selected) {
        view.setSelected(selected);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setSelectedDeep(group.getChildAt(i), selected);
            }
        }
    }

    public int getCurrentTab() {
        return mVpMain == null ? -1 : mVpMain.getCurrentItem();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int index = -1;
        if (id == R.id.rl_main_tab_home) {
            index = TAB_HOME;
        } else if (id == R.id.rl_main_tab_msg) {
            index = TAB_MSG;
        } else if (id == R.id.rl_main_tab_mine) {
            index = TAB_MINE;
        }
        if (index >= 0) {
            mVpMain.setCurrentItem(index, false);
            selectTab(index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMsgUnreadNum();
    }

    /**
     * The tutor mine page opens the permission screen from this activity, so its result is handed
     * on to that page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : mFragments) {
            if (fragment instanceof TeacherMineFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Asks for the unread message count of the current user with the endpoint of the user's role.
     */
    private void loadMsgUnreadNum() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null || getPresenter() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        if (mIsStudent) {
            getPresenter().loadMsgUnreadNum(params);
        } else {
            getPresenter().loadTeacherMsgUnreadNum(params);
        }
    }

    @Override
    public void initMsgUnreadNum(int unreadNum) {
        if (mTvMsgUnread == null) {
            return;
        }
        if (unreadNum > 0) {
            mTvMsgUnread.setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
            mTvMsgUnread.setVisibility(View.VISIBLE);
        } else {
            mTvMsgUnread.setVisibility(View.GONE);
        }
    }

    /**
     * A message list change (bus event 1, e.g. a question got answered) also changes the unread
     * count; the event may come from another thread.
     */
    @Subscribe
    public void onMsgChanged(EventBusController.BusEvent event) {
        if (event != null && event.arg1 == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadMsgUnreadNum();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The root screen asks before quitting instead of closing at once.
            showQuitConfirm(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
