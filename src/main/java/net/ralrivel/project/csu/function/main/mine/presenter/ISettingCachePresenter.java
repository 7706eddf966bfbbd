/*
 * Presenter contract for the cache settings screen: it declares no methods of its own and only
 * fixes the view and model types.
 */
package net.ralrivel.project.csu.function.main.mine.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.mine.view.ISettingCacheView;

public interface ISettingCachePresenter extends IAeduMvpPresenter<ISettingCacheView,IAeduMvpModel> {
}
