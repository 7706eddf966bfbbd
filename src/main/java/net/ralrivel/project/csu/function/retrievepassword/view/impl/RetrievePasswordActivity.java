/*
 * First step of password recovery: the user enters an account, a phone number and an SMS code.
 * Tapping the get-code text requests a code, asking for RECEIVE_SMS first if it is not granted;
 * tapping next step has the presenter check all three. A successful code request starts a
 * 60-second countdown on the get-code text. A successful check opens the change-password screen
 * for a result, and this screen finishes once that screen reports RESULT_OK. Every request shows a
 * loading dialog that the matching success or failure callback cancels.
 */
package net.ralrivel.project.csu.function.retrievepassword.view.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.retrievepassword.presenter.IRetrievePasswordPresenter;
import net.ralrivel.project.csu.function.retrievepassword.presenter.impl.RetrievePasswordPresenterImpl;
import net.ralrivel.project.csu.function.retrievepassword.view.IRetrievePasswordView;

/**
 * 忘记密码Activity
 *
 */

public class RetrievePasswordActivity extends MainframeActivity<IRetrievePasswordPresenter> implements IRetrievePasswordView {

    /**
     * Request code for ChangePasswordActivity; onActivityResult finishes this screen when that
     * screen comes back with RESULT_OK.
     */
    private static final int REQUEST_RETRIEVE_PASSWORD_CODE = 1;
    /**
     * Request code for PermissionsActivity when asking for RECEIVE_SMS.
     */
    private static final int REQUEST_CODE_PERMISSIONS_SMS = 0x9001;
    @BindView(R.id.et_account_number)
    EditText mEtAccountNumber;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R.id.tv_get_check_code)
    TextView mTvGetCheckCode;
    /**
     * Refreshed from the three input fields on every click, whichever view was tapped, and read by
     * the request builders and the intent extras.
     */
    private String mAccountNumber;
    private String mMobile;
    private String mCheckCode;
    @BindView(R.id.btn_retrieve_password_next_step)
    Button mBtnRetrievePasswordNextStep;
    /**
     * A new Timer is created on each successful code request, and it cancels itself once the
     * countdown passes zero.
     */
    private Timer mTimer;
    /**
     * Seconds left before a new code may be requested; reset to 60 on each successful request.
     */
    private int mSecond = 60;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        setHeaderTitle(R.string.retrieve_password_title);
        ButterKnife.bind(this);
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.retrieve_password_title);
    }


    /**
     * 忘记密码根据用户名和手机号获取验证码
     */
    private void initDataGetForgotPasswordCheckCode() {
        Map<String, String> params = new HashMap<String, String>();
        // Only the phone field is checked before this call, so the account is sent as typed,
        // possibly empty.
        params.put("userName", mAccountNumber);
        params.put("mobile", mMobile);
        getPresenter().loadCheckCodeData(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }


    /**
     * 忘记密码检查用户名和手机号以及验证码
     */
    private void initDataCheckForgotPasswordCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", mAccountNumber);
        params.put("code", mCheckCode);
        params.put("mobile", mMobile);
        getPresenter().loadCheckForgotPasswordCodeData(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    protected IRetrievePasswordPresenter createPresenter() {
        return new RetrievePasswordPresenterImpl(RetrievePasswordActivity.this, RetrievePasswordActivity.this);
    }

    @Override
    public void loadCheckCodeDataSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        mSecond = 60;
        try {
            mTvGetCheckCode.setText(mSecond + "s");
            // Disabling the text and greying it blocks new code requests until the countdown ends.
            mTvGetCheckCode.setEnabled(false);
            mTvGetCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.retrieve_password_get_check_code_text_gray_bg));
            mTimer = new Timer();
            // The task first fires after 1000 ms and then every 1000 ms. Trace: the first tick
            // turns 60 into 59, and tick 60 shows 0s. Tick 61 takes mSecond to -1, so that same
            // run overwrites "-1s" with the re-fetch text, re-enables the text and cancels the
            // timer, about 61 seconds after success.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's own thread, so the view work is posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSecond--;
                            mTvGetCheckCode.setText(mSecond + "s");
                            if (mSecond < 0) {
                                mTimer.cancel();
                                mTvGetCheckCode.setText("重新获取验证码");
                                mTvGetCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.retrieve_password_get_check_code_text_yellow_bg));
                                mTvGetCheckCode.setEnabled(true);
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
    public void loadCheckCodeDataFail() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void loadCheckForgotPasswordCodeDataSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            // The extra keys match the ones ChangePasswordActivity reads in onCreateAfter.
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_CHANGE_PASSWORD);
            intent.putExtra("userName", mAccountNumber);
            intent.putExtra("checkCode", mCheckCode);
            intent.putExtra("mobile", mMobile);
            startActivityForResult(intent, REQUEST_RETRIEVE_PASSWORD_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCheckForgotPasswordCodeDataFail() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @OnClick({R.id.btn_retrieve_password_next_step, R.id.tv_get_check_code})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        mAccountNumber = mEtAccountNumber.getText().toString();
        mMobile = mEtPhoneNumber.getText().toString();
        mCheckCode = mEtCheckCode.getText().toString();
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.btn_retrieve_password_next_step:
                // Fields are checked in the order account, phone number, code. Only the first
                // empty one is reported, and nothing is sent.
                if (StringUtil.isEmpty(mAccountNumber)) {
                    Toast.makeText(RetrievePasswordActivity.this, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtil.isEmpty(mMobile)) {
                    Toast.makeText(RetrievePasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtil.isEmpty(mCheckCode)) {
                    Toast.makeText(RetrievePasswordActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    initDataCheckForgotPasswordCode();
                }
                break;
            case R.id.tv_get_check_code:
                if (StringUtil.isEmpty(mMobile)) {
                    Toast.makeText(RetrievePasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Without RECEIVE_SMS the permission screen opens instead, and the code
                    // request waits for onActivityResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_SMS,
                                Manifest.permission.RECEIVE_SMS);
                    } else {
                        initDataGetForgotPasswordCheckCode();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent; each matches one of this screen's request codes.
        if (requestCode == REQUEST_RETRIEVE_PASSWORD_CODE && resultCode == RESULT_OK) {
            finish();
        }
        // The code request goes out only when PermissionsActivity returns result code 1. Any other
        // result leaves the text unchanged and sends nothing.
        if (requestCode == REQUEST_CODE_PERMISSIONS_SMS && resultCode == 1) {
            initDataGetForgotPasswordCheckCode();
        }
    }
}
