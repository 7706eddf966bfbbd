/*
 * Callbacks the change-password presenter uses to report whether submitting the new password
 * succeeded or failed.
 */
package net.ralrivel.project.csu.function.retrievepassword.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 修改密码View接口
 *
 */

public interface IChangePasswordView extends IAeduMvpView{

    void submitChangePasswordSuccess();

    void submitChangePasswordFail();
}
