package net.ralrivel.project.csu.function.main.home.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.csu.function.main.home.view.IHomeView;

/**
 * 学生首页 presenter：查询未读公告数
 */
public class HomePresenterImpl extends BasePresenter<IHomeView> implements IHomePresenter, WeakReferenceHandler.IHandleMessage {

    private static final int ANNOUNCEMENT_UNREAD_NUM = 0x00090203;

    private IHomeModel mIHomeModel;

    public HomePresenterImpl(Context context, IHomeView view) {
        super(context, view);
        mIHomeModel = (IHomeModel) getMvpMode(MvpModelManager.HOME_MODEL);
    }

    @Override
    public void loadAnnouncementUnreadNum(Map<String, String> params) {
        mIHomeModel.getAnnouncementUnreadNum(getDefaultTag(), ANNOUNCEMENT_UNREAD_NUM, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        if (msg.arg1 == ANNOUNCEMENT_UNREAD_NUM && msg.arg2 == 0 && msg.obj instanceof Number) {
            getView().initAnnouncementUnreadNum(((Number) msg.obj).intValue());
        }
    }
}
