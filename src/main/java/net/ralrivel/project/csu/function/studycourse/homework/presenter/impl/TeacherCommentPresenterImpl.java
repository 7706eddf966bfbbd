/*
 * Loads teacher comments through the homework model and reports the result to the view. loadData
 * sends the request with code 589906. handleMessage receives the reply through the handler and
 * passes either the list or a failure to the view.
 */
package net.ralrivel.project.csu.function.studycourse.homework.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.ITeacherCommentPresenter;
import net.ralrivel.project.csu.function.studycourse.homework.view.ITeacherCommentView;

/**
 * 描述:老师评语Presenter接口的实现类
 */
public class TeacherCommentPresenterImpl extends BasePresenter<ITeacherCommentView> implements ITeacherCommentPresenter, WeakReferenceHandler.IHandleMessage {
    private IHomeworkModel mIHomeworkModel;

    public TeacherCommentPresenterImpl(Context context, ITeacherCommentView view) {
        super(context, view);
        // The "homework_model" key must resolve to an IHomeworkModel, or this cast fails at
        // construction.
        mIHomeworkModel = (IHomeworkModel) getMvpMode("homework_model");
    }

    /**
     * 获取数据
     *
     * @param params
     */
    @Override
    public void loadData(Map<String, String> params) {
        mIHomeworkModel.getTeacherCommentData(this.getDefaultTag(), 589906, params, this.getHandler(this));
    }

    /**
     * 消息处理方法
     *
     * @param msg handler信息
     */
    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the view has detached are ignored.
        if (getView() == null) {
            return;
        }
        // A non-zero arg2 means failure. Otherwise msg.obj is passed on as a raw List, with no
        // element type checked.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((List) msg.obj);
        }
    }
}
