/*
 * Connects LoginActivity's annotated fields to the views under a given root view. Clicks on the
 * two help icons and on the login, forgot-password and SMS buttons are sent to the activity's
 * onClick. Those five clickable views are also kept here so unbind can remove their listeners.
 * unbind then nulls every bound field and the target, and a second call throws. Both construction
 * and unbinding are marked for the UI thread.
 */
package net.ralrivel.project.csu.function.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View userNameHelpIvView;
    private View passwordHelpIvView;
    private View loginBtnView;
    private View forgetPasswordBtnView;
    private View smsVerificationBtnView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing under source
        // or the view has another type, so the layout and the fields must match.
        target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'mLogoIv'", ImageView.class);
        target.mUserNameIv = Utils.findRequiredViewAsType(source, R.id.user_name_iv, "field 'mUserNameIv'", ImageView.class);
        target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mUserNameEt'", EditText.class);
        View view;
        // Each clickable view is found once, cast into its field, kept in its own field and given
        // a listener. The description names both the field and onClick for the error message.
        view = Utils.findRequiredView(source, R.id.user_name_help_iv, "field 'mUserNameHelpIv' and method 'onClick'");
        target.mUserNameHelpIv = Utils.castView(view, R.id.user_name_help_iv, "field 'mUserNameHelpIv'", ImageView.class);
        userNameHelpIvView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap calls onClick once. The clicked view is passed on so the activity can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPasswordIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'mPasswordIv'", ImageView.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_help_iv, "field 'mPasswordHelpIv' and method 'onClick'");
        target.mPasswordHelpIv = Utils.castView(view, R.id.password_help_iv, "field 'mPasswordHelpIv'", ImageView.class);
        passwordHelpIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password_btn, "field 'mForgetPasswordBtn' and method 'onClick'");
        target.mForgetPasswordBtn = Utils.castView(view, R.id.forget_password_btn, "field 'mForgetPasswordBtn'", Button.class);
        forgetPasswordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sms_verification_btn, "field 'mSmsVerificationBtn' and method 'onClick'");
        target.mSmsVerificationBtn = Utils.castView(view, R.id.sms_verification_btn, "field 'mSmsVerificationBtn'", Button.class);
        smsVerificationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checkbox only gets a field and no listener, so it is not among the views whose
        // listeners unbind removes.
        target.mRememberPasswordCb = Utils.findRequiredViewAsType(source, R.id.remember_password_cb, "field 'mRememberPasswordCb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading target into a local first lets the null check reject a second unbind before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLogoIv = null;
        target.mUserNameIv = null;
        target.mUserNameEt = null;
        target.mUserNameHelpIv = null;
        target.mPasswordIv = null;
        target.mPasswordEt = null;
        target.mPasswordHelpIv = null;
        target.mLoginBtn = null;
        target.mForgetPasswordBtn = null;
        target.mSmsVerificationBtn = null;
        target.mRememberPasswordCb = null;

        // Removing the listeners stops the views from keeping references to the activity captured
        // in them.
        userNameHelpIvView.setOnClickListener(null);
        userNameHelpIvView = null;
        passwordHelpIvView.setOnClickListener(null);
        passwordHelpIvView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        forgetPasswordBtnView.setOnClickListener(null);
        forgetPasswordBtnView = null;
        smsVerificationBtnView.setOnClickListener(null);
        smsVerificationBtnView = null;

        // Cleared last, so any later unbind throws.
        this.target = null;
    }
}
