package net.ralrivel.project.csu.function.main.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMainModel;
import net.ralrivel.project.csu.function.main.view.IMainView;

/**
 * 主界面 presenter：查询消息tab的未读数
 */
public class MainPresenterImpl extends BasePresenter<IMainView> implements IMainPresenter, WeakReferenceHandler.IHandleMessage {

    private static final int MSG_UNREAD_NUM = 0x00090201;
    private static final int TEACHER_MSG_UNREAD_NUM = 0x00090202;

    private IMainModel mIMainModel;

    public MainPresenterImpl(Context context, IMainView view) {
        super(context, view);
        mIMainModel = (IMainModel) getMvpMode(MvpModelManager.MAIN_MODEL);
    }

    @Override
    public void loadMsgUnreadNum(Map<String, String> params) {
        mIMainModel.getMessageUnreadNum(getDefaultTag(), MSG_UNREAD_NUM, params, getHandler(this));
    }

    @Override
    public void loadTeacherMsgUnreadNum(Map<String, String> params) {
        mIMainModel.getTeacherMsgUnreadNum(getDefaultTag(), TEACHER_MSG_UNREAD_NUM, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        if (msg.arg1 == MSG_UNREAD_NUM || msg.arg1 == TEACHER_MSG_UNREAD_NUM) {
            // A failed count leaves the badge as it was; only a number replaces it.
            if (msg.arg2 == 0 && msg.obj instanceof Number) {
                getView().initMsgUnreadNum(((Number) msg.obj).intValue());
            }
        }
    }
}
