/*
 * Sends a login request through the model registered under "login_model" and turns the reply
 * message into a view callback. On success it records the user with the tracker, marks the entity
 * as logged in and keeps the entered password on it. It then saves the username preference, makes
 * the entity the current user and tells the view. On failure it forwards the message's what code.
 */
package net.ralrivel.project.csu.function.login.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.csu.function.login.constant.CheckLogin;
import net.ralrivel.project.csu.function.login.view.ILoginView;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter {

    private ILoginModel mLoginModel;

    public LoginPresenterImpl(Context context, ILoginView view) {
        super(context, view);
        mLoginModel = (ILoginModel) getMvpMode("login_model");
    }

    @Override
    public void login(final String userName, final String password, int appType, final boolean rememberPasswordCB) {
        mLoginModel.login(getDefaultTag(), 589827, userName, password, appType, getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {
                // The reply arrives through a handler after the call returns, so the view may
                // already be gone; without one, nothing runs.
                if (getView() == null) {
                    return;
                }
                // A nonzero arg2 marks failure, and what is passed on as the detail code. The
                // views only react specially to code 11.
                if (msg.arg2 != 0) {
                    getView().loginFail(msg.what);
                } else {
                    UserEntity user = (UserEntity) msg.obj;
                    if (user != null) {
                        CSUApplication.getInstance().getTracker().setUserId(user.getUserName());
                        user.setCheckedLogin(CheckLogin.USER_LOGIN_STATE_LOGIN);
                        // The password kept on the entity is the one the user typed, not anything
                        // from the reply.
                        user.setPassword(password);
                        mPreference.save("username", userName);
                        // When remembering is off, the last-login-user entry is blanked, and the
                        // same flag goes to UserManager below.
                        if (!rememberPasswordCB) {
                            mPreference.save("last_login_user", "");
                        }
                        UserManager.getInstance().setCurrentUser(user, rememberPasswordCB);
                        getView().loginSuccess(user);
                    }
                }
            }
        }));
    }
}
