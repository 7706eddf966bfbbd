/*
 * Sends the judged answers to the work model and routes its asynchronous reply back to the view.
 * submitWork starts the request with a fixed request code, and handleMessage receives the reply as
 * a Message. submitWorkData then closes the loading dialog that the activity opened and reports
 * success or failure to the view.
 */
package net.ralrivel.project.csu.function.studycourse.work.testjudge.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IWorkModel;
import net.ralrivel.project.csu.function.studycourse.work.testjudge.view.ITestJudgeView;

public class TestJudgePresenterImpl extends BasePresenter<ITestJudgeView> implements
        ITestJudgePresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Looked up by name through the base presenter while fields initialize, which happens after
     * the super constructor returns.
     */
    private IWorkModel mWorkDoModel = (IWorkModel) getMvpMode("work_do_model");

    public TestJudgePresenterImpl(Context context, ITestJudgeView view) {
        super(context, view);
    }

    @Override
    public void submitWork(Map<String, String> paramMap, int testPaperType) {
        // The code 589911 comes back as msg.arg1 and must match the check in handleMessage.
        mWorkDoModel.submitData(getDefaultTag(), 589911, paramMap, testPaperType, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // When the view is detached the reply is dropped, and the loading dialog is not cancelled
        // on that path.
        if (this.getView() == null) {
            return;
        }

        if (msg.arg1 == 589911) {
            submitWorkData(msg);
        }
    }

    private void submitWorkData(Message msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        // A non-zero arg2 marks a failed request; on zero, msg.obj is cast to
        // SubmitWorkDataEntity.
        if (msg.arg2 != 0) {
            this.getView().submitWorkDataFail();
        } else {
            this.getView().submitWorkDataSuccess((SubmitWorkDataEntity) msg.obj);
        }
    }
}
