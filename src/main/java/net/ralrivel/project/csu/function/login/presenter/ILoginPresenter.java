/*
 * Declares the one login request that a login view's presenter must handle. It takes the
 * credentials, an app type code and whether to remember the password.
 */
package net.ralrivel.project.csu.function.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.login.view.ILoginView;

public interface ILoginPresenter extends IAeduMvpPresenter<ILoginView, IAeduMvpModel> {

    /**
     * 登录请求
     */
    void login(String username, String password, int appType, boolean rememberPasswordCB);
}
