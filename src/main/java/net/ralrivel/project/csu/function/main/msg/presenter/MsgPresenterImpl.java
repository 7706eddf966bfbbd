/*
 * Sends message-list and mark-as-read requests to the model, each under its own numeric request
 * code, and routes every reply back to the view. Each load method passes its code and a handler
 * bound to this presenter. handleMessage matches arg1 against those codes and treats arg2 as the
 * status, with zero meaning success.
 */
package net.ralrivel.project.csu.function.main.msg.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeMsgEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMsgModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.main.msg.view.IMsgView;

public class MsgPresenterImpl extends BasePresenter<IMsgView> implements IMsgPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Field initializers run right after the super constructor, so the base class is already set
     * up when the model is looked up by key.
     */
    private IMsgModel mIMsgModel = (IMsgModel) getMvpMode("system_msg_model");//获取MvpModel

    public MsgPresenterImpl(Context context, IMsgView view) {
        super(context, view);
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is dismissed for every reply, even when the view is gone and nothing
        // else happens.
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() == null) return;
        // The list codes come from loadData and loadStudentData. Any nonzero arg2, here or for the
        // mark-read codes, sends the view to initFail.
        if (msg.arg1 == 589937 || msg.arg1 == 589974) {//获取列表信息
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                HomeMsgEntity entity = (HomeMsgEntity) msg.obj;
                getView().initData(entity);
            }
        }
        if (msg.arg1 == 589976 || msg.arg1 == 589977) {//更新消息为已读
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                CommonEntity commonEntity = (CommonEntity) msg.obj;
                getView().initMsgLog(commonEntity);
            }
        }
    }

    @Override
    public void loadData(Map<String, String> params) {
        mIMsgModel.getMsgData(getDefaultTag(), 589937, params, getHandler(this));
    }

    @Override
    public void loadStudentData(Map<String, String> params) {
        mIMsgModel.getStudentMsgData(getDefaultTag(), 589974, params, getHandler(this));
    }

    @Override
    public void loadStudentLog(Map<String, String> params) {
        mIMsgModel.loadStudentLog(getDefaultTag(),589976,params,getHandler(this));
    }

    @Override
    public void loadTutorLog(Map<String, String> params) {
        mIMsgModel.loadTutorLog(getDefaultTag(),589977,params,getHandler(this));
    }
}
