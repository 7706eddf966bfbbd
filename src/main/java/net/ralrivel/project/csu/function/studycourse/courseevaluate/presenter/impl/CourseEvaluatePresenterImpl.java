/*
 * Sends course evaluation load and submit requests through the model and handles both replies in
 * one handler. msg.arg1 holds the request id that picks the reply type, and a msg.arg2 of 0 means
 * success. Each outcome calls the matching success or failure method on the view, and replies with
 * any other id are ignored.
 */
package net.ralrivel.project.csu.function.studycourse.courseevaluate.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseVersionEvaluateEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICourseEvaluateModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.studycourse.courseevaluate.presenter.ICourseEvaluatePresenter;
import net.ralrivel.project.csu.function.studycourse.courseevaluate.view.ICourseEvaluateView;

public class CourseEvaluatePresenterImpl extends BasePresenter<ICourseEvaluateView> implements
        ICourseEvaluatePresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * Model looked up by key once in the constructor; both requests use it.
     */
    private ICourseEvaluateModel mICourseEvaluateModel;

    public CourseEvaluatePresenterImpl(Context context, ICourseEvaluateView iView) {
        super(context, iView);
        mICourseEvaluateModel = (ICourseEvaluateModel) getMvpMode("course_evaluate_model");
    }

    @Override
    public void loadEvaluate(Map<String, String> params) {
        // 590096: load evaluate request
        mICourseEvaluateModel.loadEvaluate(getDefaultTag(), 590096, params, getHandler(this));
    }

    @Override
    public void submitEvaluate(Map<String, String> params) {
        // 590097: submit evaluate request
        mICourseEvaluateModel.submitEvaluate(getDefaultTag(), 590097, params, getHandler(this));
    }


    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is cancelled before the view check, so it closes even when the view
        // is gone and the reply is dropped.
        LoadingProgressDialog.cancelLoadingDialog();
        if(getView() == null){
            return;
        }

        switch (msg.arg1) {
            case 590096:
                loadEvaluateData(msg);
                break;
            case 590097:
                submitEvaluateData(msg);
                break;
        }
    }
    private void loadEvaluateData(Message msg) {
        if (msg.arg2 != 0) {
            getView().loadEvaluateFail();
        }else {
            // On success, msg.obj is cast to the CourseVersionEvaluateEntity handed to the view.
            getView().loadEvaluateSuccess((CourseVersionEvaluateEntity) msg.obj);
        }
    }   private void submitEvaluateData(Message msg) {
        if (msg.arg2 != 0) {
            getView().submitEvaluateFail();
        }else {
            getView().submitEvaluateSuccess();
        }
    }



}
