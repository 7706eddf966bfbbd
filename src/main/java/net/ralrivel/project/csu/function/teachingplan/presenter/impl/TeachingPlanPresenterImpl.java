/*
 * Fetches teaching-plan data through a model looked up by key, then routes the asynchronous reply
 * to the view as a list or a failure. loadData gives the model a handler wrapping this presenter,
 * and the model's reply message later arrives in handleMessage.
 */
package net.ralrivel.project.csu.function.teachingplan.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TeachingPlanEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ITeachingPlanModel;
import net.ralrivel.project.csu.function.teachingplan.presenter.ITeachingPlanPresenter;
import net.ralrivel.project.csu.function.teachingplan.view.ITeachingPlanView;

public class TeachingPlanPresenterImpl extends BasePresenter<ITeachingPlanView> implements ITeachingPlanPresenter
        , WeakReferenceHandler.IHandleMessage{

    private ITeachingPlanModel mITeachingPlanModel;

    public TeachingPlanPresenterImpl(Context context, ITeachingPlanView view) {
        super(context, view);
        mITeachingPlanModel = (ITeachingPlanModel) getMvpMode("teaching_plan_model");
    }

    @Override
    public void handleMessage(Message msg) {
        // The view may detach before the reply arrives, so in that case the message is dropped.
        if (getView() == null) {
            return;
        }
        // Any nonzero arg2 counts as failure. Zero means obj carries the plan list, which is cast
        // without a check.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((List<TeachingPlanEntity>)msg.obj);
        }
    }

    @Override
    public void loadData(Map<String, String> params) {
        // The request is tagged with getDefaultTag(), and the numeric argument is passed to the
        // model unchanged.
        mITeachingPlanModel.getTeachingPlanData(getDefaultTag(), 589844,params,getHandler(this));
    }
}
