/*
 * Sends the change-password request for the screen it drives and reports the outcome back to that
 * view. submitChangePassword hands the parameters to the model, together with a handler built on
 * this presenter. handleMessage later turns the reply into a success or failure call on the view.
 */
package net.ralrivel.project.csu.function.retrievepassword.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IRetrievePasswordModel;
import net.ralrivel.project.csu.function.retrievepassword.presenter.IChangePasswordPresenter;
import net.ralrivel.project.csu.function.retrievepassword.view.IChangePasswordView;

/**
 * 修改密码Presenter的实现类
 *
 */

public class ChangePasswordPresenterImpl extends BasePresenter<IChangePasswordView> implements IChangePasswordPresenter,
        WeakReferenceHandler.IHandleMessage {

    /**
     * The model is looked up under the key "retrieve_password". As a field initializer, this runs
     * right after the BasePresenter constructor returns.
     */
    private IRetrievePasswordModel mIRetrievePasswordModel = (IRetrievePasswordModel) getMvpMode(
            "retrieve_password");

    public ChangePasswordPresenterImpl(Context context, IChangePasswordView view) {
        super(context, view);
    }

    @Override
    public void submitChangePassword(Map<String, String> params) {
        mIRetrievePasswordModel.changePasswordData(getDefaultTag(), 589936, params,
                getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        // arg1 is not checked here: an arg2 of zero counts as success and any other value as
        // failure, and with no attached view the reply is dropped.
        if (msg.arg2 != 0) {
            getView().submitChangePasswordFail();
        } else {
            getView().submitChangePasswordSuccess();
        }
    }
}
