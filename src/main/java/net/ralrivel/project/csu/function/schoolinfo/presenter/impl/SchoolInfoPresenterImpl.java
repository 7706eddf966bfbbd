/*
 * Loads academic information through the model registered as "school_info_model" and hands it to
 * the view. loadData starts the model request with a handler obtained for this presenter, and
 * handleMessage turns each result message into either initData or initFail. Once the view is gone,
 * results are dropped.
 */
package net.ralrivel.project.csu.function.schoolinfo.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SchoolInfoEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISchoolInfoModel;
import net.ralrivel.project.csu.function.schoolinfo.presenter.ISchoolInfoPresenter;
import net.ralrivel.project.csu.function.schoolinfo.view.ISchoolInfoView;

/**
 * 教务信息获取presenter实现类
 */

public class SchoolInfoPresenterImpl extends BasePresenter<ISchoolInfoView> implements ISchoolInfoPresenter, WeakReferenceHandler.IHandleMessage {

    private ISchoolInfoModel mISchoolInfoModel;

    public SchoolInfoPresenterImpl(Context context, ISchoolInfoView view) {
        super(context, view);
        // The model is looked up once here, and loadData calls it without a null check.
        mISchoolInfoModel = (ISchoolInfoModel) getMvpMode("school_info_model");
    }

    @Override
    public void handleMessage(Message msg) {
        // A result can arrive after the view has been released, so it is ignored then.
        if (getView() == null) {
            return;
        }
        // A nonzero arg2 marks a failure; otherwise obj is cast to the entity, which may be null.
        if (0 != msg.arg2) {
            getView().initFail();
        } else {
            getView().initData((SchoolInfoEntity) msg.obj);
        }
    }

    @Override
    public void loadData(Map<String, String> params) {
        mISchoolInfoModel.getSchoolInfoData(getDefaultTag(), 589877,params,getHandler(this));
    }

}
