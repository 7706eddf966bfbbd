/*
 * Presenter for the cache settings screen; it only attaches the context and view to the base
 * presenter and adds no requests or message handling.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.ISettingCachePresenter;
import net.ralrivel.project.csu.function.main.mine.view.ISettingCacheView;

public class SettingCachePresenterImpl extends BasePresenter<ISettingCacheView> implements ISettingCachePresenter{

    /**
     * Unlike the other presenters, this one looks up no model.
     */
    public SettingCachePresenterImpl(Context context, ISettingCacheView iView) {
        super(context, iView);
    }
}
