/*
 * Drives the two requests of the forgotten-password screen: asking for a verification code, and
 * checking the account, phone number and code together. Each load method passes its parameters, a
 * fixed request code and a handler built on this presenter to the shared model. handleMessage then
 * picks the view callback from the request code in arg1 and the outcome in arg2.
 */
package net.ralrivel.project.csu.function.retrievepassword.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IRetrievePasswordModel;
import net.ralrivel.project.csu.function.retrievepassword.presenter.IRetrievePasswordPresenter;
import net.ralrivel.project.csu.function.retrievepassword.view.IRetrievePasswordView;

/**
 * 忘记密码Presenter的实现类
 *
 */

public class RetrievePasswordPresenterImpl extends BasePresenter<IRetrievePasswordView> implements
        IRetrievePasswordPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Looked up under the same "retrieve_password" key as in ChangePasswordPresenterImpl, after
     * the BasePresenter constructor has run.
     */
    private IRetrievePasswordModel mIRetrievePasswordModel = (IRetrievePasswordModel) getMvpMode("retrieve_password");

    public RetrievePasswordPresenterImpl(Context context, IRetrievePasswordView view) {
        super(context, view);
    }

    @Override
    public void loadCheckCodeData(Map<String, String> params) {
        mIRetrievePasswordModel.getCheckCodeData(getDefaultTag(), 589928, params,
                getHandler(this));
    }

    @Override
    public void loadCheckForgotPasswordCodeData(Map<String, String> params) {
        mIRetrievePasswordModel.checkForgotPasswordCodeData(getDefaultTag(),
                589929, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        // arg1 is matched against the same two codes the load methods pass, and any other value
        // falls through without touching the view. In both cases an arg2 of zero means success.
        switch (msg.arg1) {
            case 589928:
                if (msg.arg2 != 0) {
                    getView().loadCheckCodeDataFail();
                } else {
                    getView().loadCheckCodeDataSuccess();
                }
                break;
            case 589929:
                if (msg.arg2 != 0) {
                    getView().loadCheckForgotPasswordCodeDataFail();
                } else {
                    getView().loadCheckForgotPasswordCodeDataSuccess();
                }
                break;
        }
    }
}
