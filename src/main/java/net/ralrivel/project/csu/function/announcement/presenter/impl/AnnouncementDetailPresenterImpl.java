/*
 * Fetches one announcement's detail and hands the outcome to the detail view. loadData calls the
 * model looked up in the constructor and passes this presenter's handler, so the reply arrives as
 * a Message in handleMessage. handleMessage closes the loading dialog and, if the view is still
 * attached, calls initFail when arg2 is non-zero or initData with msg.obj otherwise.
 */
package net.ralrivel.project.csu.function.announcement.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AnnouncementDetailEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IAnnouncementModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.announcement.presenter.IAnnouncementDetailPresenter;
import net.ralrivel.project.csu.function.announcement.view.IAnnouncementDetailView;

/**
 * 公告详情
 *
 */

public class AnnouncementDetailPresenterImpl extends BasePresenter<IAnnouncementDetailView> implements IAnnouncementDetailPresenter, WeakReferenceHandler.IHandleMessage {

    private IAnnouncementModel mIAnnouncementModel;

    public AnnouncementDetailPresenterImpl(Context context, IAnnouncementDetailView view) {
        super(context, view);
        // The model is found by its key and cast, so construction fails if that key maps to an
        // object of another type.
        mIAnnouncementModel = (IAnnouncementModel) this.getMvpMode("announcement_model");
    }

    @Override
    public void loadData(Map<String,String> param) {
        mIAnnouncementModel.getAnnouncementDetailData(getDefaultTag(), 589833, param, this.getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() == null) {
            return;
        }
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((AnnouncementDetailEntity) msg.obj);
        }
    }

}
