/*
 * Fetches the question category list through the model registered as "ask_question_model" and
 * hands the result, or a failure, to the view.
 */
package net.ralrivel.project.csu.function.teacher.question.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IAskQuestionModel;
import net.ralrivel.project.csu.function.teacher.question.presenter.ITeacherQuestionCategoryListPresenter;
import net.ralrivel.project.csu.function.teacher.question.view.ITeacherQuestionCategoryListView;

public class TeacherQuestionCategoryListPresenterImpl extends BasePresenter<ITeacherQuestionCategoryListView> implements ITeacherQuestionCategoryListPresenter, WeakReferenceHandler.IHandleMessage {
    private IAskQuestionModel mIAskQuestionModel;

    public TeacherQuestionCategoryListPresenterImpl(Context context, ITeacherQuestionCategoryListView view) {
        super(context, view);
        mIAskQuestionModel = (IAskQuestionModel) getMvpMode("ask_question_model");
    }

    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        // msg.arg1 is never checked, so every message on this handler is read as the category
        // reply; a nonzero arg2 means failure.
        if (msg.arg2 != 0) {
            getView().initFail();
            return;
        }
        ((ITeacherQuestionCategoryListView)getView()).initData((List) msg.obj);
    }

    @Override
    public void getQuestionCategoryList(Map<String, String> params) {
        // The reply is cast to a raw List for initData; only one request type exists in this
        // presenter.
        mIAskQuestionModel.getCategory(getDefaultTag(),
                0x00090023,
                params,
                getHandler(this));
    }
}
