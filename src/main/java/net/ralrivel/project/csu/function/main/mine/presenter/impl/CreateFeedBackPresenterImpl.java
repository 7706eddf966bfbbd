/*
 * Submits user feedback through the shared mine model and tells the view whether it worked.
 * submitFeedBack passes the caller's parameter map along with this presenter's handler, and
 * handleMessage maps the reply status to the view's success or failure callback; the reply carries
 * no payload that gets used.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMineModel;
import net.ralrivel.project.csu.function.main.mine.presenter.ICreateFeedBackPresenter;
import net.ralrivel.project.csu.function.main.mine.view.ICreateFeedBackView;

public class CreateFeedBackPresenterImpl extends BasePresenter<ICreateFeedBackView> implements ICreateFeedBackPresenter,WeakReferenceHandler.IHandleMessage{
    /**
     * Resolved in the constructor from the key "mine_model"; the cast fails if that key holds
     * another model type.
     */
    private IMineModel mIMineModel;
    public CreateFeedBackPresenterImpl(Context context, ICreateFeedBackView iView) {
        super(context, iView);
        mIMineModel = (IMineModel) getMvpMode("mine_model");
    }


    @Override
    public void handleMessage(Message msg) {
        // When getView returns null, for example after the view has gone, the reply is ignored.
        if (getView() == null) {
            return;
        }
        // A nonzero arg2 means failure; zero means success, and msg.obj is never read.
        if (msg.arg2 != 0) {
            getView().submitFeedBackFail();
        } else {
            getView().submitFeedBackSuccess();
        }
    }

    @Override
    public void submitFeedBack(Map<String, String> params) {
        // The params map is passed unchanged to the model together with request code 589832 and
        // the default tag.
        mIMineModel.submitFeedBackData(getDefaultTag(), 589832, params,getHandler(this));
    }
}
