/*
 * Presenter contract for the main "mine" screen: it binds that view to the generic model type and
 * declares one load request.
 */
package net.ralrivel.project.csu.function.main.mine.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.mine.view.IMineView;

public interface IMinePresenter extends IAeduMvpPresenter<IMineView,IAeduMvpModel> {

    void loadData(Map<String, String> params);
}
