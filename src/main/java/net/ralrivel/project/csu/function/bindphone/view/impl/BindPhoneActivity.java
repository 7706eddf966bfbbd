/*
 * Screen where the user enters a phone number, requests a verification code and submits the code
 * to bind the number. Clicks on the code control and on the bind button build parameter maps and
 * pass them to the presenter, showing a loading dialog that each of the four result callbacks
 * dismisses. A successful code request starts a Timer countdown that keeps the code control
 * disabled until it runs out, and a failed submission cuts it short. A successful bind returns
 * RESULT_OK and finishes.
 */
package net.ralrivel.project.csu.function.bindphone.view.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.bindphone.presenter.IBindPhonePresenter;
import net.ralrivel.project.csu.function.bindphone.presenter.impl.BindPhonePresenterImpl;
import net.ralrivel.project.csu.function.bindphone.view.IBindPhoneView;

public class BindPhoneActivity extends MainframeActivity<IBindPhonePresenter> implements IBindPhoneView {
    @BindView(R.id.iv_phone_number)
    ImageView mIvPhoneNumber;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.iv_register)
    ImageView mIvRegister;
    @BindView(R.id.et_register)
    EditText mEtRegister;
    @BindView(R.id.tv_message_verify_seconds)
    TextView mTvMessageVerifySeconds;
    @BindView(R.id.iv_password)
    ImageView mIvPassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_bind_phone)
    Button mBtnBindPhone;
    /**
     * Identifies the permission screen's result, so onActivityResult can resume the deferred code
     * request.
     */
    private static final int REQUEST_CODE_PERMISSIONS_SMS = 0x9000;
    private TimerTask mTask;
    private Timer mTimer;
    private String mPhoneNumber;

    /**
     * Seconds left in the countdown. It is reset to 100 before each countdown and changed only
     * inside the runnable posted to the UI thread.
     */
    private int mSecond = 100;
    /**
     * Sent as userName in both requests. initView overwrites it from the launching intent.
     */
    private String mUserName = "";

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setHeaderTitle(getString(R.string.bind_phone));
        mLayoutHeaderLeft.setVisibility(View.INVISIBLE);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just set; initView then relies on them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.bind_phone);
    }

    private void initView() {
        // If the intent carries no userName extra, this is null, and both requests send that null.
        mUserName = getIntent().getStringExtra("userName");
        // Puts the code control in the same clickable state that the countdown restores when it
        // ends.
        mTvMessageVerifySeconds.setText("获取验证码");
        mTvMessageVerifySeconds.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
        mTvMessageVerifySeconds.setEnabled(true);
        //手机号编辑框
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon turns blue once the field holds any character and goes back to gray
                // when it is emptied.
                if (s.length() > 0) {
                    mIvPhoneNumber.setImageResource(R.mipmap.login_phone_number_blue);
                } else {
                    mIvPhoneNumber.setImageResource(R.mipmap.login_phone_number_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //验证码编辑框
        mEtRegister.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIvRegister.setImageResource(R.mipmap.login_register_blue);
                } else {
                    mIvRegister.setImageResource(R.mipmap.login_register_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交验证码 绑定手机
     */
    private void initDataSubmit() {
        mPhoneNumber = mEtPhoneNumber.getText().toString();
        String code = mEtRegister.getText().toString();
        // Only emptiness is checked, so any non-empty text is sent as the mobile and code values.
        if (StringUtil.isEmpty(mPhoneNumber)) {
            Toast.makeText(BindPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(code)) {
            Toast.makeText(BindPhoneActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put("userName", mUserName);
        params.put("code", code);
        params.put("mobile", mPhoneNumber);
        getPresenter().submitBindPhone(params);
        // The dialog is shown after the request is handed off; submitBindPhoneSuccess and
        // submitBindPhoneFail both dismiss it.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    /**
     * 获取验证码
     */
    private void initDataGetCheckCode() {
        mPhoneNumber = mEtPhoneNumber.getText().toString();
        // Same empty check as the submit path, but no code is needed yet; this request carries
        // only userName and mobile.
        if (StringUtil.isEmpty(mPhoneNumber)) {
            Toast.makeText(BindPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userName", mUserName);
        params.put("mobile", mPhoneNumber);
        getPresenter().loadBindPhoneData(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    protected IBindPhonePresenter createPresenter() {
        // The activity serves as both the context and the view, so the presenter's callbacks land
        // on the methods below.
        return new BindPhonePresenterImpl(this, this);
    }

    @Override
    @OnClick({R.id.tv_message_verify_seconds, R.id.btn_bind_phone})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_message_verify_seconds:
                // Without RECEIVE_SMS, the code request is deferred: the permission screen opens,
                // and onActivityResult sends the request if the screen returns result code 1.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsActivity.startActivityForResult(BindPhoneActivity.this, REQUEST_CODE_PERMISSIONS_SMS, Manifest.permission.RECEIVE_SMS);
                } else {
                    // 进行正常操作
                    initDataGetCheckCode();
                }

                break;
            case R.id.btn_bind_phone:
                initDataSubmit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Any other result means no code request is sent for that click.
        if (requestCode == REQUEST_CODE_PERMISSIONS_SMS && resultCode == 1) {
            initDataGetCheckCode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, so back, menu and all others do nothing here; the
        // switch cases do not change that.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_BACK:
                break;
            case KeyEvent.KEYCODE_HOME:
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 手机号码发送验证码接口请求成功，开始 100 秒倒计时，倒计时结束后可重新发送验证码
     */
    @Override
    public void loadBindPhoneDataSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            // Ticks start one second after scheduling and repeat every second. From 100 the label
            // shows 99s, 98s and so on. The tick that takes mSecond to -1 cancels the timer and
            // re-enables the control, about 101 seconds after success.
            mSecond = 100;
            mTvMessageVerifySeconds.setText(mSecond + "s");
            mTvMessageVerifySeconds.setTextColor(getResources().getColor(R.color.gray_999999));
            mTvMessageVerifySeconds.setEnabled(false);
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its task on a background thread, so every view change and every
                    // mSecond update is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSecond--;
                            mTvMessageVerifySeconds.setText(mSecond + "s");
                            if (mSecond < 0) {
                                mTimer.cancel();
                                mTvMessageVerifySeconds.setText("重新发送");
                                mTvMessageVerifySeconds.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
                                mTvMessageVerifySeconds.setEnabled(true);
                            }
                        }
                    });
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadBindPhoneDataFail() {
        // The countdown never started, so the code control is still enabled and the user can ask
        // again.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void submitBindPhoneSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            Toast.makeText(BindPhoneActivity.this, "手机绑定成功", Toast.LENGTH_SHORT).show();
            // Stops any running countdown so that no tick touches views after finish. mTimer is
            // null if no code request ever succeeded.
            if (mTimer != null) {
                mTimer.cancel();
            }
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitBindPhoneFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        // Cancelling stops the ticks, so the resend control is re-enabled to allow a new code
        // request.
        if (mTimer != null) {
            mTimer.cancel();
            mTvMessageVerifySeconds.setText("重新发送");
            mTvMessageVerifySeconds.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
            mTvMessageVerifySeconds.setEnabled(true);
        }
    }
}
