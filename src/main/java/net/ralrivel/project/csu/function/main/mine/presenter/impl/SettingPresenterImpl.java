/*
 * Presenter for the settings screen; it only passes the context and view to the base presenter and
 * defines no behaviour of its own.
 */
package net.ralrivel.project.csu.function.main.mine.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.ISettingPresenter;
import net.ralrivel.project.csu.function.main.mine.view.ISettingView;

public class SettingPresenterImpl extends BasePresenter<ISettingView> implements ISettingPresenter{

    /**
     * No model lookup or handler is set up here.
     */
    public SettingPresenterImpl(Context context, ISettingView iView) {
        super(context, iView);
    }
}
