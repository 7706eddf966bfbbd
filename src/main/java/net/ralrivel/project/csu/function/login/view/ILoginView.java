/*
 * Callbacks a login presenter uses to report the outcome: the logged-in user on success, or a
 * numeric detail code on failure.
 */
package net.ralrivel.project.csu.function.login.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UserEntity;

public interface ILoginView extends IAeduMvpView {
    /**
     * 登录成功
     */
    void loginSuccess(UserEntity user);

    /**
     * 登录失败
     */
    void loginFail(int detailCode);
}
