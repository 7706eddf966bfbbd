/*
 * Presenter contract for the settings screen: it declares no methods and only fixes the view and
 * model types.
 */
package net.ralrivel.project.csu.function.main.mine.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.mine.view.ISettingView;

public interface ISettingPresenter extends IAeduMvpPresenter<ISettingView,IAeduMvpModel> {
}
