/*
 * Login screen: it prefills the saved username, checks that both fields are filled and asks the
 * presenter to log in. On success it routes either to phone binding or to the main screen. When
 * the current user is in the unchecked state, it fills in that user's stored credentials and
 * presses login itself. The typed username is kept so the binding result can save it, and the user
 * is restored with the remember-password choice. The back key closes the whole app.
 */
package net.ralrivel.project.csu.function.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.login.constant.CheckLogin;
import net.ralrivel.project.csu.function.login.presenter.ILoginPresenter;
import net.ralrivel.project.csu.function.login.presenter.LoginPresenterImpl;

public class LoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {

    /**
     * Request code matched in onActivityResult to finish the login after phone binding.
     */
    private static final int REQUEST_BIND_PHONE_CODE = 1;

    @BindView(R.id.logo_iv)
    ImageView mLogoIv;
    @BindView(R.id.user_name_iv)
    ImageView mUserNameIv;
    @BindView(R.id.user_name_et)
    EditText mUserNameEt;
    @BindView(R.id.user_name_help_iv)
    ImageView mUserNameHelpIv;
    @BindView(R.id.password_iv)
    ImageView mPasswordIv;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.password_help_iv)
    ImageView mPasswordHelpIv;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.forget_password_btn)
    Button mForgetPasswordBtn;
    @BindView(R.id.sms_verification_btn)
    Button mSmsVerificationBtn;
    @BindView(R.id.remember_password_cb)
    CheckBox mRememberPasswordCb;
    /**
     * Username taken during the last validation, reused for the bind-phone extra and the saved
     * preference.
     */
    private String mobile;
    private String pwd;
    /**
     * User from the last successful login, needed again when phone binding returns.
     */
    private UserEntity mUser;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks the views up in it.
        // initView runs before repeatLogin, so an automatic login overwrites the prefilled
        // username.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        repeatLogin();
        piwikTrack(getString(R.string.activity_login_title));
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_login_title);
    }

    private void initView() {
        if (mPreference != null) {
            String phoneNum = mPreference.getString("username", "");
            if (StringUtil.isNotEmpty(phoneNum)) {
                mUserNameEt.setText(phoneNum);
                mUserNameEt.setSelection(phoneNum.length());
            }
        }
        // Checked before repeatLogin's click, so an automatic login passes true for remembering
        // the password.
        mRememberPasswordCb.setChecked(true);//默认勾选
    }

    private void repeatLogin() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null && user.getCheckedLogin() == CheckLogin.USER_LOGIN_STATE_UNCHECK) {//自己主动登出又保存了用户密码,进行自动登录
            mUserNameEt.setText(user.getUserName());
            mPasswordEt.setText(user.getPassword());
            // performClick goes through the same path as a tap: the bound click listener, onClick,
            // then loginRequest with its empty-field check.
            mLoginBtn.performClick();
        }
    }

    @Override
    protected ILoginPresenter createPresenter() {
        return new LoginPresenterImpl(this, this);
    }

    @OnClick({R.id.user_name_help_iv, R.id.password_help_iv, R.id.login_btn, R.id.forget_password_btn,
            R.id.sms_verification_btn})
    public void onClick(View view) {
        // Only the login and forgot-password buttons act here; a non-null intent is started after
        // the switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.login_btn:
                loginRequest();
                break;
            case R.id.forget_password_btn://前往找回密码页面

                intent = new Intent(IntentActionContants.INTENT_ACTION_RETRIEVE_PASSWORD);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 登录业务逻辑
     */
    private void loginRequest() {
        // Stops before any request if either field is empty, so no loading dialog appears.
        if (checkEnterMsg() == false) {
            return;
        }
        getPresenter().login(mUserNameEt.getText().toString(), mPasswordEt.getText().toString(), AppTypeEnum.Android.getValue(), mRememberPasswordCb.isChecked());
        // The loading dialog opened after the request is closed in loginSuccess or loginFail.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    /**
     * 校验输入信息
     *
     * @return boolean 信息等完成返回：true
     * 信息不完善返回：false
     */
    private boolean checkEnterMsg() {
        // Stored before the emptiness check, so the field holds the typed text even when
        // validation fails.
        mobile = mUserNameEt.getText().toString();
        if (AeduStringUtil.isEmpty(mobile)) {
            showLongToast("请输入账号！");
            return false;
        }
        String password = mPasswordEt.getText().toString();
        if (AeduStringUtil.isEmpty(password)) {
            showLongToast("请输入密码！");
            return false;
        }
        return true;
    }

    @Override
    public void loginSuccess(UserEntity user) {
        mUser = user;
        LoadingProgressDialog.cancelLoadingDialog();
        AppContext.getInstance().LOGIN_CONTROLLER_FLAG = false;
        startMainActivity();
    }

    @Override
    public void loginFail(int detailCode) {
        LoadingProgressDialog.cancelLoadingDialog();
        // Only detail code 11 shows the wrong-credentials dialog; any other code just closes the
        // loading dialog.
        if ("11".equals(String.valueOf(detailCode))) {
            showErrorDialog();
        }
    }

    private void startMainActivity() {
        // Users whose bind flag equals BooleanEnum.False go to phone binding for a result, and
        // this screen stays open. Everyone else goes to the main screen, and this screen finishes.
        if (mUser.getIsBindMobile() == BooleanEnum.False.getValue()) {//跳转至绑定手机页面
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_BIND_PHONE);
            intent.putExtra("userName", mobile);
            startActivityForResult(intent, REQUEST_BIND_PHONE_CODE);
        } else {//跳转至主页面
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
            startActivity(intent);
            finish();
        }
    }

    private void showErrorDialog() {
        CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("用户名或密码错误");
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled binding, leaves the user on this screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_BIND_PHONE_CODE) {
            // The current user is set again with the checkbox state as it is on return, and the
            // username is saved before moving to the main screen.
            UserManager.getInstance().setCurrentUser(mUser, mRememberPasswordCb.isChecked());
            mPreference.save("username", mobile);
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the app instead of returning to a previous screen; other
        // keys get the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            AppContext.getInstance().closeApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
