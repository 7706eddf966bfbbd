/*
 * Callbacks the forgotten-password presenter uses to report success or failure, separately for
 * requesting a verification code and for checking it.
 */
package net.ralrivel.project.csu.function.retrievepassword.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 忘记密码View接口
 *
 */

public interface IRetrievePasswordView extends IAeduMvpView{

    void loadCheckCodeDataSuccess();

    void loadCheckCodeDataFail();

    void loadCheckForgotPasswordCodeDataSuccess();

    void loadCheckForgotPasswordCodeDataFail();
}
