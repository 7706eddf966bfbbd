/*
 * Passes parse-check requests to the work model and turns the reply into a success or failure
 * callback on the view. checkWorkParse sends request code 590098 with a handler bound to this
 * presenter. handleMessage closes the loading dialog, drops the reply when the view is gone, and
 * routes code 590098 to checkWorkParseData, which decides the outcome from arg2.
 */
package net.ralrivel.project.csu.function.studycourse.work.testscore.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IWorkModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.studycourse.work.testscore.view.ITestScoreView;

public class TestScorePresenterImpl extends BasePresenter<ITestScoreView> implements ITestScorePresenter,WeakReferenceHandler.IHandleMessage {


    private IWorkModel mWorkDoModel;

    public TestScorePresenterImpl(Context context, ITestScoreView view) {
        super(context, view);
        // The model is looked up by the key "work_do_model" and cast, so whatever is registered
        // under that key must implement IWorkModel.
        mWorkDoModel = (IWorkModel) getMvpMode("work_do_model");
    }

    @Override
    public void checkWorkParse(Map<String, String> params, int testPaperType) {
        mWorkDoModel.checkWorkParseData(getDefaultTag(), 590098, params, testPaperType, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is cancelled before the view check, so it closes even when the view has
        // already gone.
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() == null) {
            return;
        }
        switch (msg.arg1) {
            case 590098:
                checkWorkParseData(msg);
                break;
        }
    }

    private void checkWorkParseData(Message msg) {
        // An arg2 of 0 counts as success; any other value, for example 1, reports failure.
        if (msg.arg2 == 0){
            getView().checkWorkParseSuccess();
        }else{
            getView().checkWorkParseFail();
        }
    }
}
