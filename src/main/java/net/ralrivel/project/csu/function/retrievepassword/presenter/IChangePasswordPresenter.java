/*
 * Declares the presenter contract for the change-password view, whose single action
 * submitChangePassword takes its request as a map of string parameters.
 */
package net.ralrivel.project.csu.function.retrievepassword.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.retrievepassword.view.IChangePasswordView;

public interface IChangePasswordPresenter extends IAeduMvpPresenter<IChangePasswordView, IAeduMvpModel> {
    void submitChangePassword(Map<String, String> param);
}
