/*
 * Declares the presenter contract for academic information: callers pass request parameters to
 * loadData, and results are delivered to an ISchoolInfoView.
 */
package net.ralrivel.project.csu.function.schoolinfo.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.schoolinfo.view.ISchoolInfoView;

/**
 * 教务信息获取presenter
 */

public interface ISchoolInfoPresenter extends IAeduMvpPresenter<ISchoolInfoView, IAeduMvpModel> {

    void loadData(Map<String, String> params);
}
