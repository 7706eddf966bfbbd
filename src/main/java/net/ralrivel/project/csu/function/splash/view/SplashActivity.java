/*
 * Shows the splash screen, starts the local video service and lets the presenter choose between an
 * update dialog and continuing. Continuing means initView, which fades the root view in over one
 * second and then opens the login screen by intent action. The activity is not finished, so
 * onRestart repeats that step unless a forced update dialog was created. The forced dialog is kept
 * in a field so it is built once and shown again on later calls.
 */
package net.ralrivel.project.csu.function.splash.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrivel.aedu.mvp.AeduMvpViewActivity;
import net.ralrivel.project.corelib.common.versionupdate.VersionUpdateDialog;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.utils.OpenTypeUtils;
import net.ralrivel.project.corelib.widget.AndroidUtils;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.splash.presenter.ISplashPresenter;
import net.ralrivel.project.csu.function.splash.presenter.SplashPresenterImpl;
import net.ralrivel.project.csu.function.webserver.LocalLoadVideoService;

public class SplashActivity extends AeduMvpViewActivity<ISplashPresenter> implements ISplashView {
    @BindView(R.id.iv_logo)
    ImageView mLogoIv;
    @BindView(R.id.iv_name)
    TextView mNameIv;
    private VersionUpdateDialog mForceUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The root view is kept in a field because initView animates it, so it must be set before
        // any initView call.
        mRootView = getLayoutInflater().inflate(R.layout.activity_splash, null);
        setContentView(mRootView);
        ButterKnife.bind(this);
        getPresenter().init();
        initLoadVideoService();
        // The mobile-network playback flag is reset to false each time the splash is created.
        AppContext.getInstance().getPreference().save("allowMobileNetworkPlayVideo", false);

    }


    private void initLoadVideoService() {
        if (!AndroidUtils.isServiceRunning(this, LocalLoadVideoService.class.getName())) {
            Intent intent = new Intent(this, LocalLoadVideoService.class);
            // From API 26 on, the service is started with startForegroundService, which obliges
            // the service to enter the foreground soon after it starts.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back, for example from the login screen or the browser, startup runs
        // again unless a forced update dialog exists, which keeps the user on the splash.
        if (mForceUpdateDialog == null) {
            initView();
        }
    }

    private View mRootView;

    @Override
    protected ISplashPresenter createPresenter() {
        return new SplashPresenterImpl(this, this);
    }

    @Override
    public void showVersionUpdateDialog(final ApkVersionEntity entity) {
        // No dialog is shown once the activity is finishing, since it could no longer host a
        // window.
        if (!isFinishing()) {
            final VersionUpdateDialog mUpdateDialog = new VersionUpdateDialog(this, R.style.new_version_dialog, entity, false);
            mUpdateDialog.show();
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.setCanceledOnTouchOutside(false);
            // Both choices dismiss the dialog and continue to initView; update also opens the
            // package URL first.
            mUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {

                @Override
                public void update() {
                    mUpdateDialog.dismiss();
                    OpenTypeUtils.openWebpage(SplashActivity.this, entity.getPackageUrl());
                    initView();
                }

                @Override
                public void close() {
                    mUpdateDialog.dismiss();
                    initView();
                }
            });
        }
    }

    @Override
    public void showVersionForceUpdateDialog(final ApkVersionEntity entity) {
        // The forced dialog is built once; later calls reuse it.
        if (mForceUpdateDialog == null) {
            mForceUpdateDialog = new VersionUpdateDialog(this, R.style.new_version_dialog, entity, true);
            mForceUpdateDialog.setCancelable(false);
            mForceUpdateDialog.setCanceledOnTouchOutside(false);
            mForceUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {

                @Override
                public void update() {
                    // Opens the package URL without dismissing, so the dialog is still up when the
                    // user returns.
                    OpenTypeUtils.openWebpage(SplashActivity.this, entity.getPackageUrl());
                }

                // Closing does nothing, and with cancel and outside-touch disabled the user cannot
                // leave this dialog.
                @Override
                public void close() {

                }
            });
        }
        // The dialog is shown again only when it is not already visible, so the same dialog is
        // never stacked.
        if (!isFinishing() && !mForceUpdateDialog.isShowing()) {
            mForceUpdateDialog.show();
        }
    }

    @Override
    public void initView() {
        // Fades from half to full opacity over 1000 ms; login starts only when the animation ends.
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        aa.setDuration(1000);
        mRootView.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                startLogin();
            }
        });
    }

    private void startLogin() {
        // Login is reached by intent action, and this activity is not finished, so it stays below
        // the login screen.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LOGIN);
        startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down on the splash returns false without reaching the superclass, so the
        // default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
