/*
 * Carries the online-test screen's three requests (plans, courses and activities) to the model
 * stored under "online_test_model" and hands each result back to the view. Each load method passes
 * the model a request code and a handler built on this object. handleMessage matches msg.arg1
 * against those same codes and routes the reply to a per-kind method. That method treats a nonzero
 * msg.arg2 as failure and otherwise casts msg.obj to the entity list. Replies that arrive while no
 * view is attached are dropped.
 */
package net.ralrivel.project.csu.function.onlinetest.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.OnlineTestActivityEntity;
import net.ralrivel.project.corelib.entity.OnlineTestCourseEntity;
import net.ralrivel.project.corelib.entity.OnlineTestPlanEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IOnlineTestModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.onlinetest.view.IOnlineTestView;

/**
 * 功能：IOnlineTest Presenter层实现类
 */
public class OnlineTestPresenterImpl extends BasePresenter<IOnlineTestView> implements IOnlineTestPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Looked up once in the constructor; all three load calls go through it.
     */
    private IOnlineTestModel mOnlineTestModel;

    public OnlineTestPresenterImpl(Context context, IOnlineTestView view) {
        super(context, view);

        // The cast assumes the model stored under this key implements IOnlineTestModel; otherwise
        // construction throws ClassCastException.
        mOnlineTestModel = (IOnlineTestModel) getMvpMode("online_test_model");
    }

    /**
     * 获取考试计划
     */
    @Override
    public void loadOnlineTestPlan(Map<String, String> params) {
        // 589942 is the value handleMessage looks for in msg.arg1 to route the reply to
        // loadOnlineTestPlanData; the course and activity loads use 589943 and 589944 the same
        // way.
        mOnlineTestModel.getOnlineTestPlanData(getDefaultTag(), 589942, params, getHandler(this));
    }

    /**
     * 获取考试课程
     */
    @Override
    public void loadOnlineTestCourse(Map<String, String> params) {
        mOnlineTestModel.getOnlineTestCourseData(getDefaultTag(), 589943, params, getHandler(this));
    }

    /**
     * 获取考试活动
     */
    @Override
    public void loadOnlineTestActivity(Map<String, String> params) {
        mOnlineTestModel.getOnlineTestActivityData(getDefaultTag(), 589944, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply can arrive after the view is gone, so it is dropped here instead of reaching a
        // missing view.
        if (getView() == null) {
            return;
        }
        switch (msg.arg1) {
            case 589942:
                loadOnlineTestPlanData(msg);
                break;
            case 589943:
                loadOnlineTestCourseData(msg);
                break;
            case 589944:
                loadOnlineTestActivityData(msg);
                break;
            default:
                break;
        }
    }

    private void loadOnlineTestPlanData(Message msg) {
        // arg2 of zero means success; any other value reports failure and msg.obj is not read.
        if (msg.arg2 != 0) {
            getView().loadOnlineTestPlanDataFail();
        } else {
            ((IOnlineTestView) getView()).loadOnlineTestPlanDataSuccess((List<OnlineTestPlanEntity>) msg.obj);
        }
    }

    private void loadOnlineTestCourseData(Message msg) {
        if (msg.arg2 != 0) {
            getView().loadOnlineTestCourseDataFail();
        } else {
            ((IOnlineTestView) getView()).loadOnlineTestCourseDataSuccess((List<OnlineTestCourseEntity>) msg.obj);
        }
    }

    private void loadOnlineTestActivityData(Message msg) {
        // Closes the dialog that OnlineTestActivity.loadOnlineTestActivity opens before each
        // activity request, on success and failure alike.
        LoadingProgressDialog.cancelLoadingDialog();
        if (msg.arg2 != 0) {
            getView().loadOnlineTestActivityDataFail();
        } else {
            // trainCourseId is taken from the HashMap stored under "params" in the message data,
            // and null is passed when the bundle, map or key is missing; the view uses it to pick
            // which course receives the list.
            String trainCourseId = null;
            Bundle bundle = msg.getData();
            if (bundle != null) {
                HashMap<String, String> params = (HashMap<String, String>) bundle.get("params");
                if (params != null && !params.isEmpty() && params.containsKey("trainCourseId")) {
                    trainCourseId = params.get("trainCourseId");
                }
            }
            ((IOnlineTestView) getView()).loadOnlineTestActivityDataSuccess((List<OnlineTestActivityEntity>) msg.obj, trainCourseId);
        }
    }
}
