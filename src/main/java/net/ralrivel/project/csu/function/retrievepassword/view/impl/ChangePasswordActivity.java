/*
 * Second step of password recovery: takes a new password twice, checks that both fields are filled
 * and equal, then submits it. The account, phone number and verification code sent with it come
 * from the extras that RetrievePasswordActivity put in the launch intent. The presenter answers
 * through submitChangePasswordSuccess or submitChangePasswordFail, and both close the loading
 * dialog. Success also returns RESULT_OK and finishes, so the previous screen can close too.
 */
package net.ralrivel.project.csu.function.retrievepassword.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.retrievepassword.presenter.IChangePasswordPresenter;
import net.ralrivel.project.csu.function.retrievepassword.presenter.impl.ChangePasswordPresenterImpl;
import net.ralrivel.project.csu.function.retrievepassword.view.IChangePasswordView;

/**
 * 修改密码Activity
 *
 */

public class ChangePasswordActivity extends MainframeActivity<IChangePasswordPresenter> implements IChangePasswordView {

    /**
     * Read from the intent extras in onCreateAfter. getStringExtra yields null for an extra that
     * was not supplied, and such a null goes into the request map as is.
     */
    private String mUserName;
    private String mCheckCode;
    /**
     * Set by onClick just before the request is built, since initDataChangePasswordByCheckCode
     * reads it from this field.
     */
    private String mNewPassword;
    private String mMobile;
    @BindView(R.id.et_input_new_password)
    EditText mEtInputNewPassword;
    @BindView(R.id.et_sure_password)
    EditText mEtSurePassword;
    @BindView(R.id.btn_retrieve_password_submit)
    Button mBtnRetrievePasswordSubmit;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setHeaderTitle(R.string.retrieve_password_title);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        mUserName = getIntent().getStringExtra("userName");
        mCheckCode = getIntent().getStringExtra("checkCode");
        mMobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.retrieve_password_title);
    }


    /**
     * 忘记密码验证之后根据验证码提交密码
     */
    private void initDataChangePasswordByCheckCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", mUserName);
        params.put("code", mCheckCode);
        params.put("password", mNewPassword);
        params.put("mobile", mMobile);
        getPresenter().submitChangePassword(params);
        // The dialog stays up until one of the two presenter callbacks cancels it.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    protected IChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenterImpl(this, this);
    }

    @Override
    public void submitChangePasswordSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            Toast.makeText(ChangePasswordActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // RetrievePasswordActivity finishes itself when this screen returns RESULT_OK for its
            // request.
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitChangePasswordFail() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @OnClick(R.id.btn_retrieve_password_submit)
    public void onClick() {
        mNewPassword = mEtInputNewPassword.getText().toString();
        String mSurePassword = mEtSurePassword.getText().toString();
        // Both fields must be filled and match before the request is sent.
        if (!StringUtil.isNotEmpty(mNewPassword) || !StringUtil.isNotEmpty(mSurePassword)) {
            Toast.makeText(ChangePasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, "abc123" and "abc124" pass the empty check but stop here with a mismatch
        // message, and no request is sent.
        if (!mNewPassword.equals(mSurePassword)) {
            Toast.makeText(ChangePasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        initDataChangePasswordByCheckCode();
    }
}
