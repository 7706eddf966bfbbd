/*
 * Declares the search presenter contract, tying it to the search view with the generic base model
 * type.
 */
package net.ralrivel.project.corelib.common.function.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.common.function.view.ISearchView;

public interface ISearchPresenter extends IAeduMvpPresenter<ISearchView, IAeduMvpModel> {
}
