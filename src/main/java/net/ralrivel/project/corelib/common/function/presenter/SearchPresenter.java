/*
 * Search presenter that passes the context and search view straight to the base presenter and adds
 * no search behaviour of its own.
 */
package net.ralrivel.project.corelib.common.function.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.common.function.view.ISearchView;

/**
 *  搜索业务Presenter
 */

public class SearchPresenter extends BasePresenter<ISearchView> implements ISearchPresenter {

    public SearchPresenter(Context context, ISearchView searchView) {
        super(context, searchView);
    }

}
