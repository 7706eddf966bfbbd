/*
 * Sends load and submit requests for a work paper to the work model and turns the handler messages
 * that come back into calls on the view. Each request passes a numeric constant and a handler
 * bound to this presenter. handleMessage picks the branch by matching msg.arg1 against those same
 * constants. In both branches a nonzero msg.arg2 means failure.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.OtsDataResult;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IWorkModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.IWorkDoView;

/**
 * 先做后看的presenter实现类
 *
 */
public class WorkDoPresenterImpl extends BasePresenter<IWorkDoView> implements IWorkDoPresenter, WeakReferenceHandler.IHandleMessage{

    /** 先做后看模型层 */
    private IWorkModel mWorkDoModel;

    public WorkDoPresenterImpl(Context context, IWorkDoView view) {
        super(context, view);
        // The model is looked up by a string key and cast, so a model registered under that key
        // with another type fails here with ClassCastException.
        mWorkDoModel = (IWorkModel) getMvpMode("work_do_model");
    }


    @Override
    public void loadData(Map<String, String> paper, int from) {
        mWorkDoModel.getData(getDefaultTag(), 589896, paper, from, getHandler(this));
    }

    @Override
    public void submitData(Map<String, String> userWorkAnswer_EntJson, int from) {
        mWorkDoModel.submitData(getDefaultTag(), 589911, userWorkAnswer_EntJson, from, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the view is gone, a late reply returns before the dialog or the view is touched.
        if (getView() == null)return;
        // The loading dialog is cancelled for every reply, success or failure, before dispatching.
        LoadingProgressDialog.cancelLoadingDialog();
        // An arg1 that matches neither constant is ignored after the dialog is cancelled.
        switch (msg.arg1) {
            case 589896:
                loadData(msg);
                break;
            case 589911:
                submitData(msg);
                break;
        }
    }

    private void loadData(Message msg){
        //加载失败
        if (msg.arg2 != 0) {
            // On failure msg.what is passed as the error code and msg.obj must be a String. On
            // success msg.obj is cast to OtsDataResult.
            getView().loadDataFail(msg.what, (String) msg.obj);
        //加载成功
        } else {
            getView().loadDataSuccess((OtsDataResult) msg.obj);
        }
    }
    private void submitData(Message msg){
        //获取保存数据失败
        if (msg.arg2 != 0) {
            // A failed submit reaches the view with no code or message.
            getView().submitDataFail();
        //获取保存数据成功
        } else {
            getView().submitDataSuccess((SubmitWorkDataEntity) msg.obj);
        }
    }
}
