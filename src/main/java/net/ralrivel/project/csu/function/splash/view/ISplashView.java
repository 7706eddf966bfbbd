/*
 * Declares the callbacks the splash presenter drives: two update-dialog variants and initView,
 * which continues startup.
 */
package net.ralrivel.project.csu.function.splash.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;

public interface ISplashView extends IAeduMvpView {
    void showVersionUpdateDialog(ApkVersionEntity entity);

    void showVersionForceUpdateDialog(ApkVersionEntity entity);

    void initView();
}
