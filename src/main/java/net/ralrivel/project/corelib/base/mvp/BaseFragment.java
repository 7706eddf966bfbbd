/*
 * Base for the app's MVP fragments: the fragment acts as its own view, and helper methods give the
 * current user and show toasts through the application context.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import net.ralrivel.aedu.mvp.AeduBaseFragment;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;

/**
 * 基础Fragment类
 */
public abstract class BaseFragment<P extends IAeduMvpPresenter> extends AeduBaseFragment<BaseFragment,P> implements IAeduMvpView {
    @NonNull
    @Override
    protected BaseFragment createView() {
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }



    public UserEntity getCurrentUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    public String getCurrentUserId() {
        return UserManager.getInstance().getCurrentUserId();
    }

    /**
     * 显示一个较长时间的toast（显示字符串）
     *
     * @param msg
     */
    protected void showLongToast(String msg) {
        // Unlike the activity's helpers, these toasts ignore the login-failure flag and are always
        // shown.
        Toast.makeText(CSUApplication.getInstance(), msg,
                Toast.LENGTH_LONG).show();
    }

    /**
     * 显示一个较短时间的toast（显示字符串）
     *
     * @param msg
     * @return
     */
    protected void showShortToast(String msg) {
        Toast.makeText(CSUApplication.getInstance(), msg,
                Toast.LENGTH_SHORT).show();
    }
}
