/*
 * Declares the presenter contract for the retrieve-password view, with two loaders that each take
 * their request as a string map: one for the check code and one for the forgot-password check
 * code.
 */
package net.ralrivel.project.csu.function.retrievepassword.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.retrievepassword.view.IRetrievePasswordView;

public interface IRetrievePasswordPresenter extends IAeduMvpPresenter<IRetrievePasswordView, IAeduMvpModel> {
    void loadCheckCodeData(Map<String, String> param);

    void loadCheckForgotPasswordCodeData(Map<String, String> param);
}
