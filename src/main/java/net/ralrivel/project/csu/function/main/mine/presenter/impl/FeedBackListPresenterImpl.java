/*
 * Fetches the feedback list through the shared mine model and routes the reply to its view.
 * loadData sends the parameters with this presenter's handler, and handleMessage reads the status
 * in arg2 to choose between initFail and initData.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMineModel;
import net.ralrivel.project.csu.function.main.mine.presenter.IFeedBackListPresenter;
import net.ralrivel.project.csu.function.main.mine.view.IFeedBackListView;

public class FeedBackListPresenterImpl extends BasePresenter<IFeedBackListView> implements IFeedBackListPresenter,WeakReferenceHandler.IHandleMessage{

    /**
     * Cast from the model registered under "mine_model" when the presenter is built.
     */
    private IMineModel mIMineModel;

    public FeedBackListPresenterImpl(Context context, IFeedBackListView iView) {
        super(context, iView);
        mIMineModel = (IMineModel) getMvpMode("mine_model");
    }

    @Override
    public void loadData(Map<String, String> params) {
        // The request carries the default tag, request code 589832 and the caller's params
        // unchanged.
        mIMineModel.getFeedBackListData(getDefaultTag(), 589832, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive while getView returns null are discarded.
        if (getView() == null) {
            return;
        }
        // A nonzero arg2 signals failure; only zero makes obj get cast to AnnouncementEntity and
        // passed to initData.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((AnnouncementEntity) msg.obj);
        }
    }
}
