/*
 * Fetches the tutor's own profile and passes it to the view. loadData gives the request map to a
 * model looked up by key, together with a handler whose messages come back to handleMessage here.
 * handleMessage closes the loading dialog, then gives the view either the entity or a failure
 * call.
 */
package net.ralrivel.project.csu.function.teacher.mine.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TutorMyTeacherDetailEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ITeacherMineModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.teacher.mine.view.ITeacherMineView;

/**
 *我的
 */
public class TeacherMinePresenterImpl extends BasePresenter<ITeacherMineView> implements ITeacherMinePresenter,
        WeakReferenceHandler.IHandleMessage{

    private ITeacherMineModel mITeacherMineModel;

    public TeacherMinePresenterImpl(Context context, ITeacherMineView view) {
        super(context, view);
        // The model is looked up under the key "teacher.mine" and cast, so a model of another type
        // under that key throws ClassCastException here.
        this.mITeacherMineModel = (ITeacherMineModel) getMvpMode("teacher.mine");
    }

    @Override
    public void loadData(Map<String, String> requestData) {
        mITeacherMineModel.getTeacherMineData(getDefaultTag(), 590086,requestData, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is closed before the view check, so it is dismissed even when the view has
        // gone.
        LoadingProgressDialog.cancelLoadingDialog();
        if(getView() == null){
            return;
        }
        // A nonzero arg2 marks failure. Only on zero is msg.obj read as the entity, which can
        // still be null.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            TutorMyTeacherDetailEntity data = (TutorMyTeacherDetailEntity) msg.obj;
            getView().initData(data);
        }
    }

}
