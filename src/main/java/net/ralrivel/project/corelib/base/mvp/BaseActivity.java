/*
 * Common base for the app's MVP activities. A final onCreate runs the onCreateBefore hook, the
 * parent setup, event-bus registration, the portrait lock and the lookup of shared singletons,
 * then the onCreateAfter hook; onDestroy unregisters from the bus. A bus event whose arg1 is 5
 * opens a forced-logout screen at most once per activity and sets a global flag that silences most
 * of the toast helpers. The remaining methods help with dialogs, the quit prompt, hiding the
 * keyboard, restarting the app, Piwik screen tracking, toasts and access to the current user.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.eventbus.Subscribe;

import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.aedu.mvp.AeduMvpBaseActivity;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.versionupdate.VersionUpdateDialog;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.FilePathManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

import org.piwik.sdk.extra.TrackHelper;

public abstract class BaseActivity<P extends IAeduMvpPresenter> extends AeduMvpBaseActivity<BaseActivity,P> implements IAeduMvpView {

    protected AppContext mAppContext;

    protected PreferenceUtils mPreference;

    protected UserManager mUserManager;

    protected FilePathManager mFilePathManager;


    /**
     * Starts true and is cleared once the error screen has been launched, so later logout events
     * on this activity do not open it again.
     */
    private boolean isFirstRepeatLogin = true;

    /**
     * Kept between calls so repeated showLoginErrorConfirm calls reuse one builder; the confirm
     * button sets it back to null.
     */
    private AlertDialog.Builder conflictBuilder;
    private VersionUpdateDialog mUpdateDialog;
    private VersionUpdateDialog mForceUpdateDialog;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the fields assigned below are still null inside
        // onCreateBefore.
        onCreateBefore(savedInstanceState);
        super.onCreate(savedInstanceState);
        Log.d("onCreate==========",getLocalClassName());
        // Paired with the unregister call in onDestroy.
        EventBusController.register(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().getDecorView().setFitsSystemWindows(true);

        // These singletons are fetched only after super.onCreate, so code run by the parent's
        // onCreate cannot use them yet, while onCreateAfter can.
        this.mAppContext = AppContext.getInstance();
        this.mPreference = mAppContext.getPreference();
        mUserManager = UserManager.getInstance();
        mFilePathManager = FilePathManager.getInstance();

        onCreateAfter(savedInstanceState);
    }

    /**
     * Receives every BusEvent posted to the bus. Only arg1 is checked, and arg2 is passed on as
     * the reason code.
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent){
        // 5：登录失效事件
        if(5 == busEvent.arg1){
            // 在没有重复登录弹框时，再请求重复登录接口的话，就去弹框
            if (isFirstRepeatLogin && !"net.ralrivel.project.csu.function.login.view.LoginActivity".equals(getClass().getName())) {
                showLoginErrorConfirm(busEvent.arg2);
            }
            // Set even when no prompt is shown. While it is true, the one-argument toasts and the
            // long image toast show nothing.
            AppContext.getInstance().LOGIN_CONTROLLER_FLAG=true;
        }

    }
    /**
     * 被迫下线提示框
     *
     * @param reasonCode 重复登录的原因代码
     */
    public void showLoginErrorConfirm(int reasonCode) {
        // A finishing activity launches nothing and keeps the flag true, so a later event can
        // still try.
        if (!isFinishing()) {
            LoadingProgressDialog.cancelLoadingDialog();
            Intent intent = new Intent();
            // The target is named by a class string, so no compile-time reference to it is needed;
            // the reason code goes in the extra named arg.
            intent.setClassName(this, "net.ralrivel.project.csu.function.login.view.CommonErrorTipActivity");
            intent.putExtra("arg", reasonCode);
            startActivity(intent);
            isFirstRepeatLogin = false;
        }
    }

    private String piwikTrackTitle(){
        String title = getPiwikTrackTitle();
        return "Android-"+title;
    }
    protected void onCreateBefore(Bundle savedInstanceState){}
    protected void onCreateAfter(Bundle savedInstanceState){}
    /**
     * Subclasses return their screen name; piwikTrackTitle adds the Android- prefix to it.
     */
    protected String getPiwikTrackTitle(){
        return "";
    }
    protected void piwikTrack(String title) {
        // Records a screen view, with the title prefixed by Android-, on the application's shared
        // tracker.
        TrackHelper.track().screen(this).title("Android-"+title)
                .with(CSUApplication.getInstance().getTracker());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy==========",getLocalClassName());
        EventBusController.unregister(this);
    }
    @Override
    protected BaseActivity createView() {
        // The activity acts as its own MVP view.
        return this;
    }

    /**
     * 弹出提示对话框
     *
     * @param message  提醒信息
     * @param button1  确认按钮
     * @param button2  取消按钮
     * @param listener 单击动作监听器
     */
    public void popupDialog(String title, String message, String button1,
                            String button2, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // One listener serves both buttons, so it must tell them apart by its which argument, as
        // showQuitConfirm does.
        builder.setPositiveButton(button1, listener);
        builder.setNegativeButton(button2, listener);
        builder.create().show();
    }



    public void showLoginErrorConfirm() {
        String st3 = "登录失效";
        if (!isFinishing()) {
            try {
                // An existing builder is reused, and its title, message and button are set again
                // each time.
                if (conflictBuilder == null)
                    conflictBuilder = new AlertDialog.Builder(this);
                conflictBuilder.setTitle(st3);
                conflictBuilder.setMessage("密码已修改或已在其他设备登录！");
                // Confirming sets the builder back to null, closes the dialog, finishes this
                // activity and then logs out through AppContext with false.
                conflictBuilder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 重新登录
                                conflictBuilder = null;
                                dialog.dismiss();
                                finish();
                                BaseActivity.this.mAppContext.loginOut(false);

                            }
                        });
                // The dialog cannot be cancelled, so back or an outside tap cannot close it; the
                // positive button is the only way out.
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
            } catch (Exception e) {
                // Any failure while building or showing the dialog is only logged.
                e.printStackTrace();
            }

        }
    }
    /**
     * @brief 退出当前程序
     * @param keyCode
     * @param event
     */
    protected void showQuitConfirm(int keyCode, KeyEvent event) {
        // Reacts only to the first back key event, not to the repeats sent while the key is held.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if(which == DialogInterface.BUTTON_POSITIVE){
                        mAppContext.closeApp();
                    }
                }
            };
            this.popupDialog("", "是否要退出程序?", "确定", "取消", listener);
        }
    }

    protected void startActivity(Class<?> clz, Intent data) {

    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when the window's soft input mode is already set to hidden, and it
        // needs a focused view to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 获得输入法属性
     *
     * @return
     */
    protected InputMethodManager getSoftKeyBorad() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 有版本更新是否弹出APK更新提示
     *
     * @param entity 检测版本返回的实体
     */
    protected void showVersionUpdateAPKVersion(ApkVersionEntity entity) {

    }

    /**
     * 显示版本更新框
     */
    protected  void showVersionForceUpdateDialog(ApkVersionEntity entity) {

    }
    /**
     * 重启应用
     */
    protected void restartApplication() {
        // Every activity tracked by the manager is finished first. The splash action is then
        // started in a new task with clear-top.
        AeduActivityManager.getInstance().finishAllActivity();
        final Intent intent = new Intent(IntentActionContants.INTENT_ACTION_SPLASH);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    /**
     * 显示一个较长时间的toast（显示字符串）
     *
     * @param msg
     */
    protected void showLongToast(String msg) {
        // Toasts go through the application context, so they do not depend on this activity. They
        // are suppressed while the static login flag is set.
        AppContext.getInstance();
        if(!AppContext.LOGIN_CONTROLLER_FLAG){
            Toast.makeText(CSUApplication.getInstance(), msg, Toast.LENGTH_LONG)
                .show();
        }
    }

    /**
     * 显示一个较短时间的toast（显示字符串）
     *
     * @param msg
     * @return
     */
    protected void showShortToast(String msg) {
        AppContext.getInstance();
        if(!AppContext.LOGIN_CONTROLLER_FLAG){
            Toast.makeText(CSUApplication.getInstance(), msg, Toast.LENGTH_SHORT)
                .show();
        }
    }
    /**
     * 显示一个较长时间的带有图片的toast（显示字符串）
     *
     * @param msg
     */
    @SuppressWarnings("deprecation")
    protected void showLongToast(String msg, int toastImageId) {
        AppContext.getInstance();
        // Same flag check as the plain toasts. A centered custom view built from
        // image_toast_layout, holding the image and the text, replaces the default toast view.
        if(!AppContext.LOGIN_CONTROLLER_FLAG) {
            final Toast toast = Toast.makeText(CSUApplication.getInstance(), msg,
                Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.image_toast_layout, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            img.setImageResource(toastImageId);
            TextView txt = (TextView) view.findViewById(R.id.txt);
            txt.setText(msg);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * 显示一个较短时间的带有图片的toast（显示字符串）
     *
     * @param msg
     * @return
     */
    @SuppressWarnings("deprecation")
    protected void showShortToast(String msg, int toastImageId) {
        // Unlike the other toast helpers here, this one does not check the login flag.
        final Toast toast = Toast.makeText(CSUApplication.getInstance(), msg,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.image_toast_layout, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        img.setImageResource(toastImageId);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(msg);
        toast.setView(view);
        toast.show();
    }
    public UserEntity getCurrentUser() {
        // Delegates to UserManager; the presenter's version works the id out from the user object
        // instead.
        return UserManager.getInstance().getCurrentUser();
    }

    public String getCurrentUserId() {
        return UserManager.getInstance().getCurrentUserId();
    }
}
