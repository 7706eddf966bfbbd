/*
 * Fetches homework data through the model registered under "my_homework_model" and passes the
 * result to the bound view. loadData hands this presenter to the model as the handler callback, so
 * the reply arrives later in handleMessage, which reports either failure or the loaded entity.
 */
package net.ralrivel.project.csu.function.myhomework.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMyHomeworkModel;
import net.ralrivel.project.csu.function.myhomework.presenter.IMyHomeworkPresenter;
import net.ralrivel.project.csu.function.myhomework.view.IMyHomeworkView;

/**
 * name：我的作业
 */
public class MyHomeworkPresenterImpl extends BasePresenter<IMyHomeworkView> implements IMyHomeworkPresenter, WeakReferenceHandler.IHandleMessage{

    private IMyHomeworkModel mIMyHomeworkModel;

    public MyHomeworkPresenterImpl(Context context, IMyHomeworkView view) {
        super(context, view);
        // The model is looked up by key and cast, so whatever is registered under that key must
        // implement IMyHomeworkModel or this constructor throws ClassCastException.
        mIMyHomeworkModel = (IMyHomeworkModel)getMvpMode("my_homework_model");
    }

    @Override
    public void loadData(Map<String, String> params) {
        mIMyHomeworkModel.getMyHomeworkData(getDefaultTag(), params,getHandler(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            // view对象已经解除绑定
            return;
        }

        // A nonzero arg2 means the request failed; only when it is zero is obj cast to
        // AnnouncementEntity.
        if(msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((AnnouncementEntity)msg.obj);
        }
    }
}
