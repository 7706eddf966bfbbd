/*
 * Turns view requests into model calls and routes the replies back to the view. Each request
 * passes the model a distinct constant and a handler built around this presenter. handleMessage
 * picks the view callback from msg.arg1 and treats an msg.arg2 of zero as success and anything
 * else as failure. The model is looked up once, in the constructor.
 */
package net.ralrivel.project.csu.function.bindphone.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IBindPhoneModel;
import net.ralrivel.project.csu.function.bindphone.presenter.IBindPhonePresenter;
import net.ralrivel.project.csu.function.bindphone.view.IBindPhoneView;

public class BindPhonePresenterImpl extends BasePresenter<IBindPhoneView> implements IBindPhonePresenter, WeakReferenceHandler.IHandleMessage {
    private IBindPhoneModel mIBindPhoneModel;

    public BindPhonePresenterImpl(Context context, IBindPhoneView iAeduMpvView) {
        super(context, iAeduMpvView);
        // The lookup result is cast without a check, so a model registered under this key with a
        // different type fails here with ClassCastException.
        mIBindPhoneModel = (IBindPhoneModel) getMvpMode("bind_phone_model");
    }

    @Override
    public void loadBindPhoneData(Map<String, String> params) {
        // handleMessage matches this same constant in msg.arg1 to tell a code-request reply apart
        // from a submit reply.
        mIBindPhoneModel.getBindPhoneData(getDefaultTag(), 589921, params, getHandler(this));
    }

    @Override
    public void submitBindPhone(Map<String, String> params) {
        mIBindPhoneModel.submitBindPhone(getDefaultTag(), 589922, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives after the view is gone is dropped instead of calling into a null
        // view.
        if (null == getView()) {
            return;
        }
        switch (msg.arg1) {
            case 589921:
                if (msg.arg2 != 0) {
                    getView().loadBindPhoneDataFail();
                    break;
                }
                getView().loadBindPhoneDataSuccess();
                break;
            case 589922:
                if (msg.arg2 != 0) {
                    getView().submitBindPhoneFail();
                    break;
                }
                getView().submitBindPhoneSuccess();
                break;
            default:
                break;
        }
    }
}
