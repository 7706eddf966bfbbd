/*
 * Builds the personal settings screen: it shows or hides menu rows by the current user's role and
 * sends each tapped row to another screen through an intent action, to a share board, or to a
 * logout confirmation dialog. onCreateAfter sets the layout, binds views, then adjusts row
 * visibility, and that order matters because the bound fields are null until ButterKnife.bind has
 * run against the inflated layout. Share results that come back as activity results are handed on
 * to UMShareAPI in onActivityResult.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.RoleTypeEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.ISettingPresenter;
import net.ralrivel.project.csu.function.main.mine.view.ISettingView;

/**
 * 描述：个人设置
 */
public class SettingActivity extends MainframeActivity<ISettingPresenter> implements ISettingView {
    /**
     * Row views filled in by ButterKnife.bind in onCreateAfter; any use before that call sees
     * null.
     */
    @BindView(R.id.rl_about)
    RelativeLayout mRlAbout;
    @BindView(R.id.rl_cache_setting)
    RelativeLayout mRlCacheSetting;
    @BindView(R.id.rl_exit_logout)
    RelativeLayout mRlExitLogout;
    @BindView(R.id.rl_feedback)
    RelativeLayout mRlFeedback;
    @BindView(R.id.rl_share_to_friends)
    RelativeLayout mRlShareToFriends;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setHeaderTitle(getString(R.string.user_setting));
        // Must follow setContentView, because binding looks the ids up in the inflated layout;
        // initView comes after because it touches the bound rows.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        // The tracked page title is the same string used for the header.
        return getString(R.string.user_setting);
    }

    /**
     * 描述：初始化视图
     */
    private void initView() {
        // With no current user the rows keep whatever visibility the layout declares; the feedback
        // row is never changed here.
        UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        if (userEntity != null) {
            // Students see cache, share, about and logout; every other role loses the cache and
            // share rows, while about and logout stay visible.
            if (RoleTypeEnum.isStudent(userEntity.getRoleType())) {
                mRlCacheSetting.setVisibility(View.VISIBLE);
                mRlShareToFriends.setVisibility(View.VISIBLE);
                mRlAbout.setVisibility(View.VISIBLE);
                mRlExitLogout.setVisibility(View.VISIBLE);
            } else {
                mRlCacheSetting.setVisibility(View.GONE);
                mRlShareToFriends.setVisibility(View.GONE);
                mRlAbout.setVisibility(View.VISIBLE);
                mRlExitLogout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected ISettingPresenter createPresenter() {
        return null;
    }

    @Override
    @OnClick({R.id.rl_share_to_friends, R.id.rl_cache_setting, R.id.rl_about, R.id.rl_feedback, R.id.rl_exit_logout })
    public void onClick(View view) {
        super.onClick(view);
        // Stays null for the share and logout branches, so only the cache, feedback and about rows
        // start an activity, after the switch.
        Intent intent = null;
        switch (view.getId()){
            case R.id.rl_cache_setting:
                intent = new Intent(IntentActionContants.INTENT_ACTION_SETTING_CACHE);
                break;
            case R.id.rl_feedback:
                intent =new Intent(IntentActionContants.INTENT_ACTION_FEEDBACK);
                break;
            case R.id.rl_about:
                intent =new Intent(IntentActionContants.INTENT_ACTION_SETTING_ABOUT);
                break;
            case R.id.rl_share_to_friends:
                share();
                break;
            case R.id.rl_exit_logout:
                exitConfirm();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
    /**
     * 第三方分享
     */
    private void share() {
        // Builds the web page to share, with a title, a thumbnail taken from the app logo and a
        // description.
        UMWeb web = new UMWeb("http://share.example/static/lms2aedu/venus/share/html/share.html");
        web.setTitle("示例e学，简单易学");
        web.setThumb(new UMImage(this, R.mipmap.res_app_white_logo));
        web.setDescription("“示例e学”是专为示例大学现代远程教育师生量身打造的移动端APP。");

        // The board opens with its page indicator hidden.
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig()
                .setIndicatorVisibility(false);

        // The display list limits the board to two share targets; the listener only logs each
        // stage, so the user gets no on-screen result for success, error or cancel.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i("UmengShare", "onStart:" + share_media.getName());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.i("UmengShare", "onResult:" + share_media.getName());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.i("UmengShare", "onError:" + share_media.getName() + ",throwable=" + throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.i("UmengShare", "onCancel:" + share_media.getName());
                    }
                }).open(shareBoardConfig);
    }

    /**
     * Two-button dialog: the first listener only dismisses it, and the second calls
     * loginOut(false) on the app context and then dismisses it.
     */
    public void exitConfirm() {
        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(this);
        confirmDialog.setContentText(R.string.res_app_exit_login);
        confirmDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
        confirmDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppContext.loginOut(false);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
    /**
     * 将回调结果转交给友盟分享
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so the share library still receives results from the share screens it
        // opened for a result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
