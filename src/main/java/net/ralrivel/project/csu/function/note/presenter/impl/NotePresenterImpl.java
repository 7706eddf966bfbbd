/*
 * Loads notes, loads study notes and deletes notes through the model registered under
 * "note_model", then routes each reply to the list view. Each request passes its own code plus
 * this presenter as the handler callback. handleMessage compares msg.arg1 with those same codes to
 * pick the view callbacks, and uses arg2 to choose between success and failure.
 */
package net.ralrivel.project.csu.function.note.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.NoteEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.INoteModel;
import net.ralrivel.project.csu.function.note.presenter.INotePresenter;
import net.ralrivel.project.csu.function.note.view.INoteView;

/**
 * name：笔记列表
 */
public class NotePresenterImpl extends BasePresenter<INoteView> implements INotePresenter, WeakReferenceHandler.IHandleMessage{

    private INoteModel mINoteModel;

    public NotePresenterImpl(Context context, INoteView view) {
        super(context, view);
        mINoteModel = (INoteModel)getMvpMode("note_model");
    }

    @Override
    public void loadData(Map<String, String> param) {
        mINoteModel.getNoteData(getDefaultTag(), 589840,param, getHandler(this));
    }

    @Override
    public void deleteData(Map<String, String> param) {
        mINoteModel.deleteNoteData(getDefaultTag(), 589843,param, getHandler(this));
    }

    @Override
    public void loadStudyNoteData(Map<String, String> param) {
        mINoteModel.getStudyNoteData(getDefaultTag(),589841,param, getHandler(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            // view对象已经解除绑定
            return;
        }
        // Both load codes lead to initData or initFail, and the delete code leads to the delete
        // pair. Any other arg1, including 589842, which this class never sends, falls to default
        // and is dropped.
        switch (msg.arg1) {
            case 589840:
            case 589841:

                if(msg.arg2 != 0) {
                    getView().initFail();
                } else {
                    getView().initData((NoteEntity)msg.obj);
                }
                break;
            case 589843:
                if(msg.arg2 != 0) {
                    getView().deleteNoteFail();
                } else {
                    getView().deleteNoteSuccess();
                }
                break;
            default:
        }
    }
}
