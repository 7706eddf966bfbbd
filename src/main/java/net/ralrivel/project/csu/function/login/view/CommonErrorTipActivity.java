/*
 * Shows a non-cancellable alert whose message is chosen by the integer "arg" intent extra. Its
 * single button clears the login controller flag and restarts the application. The activity also
 * acts as a login view: a successful login closes the dialogs and finishes it, and failure code 11
 * shows a wrong-credentials dialog. The back key is ignored both in the dialog and in the
 * activity.
 */
package net.ralrivel.project.csu.function.login.view;

import android.os.Bundle;
import android.view.View;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.login.presenter.ILoginPresenter;
import net.ralrivel.project.csu.function.login.presenter.LoginPresenterImpl;

public class CommonErrorTipActivity extends BaseActivity<ILoginPresenter> implements ILoginView {

    private CommonUseAlertDialog confirmDialog;

    @Override
    protected ILoginPresenter createPresenter() {
        return new LoginPresenterImpl(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // A missing extra gives -1, which matches no case below, so no message is chosen.
        final int arg = getIntent().getIntExtra("arg", -1);
        try {

            // The dialog's back key is forwarded to the activity, whose onBackPressed does
            // nothing, so back cannot close the dialog.
            confirmDialog = new CommonUseAlertDialog(this) {
                @Override
                public void onBackPressed() {
                    CommonErrorTipActivity.this.onBackPressed();
                }
            };
            // Values 3 to 6 each select a different message resource; any other value leaves the
            // content text unset.
            if (arg == 3) {
                confirmDialog.setContentText(R.string.res_app_error_login);
            } else if (arg == 4) {
                confirmDialog.setContentText(R.string.res_app_error_login_time_out);
            } else if (arg == 5) {
                confirmDialog.setContentText(R.string.res_app_overflow_login);
            } else if (arg == 6) {
                confirmDialog.setContentText(R.string.res_app_invalide_login);
            }
            confirmDialog.setAloneBtnText(getString(R.string.re_login));
            confirmDialog.setCancelable(false);
            confirmDialog.getAloneButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared for every value, but only values 3 to 6 go on to restart
                    // the application.
                    AppContext.getInstance().LOGIN_CONTROLLER_FLAG = false;
                    if (arg == 3) {
                        restartApplication();
                    } else if (arg == 4 || arg == 5 || arg == 6) {//重新登录
                        restartApplication();
                    }
                }
            });
            confirmDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void loginSuccess(UserEntity user) {
        // Runs on the UI thread, so the dialogs are touched and the activity finished there,
        // whichever thread delivers the success.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingProgressDialog.cancelLoadingDialog();
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
//                重新登录，应该可以把这个页面关掉
                finish();
            }
        });
    }

    @Override
    public void loginFail(int detailCode) {
        LoadingProgressDialog.cancelLoadingDialog();
        // Comparing the code's text means only exactly 11 opens the dialog; any other code just
        // closes the loading dialog.
        if ("11".equals(String.valueOf(detailCode))) {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("用户名或密码错误");
        dialog.show();
    }
}
