/*
 * Declares the splash presenter contract bound to ISplashView; init is its one startup entry
 * point.
 */
package net.ralrivel.project.csu.function.splash.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.splash.view.ISplashView;

public interface ISplashPresenter extends IAeduMvpPresenter<ISplashView, IAeduMvpModel> {
    void init();
}
