/*
 * Loads and clears the user's play history through the shared mine model. Both requests go out
 * with the same handler, so handleMessage tells them apart by the request code in arg1: 589912 for
 * a load and 589923 for a clear. It then uses the status in arg2 to choose the view's success or
 * failure callback for that operation.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMineModel;
import net.ralrivel.project.csu.function.main.mine.presenter.IPlayHistoryPresenter;
import net.ralrivel.project.csu.function.main.mine.view.IPlayHistoryView;

public class PlayHistoryPresenterImpl extends BasePresenter<IPlayHistoryView> implements IPlayHistoryPresenter,WeakReferenceHandler.IHandleMessage{

    /**
     * Cast from the model registered under "mine_model"; both requests go through it.
     */
    private IMineModel mIMineModel;

    public PlayHistoryPresenterImpl(Context context, IPlayHistoryView iView) {
        super(context, iView);
        mIMineModel = (IMineModel) getMvpMode("mine_model");
    }

    @Override
    public void loadData(Map<String, String> params) {
        // Request code 589912 here must match the first case in handleMessage, or the reply is not
        // routed.
        mIMineModel.getPlayHistoryData(getDefaultTag(), 589912, params, getHandler(this));
    }

    @Override
    public void clearPlayHistoryData(Map<String, String> params) {
        // Request code 589923 must match the second case in handleMessage; the map is passed
        // through unchanged.
        mIMineModel.clearPlayHistoryData(getDefaultTag(), 589923, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // This skips any reply, load or clear, once getView returns null.
        if (getView() == null) {
            return;
        }
        // arg1 carries the request code the response belongs to
        switch (msg.arg1){
            // For a load reply, a nonzero arg2 is failure; otherwise obj is passed on as a raw
            // List without checking its elements.
            case 589912:
                if (msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    getView().initData((List) msg.obj);
                }
                break;
            // For a clear reply, only the status is used and obj is ignored.
            case 589923:
                if (msg.arg2 != 0) {
                    getView().initClearHistoryFail();
                }else {
                    getView().initClearHistorySuccess();
                }
                break;
            // Replies with any other request code are silently ignored.
            default:
                break;
        }
    }
}
