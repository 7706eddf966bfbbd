/*
 * Connects the exam start screen to the work model. Each public check method passes the caller's
 * params and paper type to the model, along with a request code (590098 or 590100) and a handler
 * bound to this presenter. The reply comes back as a Message on handleMessage. There, arg1 is
 * matched against those same codes to pick a private method, which reads arg2 to call the view's
 * success or fail callback. The model is looked up once in the constructor and reused for every
 * request.
 */
package net.ralrivel.project.csu.function.studycourse.work.examstart.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HeartbeatCheckResultEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IWorkModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.studycourse.work.examstart.view.IExamStartView;

/**
 * 考试开始界面Presenter实现
 */
public class ExamStartPresenterImpl extends BasePresenter<IExamStartView> implements IExamStartPresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * 作业考试作答Model
     */
    private IWorkModel mWorkDoModel;
    
    /**
     * 构造器
     * @param context 上下文
     * @param view 视图
     */
    public ExamStartPresenterImpl(Context context, IExamStartView view) {
        super(context, view);
        // Looks the model up by key through the base presenter; the cast expects whatever is
        // registered under that key to implement IWorkModel.
        this.mWorkDoModel = (IWorkModel) getMvpMode("work_do_model");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void checkWorkParse(Map<String, String> params, int testPaperType) {
        // The code 590098 must equal the case in handleMessage, or the reply to this request is
        // not routed anywhere.
        this.mWorkDoModel.checkWorkParseData(getDefaultTag(), 590098, params, testPaperType, getHandler(this));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void checkDoWork(Map<String, String> params, int testPaperType) {
        // Same pattern with code 590100, which handleMessage routes to checkDoWorkData.
        this.mWorkDoModel.checkDoWorkData(getDefaultTag(), 590100, params, testPaperType, getHandler(this));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is closed before the view check, so it goes away even when the view
        // is gone and the reply is dropped.
        LoadingProgressDialog.cancelLoadingDialog();
        if (null == getView()) {
            return;
        }
        // 接口请求序列号
        switch (msg.arg1) {
            // A code matching neither case leaves the switch with no callback, though the dialog
            // is already closed.
            case 590098:
                checkWorkParseData(msg);
                break;
            case 590100:
            	checkDoWorkData(msg);
                break;
        }
    }
    
    /**
     * 检查能否查看答案
     * 
     * @param msg 消息
     */
    private void checkWorkParseData(Message msg) {
        // An arg2 of 0 counts as success; any other value is treated as failure.
        if (msg.arg2 == 0) {
            getView().checkWorkParseSuccess();
        } else {
            getView().checkWorkParseFail();
        }
    }
    
    /**
     * 作业考试作答验证
     * @param msg 消息
     */
    private void checkDoWorkData(Message msg) {
    	if (msg.arg2 == 0) {
    		// On success msg.obj is cast to HeartbeatCheckResultEntity and handed on as is; the
    		// view's callback returns early if it is null.
    		getView().checkDoWorkDataSuccess((HeartbeatCheckResultEntity)msg.obj);
    	} else {
    		getView().checkDoWorkDataFail();
    	}
    }

}
