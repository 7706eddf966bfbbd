/*
 * Loads homework data through the homework model and reports the result to the view. loadData
 * sends the request with code 589905. The reply comes back through the handler to handleMessage,
 * which passes it to the view as either a HomeworkEntity or a failure.
 */
package net.ralrivel.project.csu.function.studycourse.homework.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.IHomeworkPresenter;
import net.ralrivel.project.csu.function.studycourse.homework.view.IHomeworkView;

/**
 * 描述:作业Presenter接口的实现类
 */
public class HomeworkPresenterImpl extends BasePresenter<IHomeworkView> implements IHomeworkPresenter,WeakReferenceHandler.IHandleMessage {

    private IHomeworkModel mHomeworkModel;
    public HomeworkPresenterImpl(Context context, IHomeworkView view) {
        super(context, view);
        // The model is looked up by the "homework_model" key and cast, so that key must map to an
        // IHomeworkModel.
        mHomeworkModel = (IHomeworkModel) getMvpMode("homework_model");
    }

    /**
     * 获取数据
     * @param params
     */
    @Override
    public void loadData(Map<String, String> params) {
        mHomeworkModel.getHomeworkData(this.getDefaultTag(), 589905, params, this.getHandler(this));
    }

    /**
     * 消息处理方法
     *
     * @param msg handler信息
     */
    @Override
    public void handleMessage(Message msg) {
        // The view may already be detached when the asynchronous reply arrives; in that case the
        // result is dropped.
        if (getView() == null) {
            return;
        }

        // arg2 is the status: any non-zero value counts as failure, and zero means msg.obj holds
        // the HomeworkEntity.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((HomeworkEntity) msg.obj);
        }
    }
}
