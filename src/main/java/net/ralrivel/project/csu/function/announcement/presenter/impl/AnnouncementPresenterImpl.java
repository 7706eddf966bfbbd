/*
 * Runs the two requests of the announcement list screen and routes each reply to the view. Both
 * calls use the same model and the same handler, so handleMessage tells the replies apart by
 * msg.arg1, which carries the number passed with the request. A non-zero arg2 means failure.
 */
package net.ralrivel.project.csu.function.announcement.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IAnnouncementModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.announcement.presenter.IAnnouncementPresenter;
import net.ralrivel.project.csu.function.announcement.view.IAnnouncementView;

/**
 * 公告
 *
 */

public class AnnouncementPresenterImpl extends BasePresenter<IAnnouncementView> implements IAnnouncementPresenter, WeakReferenceHandler.IHandleMessage {

    private IAnnouncementModel mIAnnouncementModel;

    public AnnouncementPresenterImpl(Context context, IAnnouncementView view) {
        super(context, view);
        mIAnnouncementModel = (IAnnouncementModel) this.getMvpMode("announcement_model");
    }

    @Override
    public void loadData(Map<String, String> param) {
        mIAnnouncementModel.getAnnouncementData(getDefaultTag(), 589832, param, this.getHandler(this));
    }

    @Override
    public void loadAnnouncementRecord(Map<String, String> param) {
        mIAnnouncementModel.loadAnnouncementRecord(getDefaultTag(), 590087, param, this.getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is closed before the view check, so it does not stay up after the view is
        // gone; a reply with any other arg1 only closes the dialog.
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() == null) {
            return;
        }
        if (589832 == msg.arg1) {
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                getView().initData((AnnouncementEntity) msg.obj);
            }
        }
        // These are two separate ifs, not else-if, and both request kinds report failure through
        // the same initFail, so the view cannot tell a failed record from a failed page.
        if (590087 == msg.arg1) {
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                getView().initRecordData((CommonEntity) msg.obj);
            }

        }
    }

}
