/*
 * Loads the course cache data through the shared mine model and reports the result to the view.
 * loadData sends the request with this presenter's handler, and handleMessage later turns the
 * reply Message into a success or failure callback on the view.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMineModel;
import net.ralrivel.project.csu.function.main.mine.presenter.ICourseCachePresenter;
import net.ralrivel.project.csu.function.main.mine.view.ICourseCacheView;

/**
 * 课程缓存界面
 */
public class CourseCachePresenterImpl extends BasePresenter<ICourseCacheView> implements ICourseCachePresenter,WeakReferenceHandler.IHandleMessage{

    /**
     * Looked up once in the constructor and used by every loadData call.
     */
    private IMineModel mIMineModel;

    public CourseCachePresenterImpl(Context context, ICourseCacheView iView) {
        super(context, iView);
        // The model is fetched from the base presenter by the key "mine_model" and cast, so
        // whatever is registered under that key must implement IMineModel.
        mIMineModel = (IMineModel) getMvpMode("mine_model");
    }

    @Override
    public void handleMessage(Message msg) {
        // The reply can arrive when getView returns null; in that case the reply is dropped rather
        // than dereferenced.
        if (getView() == null) {
            return;
        }
        // arg2 carries the status: any nonzero value is treated as failure, and only zero makes
        // the payload in obj get cast and passed on.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((AnnouncementEntity) msg.obj);
        }
    }

    @Override
    public void loadData(Map<String, String> params) {
        // The request is tagged with the presenter's default tag and request code 589843, and the
        // handler built for this presenter receives the reply.
        mIMineModel.getCourseCacheData(getDefaultTag(), 589843, params, getHandler(this));
    }
}
