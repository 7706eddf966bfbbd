/*
 * Loads version information for the settings "about" screen through the shared mine model.
 * loadData sends the request with this presenter's handler, and handleMessage turns the reply into
 * a CurrentVersionEntity for initData, or into initFail when the status is nonzero.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CurrentVersionEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMineModel;
import net.ralrivel.project.csu.function.main.mine.presenter.ISettingAboutPresenter;
import net.ralrivel.project.csu.function.main.mine.view.ISettingAboutView;

public class SettingAboutPresenterImpl extends BasePresenter<ISettingAboutView> implements ISettingAboutPresenter,WeakReferenceHandler.IHandleMessage {

    /**
     * Taken from the key "mine_model" and cast when the presenter is built.
     */
    private IMineModel mIMineModel;

    public SettingAboutPresenterImpl(Context context, ISettingAboutView iView) {
        super(context, iView);
        mIMineModel = (IMineModel) getMvpMode("mine_model");
    }

    @Override
    public void loadData(Map<String, String> params) {
        // Sent with request code 589941 and the default tag; the reply comes back through
        // getHandler(this).
        mIMineModel.getSettingAboutData(getDefaultTag(), 589941, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives while getView returns null is discarded.
        if (getView() == null) {
            return;
        }
        // Any nonzero arg2 is failure; zero requires obj to be a CurrentVersionEntity for the cast
        // to succeed.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((CurrentVersionEntity) msg.obj);
        }
    }
}
