/*
 * Fetches the question category list through the shared ask-question model and hands it to the
 * view. loadCategoryList sends the request with code 589859 and a handler bound to this presenter.
 * handleMessage later matches that code in arg1.
 */
package net.ralrivel.project.csu.function.askquestion.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IAskQuestionModel;
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionCategoryListPresenter;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionCategoryListView;

/**
 * 问题分类列表
 */
public class AskQuestionCategoryListPresenterImpl extends BasePresenter<IAskQuestionCategoryListView> implements IAskQuestionCategoryListPresenter, WeakReferenceHandler.IHandleMessage{

    private IAskQuestionModel mIAskQuestionModel;

    public AskQuestionCategoryListPresenterImpl(Context context, IAskQuestionCategoryListView view) {
        super(context, view);
        // The model is looked up by the key "ask_question_model", so every presenter in this
        // package that uses the same key works with that model.
        mIAskQuestionModel = (IAskQuestionModel) getMvpMode("ask_question_model");
    }

    @Override
    public void loadCategoryList(Map<String, String> params) {
        mIAskQuestionModel.getCategory(getDefaultTag(), 589859, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the view has gone are dropped, so none of the view calls below
        // run.
        if (getView() == null) {
            return;
        }
        if (msg.arg1 == 589859) {
            // A nonzero arg2 means the request failed. On success, msg.obj carries the list.
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                List listData = (List) msg.obj;
                getView().initData(listData);
            }
        }
    }
}
