/*
 * Fetches analysis data for the analysis screen and hands the outcome to its view. loadParseData
 * passes the request to the work model with a fixed request code and a handler that calls back
 * into handleMessage. handleMessage closes the loading dialog and matches the code in arg1.
 * loadWorkParseData then reports failure when arg2 is non-zero, or passes the OtsData in obj to
 * the view.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.OtsData;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IWorkModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.IWorkDoParseView;

public class WorkDoParsePresenterImpl extends BasePresenter<IWorkDoParseView> implements IWorkDoParsePresenter, WeakReferenceHandler.IHandleMessage {

    private IWorkModel mWorkDoModel;

    // 构造函数
    public WorkDoParsePresenterImpl(Context context, IWorkDoParseView view) {
        super(context, view);
        // The model is looked up by key and cast, so that key must resolve to an IWorkModel.
        mWorkDoModel = (IWorkModel) getMvpMode("work_do_model");
    }

    /**
     *加载解析直接数据 
     * */
    @Override
    public void loadParseData(Map<String ,String> paramMap , int testPaperType) {
        // The same request code is checked in handleMessage, so the two must stay equal.
        mWorkDoModel.getParseData(getDefaultTag(),589897,paramMap,  testPaperType, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the view is gone the reply is dropped before any view call.
        if (getView() == null) {
            return;
        }
        // The dialog is closed before dispatch, so any reply, even one with an unknown code, ends
        // the loading state.
        LoadingProgressDialog.cancelLoadingDialog();
        switch (msg.arg1) {
            // 加载作业解析直接数据返回
            case 589897:
                loadWorkParseData(msg);
                break;
            default:
                break;
        }
    }

    /**
     *  加载解析直接数据返回
     *   */
    private void loadWorkParseData(Message msg) {
        // 加载失败给予提示
        if (msg.arg2 != 0) {
            getView().loadWorkParseDataFail();
        } else {
            getView().loadWorkParseDataSuccess((OtsData)msg.obj);
        }
    }
}
