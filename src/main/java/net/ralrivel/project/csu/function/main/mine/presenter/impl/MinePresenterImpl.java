/*
 * Loads the main "mine" screen data through the shared mine model. loadData issues the request
 * with this presenter's handler, and handleMessage converts the reply into initFail or initData on
 * the view, depending on the status in arg2.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMineModel;
import net.ralrivel.project.csu.function.main.mine.presenter.IMinePresenter;
import net.ralrivel.project.csu.function.main.mine.view.IMineView;

public class MinePresenterImpl extends BasePresenter<IMineView> implements IMinePresenter,WeakReferenceHandler.IHandleMessage{

    /**
     * Fetched by the key "mine_model" and cast; every call in this class goes through it.
     */
    private IMineModel mIMineModel;
    public MinePresenterImpl(Context context, IMineView iView) {
        super(context, iView);
        mIMineModel = (IMineModel) getMvpMode("mine_model");
    }

    @Override
    public void loadData(Map<String, String> params) {
        // Sent with the default tag and request code 589832; the handler receives the reply.
        mIMineModel.getMineData(getDefaultTag(), 589832, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // This skips the reply when no view is available.
        if (getView() == null) {
            return;
        }
        // Any nonzero arg2 is failure; zero means obj is cast to AnnouncementEntity for the view.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((AnnouncementEntity) msg.obj);
        }
    }
}
