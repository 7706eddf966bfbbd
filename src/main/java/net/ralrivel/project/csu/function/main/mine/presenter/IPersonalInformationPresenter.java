/*
 * Presenter contract for the personal information screen: it binds that view to the generic model
 * type and declares one load request that takes string parameters.
 */
package net.ralrivel.project.csu.function.main.mine.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.mine.view.IPersonalInformationView;

public interface IPersonalInformationPresenter extends IAeduMvpPresenter<IPersonalInformationView,IAeduMvpModel> {
    void loadData(Map<String, String> params);
}
