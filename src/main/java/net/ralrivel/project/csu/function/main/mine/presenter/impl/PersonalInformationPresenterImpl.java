/*
 * Backs the personal information screen in two ways: it loads the user's profile through the
 * shared mine model and reports it to the view, and it builds the fixed option lists used by
 * single-choice pickers. loadData and handleMessage form the request and reply path, where the
 * reply payload is a SchoolInfoEntity. The three list builders need no network and create a fresh
 * list on each call, pairing a string id with a display label.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.entity.SchoolInfoEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMineModel;
import net.ralrivel.project.corelib.widget.pickerview.picker.single.model.SingleModel;
import net.ralrivel.project.csu.function.main.mine.presenter.IPersonalInformationPresenter;
import net.ralrivel.project.csu.function.main.mine.view.IPersonalInformationView;

public class PersonalInformationPresenterImpl extends BasePresenter<IPersonalInformationView> implements IPersonalInformationPresenter,WeakReferenceHandler.IHandleMessage {

    /**
     * Resolved from the key "mine_model" in the constructor and used only by loadData.
     */
    private IMineModel mIMineModel;
    private Context mContext;
    public PersonalInformationPresenterImpl(Context context, IPersonalInformationView iView) {
        super(context, iView);
        // The context passed in is also kept in this field.
        mContext = context;
        mIMineModel = (IMineModel) getMvpMode("mine_model");
    }

    @Override
    public void handleMessage(Message msg) {
        // When getView returns null, the reply is dropped.
        if (getView() == null) {
            return;
        }
        // A nonzero arg2 means failure; zero means obj is cast to SchoolInfoEntity, and a payload
        // of another type throws ClassCastException.
        if (msg.arg2 != 0) {
            getView().initFail();
        } else {
            getView().initData((SchoolInfoEntity) msg.obj);
        }
    }

    @Override
    public void loadData(Map<String, String> params) {
        // The request uses code 589878 with the default tag, and the reply returns through this
        // presenter's handler.
        mIMineModel.getPersonalInformationData(getDefaultTag(), 589878, params,getHandler(this));
    }

    /**
     * Builds eleven options whose id is the array index plus one, so id "1" labels
     * Contants.INDUSTRY[0] and id "11" labels Contants.INDUSTRY[10]; INDUSTRY needs at least
     * eleven entries, or this throws ArrayIndexOutOfBoundsException.
     */
    public List<SingleModel> getIndustryData(){
        List<SingleModel> dataList = new ArrayList<>();
        dataList.add(new SingleModel("1",Contants.INDUSTRY[0]));
        dataList.add(new SingleModel("2",Contants.INDUSTRY[1]));
        dataList.add(new SingleModel("3",Contants.INDUSTRY[2]));
        dataList.add(new SingleModel("4",Contants.INDUSTRY[3]));
        dataList.add(new SingleModel("5",Contants.INDUSTRY[4]));
        dataList.add(new SingleModel("6",Contants.INDUSTRY[5]));
        dataList.add(new SingleModel("7",Contants.INDUSTRY[6]));
        dataList.add(new SingleModel("8",Contants.INDUSTRY[7]));
        dataList.add(new SingleModel("9",Contants.INDUSTRY[8]));
        dataList.add(new SingleModel("10",Contants.INDUSTRY[9]));
        dataList.add(new SingleModel("11",Contants.INDUSTRY[10]));
        return dataList;
    }

    /**
     * Three fixed marital-status options with ids "1" to "3"; the id, not the label, is what
     * identifies a choice.
     */
    public List<SingleModel> getMarriageData(){
        List<SingleModel> dataList = new ArrayList<>();
        dataList.add(new SingleModel("1","已婚"));
        dataList.add(new SingleModel("2","未婚"));
        dataList.add(new SingleModel("3","保密"));
        return dataList;
    }

    /**
     * Three fixed sex options with ids "1" to "3"; id "3" uses the same undisclosed label as the
     * marriage list.
     */
    public List<SingleModel> getSexData(){
        List<SingleModel> dataList = new ArrayList<>();
        dataList.add(new SingleModel("1","男"));
        dataList.add(new SingleModel("2","女"));
        dataList.add(new SingleModel("3","保密"));
        return dataList;
    }
}
