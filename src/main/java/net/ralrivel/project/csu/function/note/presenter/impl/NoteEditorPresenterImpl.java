/*
 * Submits a new or edited note through the model registered under "note_model" and reports the
 * outcome to the editor view. submitNote hands this presenter to the model as the handler
 * callback, and handleMessage then maps the reply's arg2 to submitNoteSuccess or submitNoteFail.
 */
package net.ralrivel.project.csu.function.note.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.INoteModel;
import net.ralrivel.project.csu.function.note.presenter.INoteEditorPresenter;
import net.ralrivel.project.csu.function.note.view.INoteEditorView;

/**
 * name：笔记编辑
 */
public class NoteEditorPresenterImpl extends BasePresenter<INoteEditorView> implements INoteEditorPresenter, WeakReferenceHandler.IHandleMessage{

    private INoteModel mINoteModel;

    public NoteEditorPresenterImpl(Context context, INoteEditorView view) {
        super(context, view);
        mINoteModel = (INoteModel)getMvpMode("note_model");
    }

    @Override
    public void submitNote(Map<String, String> param) {
        // 589842 is passed as the request code; handleMessage ignores arg1, so every reply is
        // treated as the outcome of a submission.
        mINoteModel.submitNote(getDefaultTag(), 589842,param,getHandler(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            // view对象已经解除绑定
            return;
        }
        if(msg.arg2 != 0) {
            getView().submitNoteFail();
        } else {
            getView().submitNoteSuccess();
        }
    }
}
