/*
 * Declares two view callbacks on top of IAeduMvpView: initData, which takes a
 * CurrentVersionEntity, and initFail, which takes no arguments.
 */
package net.ralrivel.project.csu.function.main.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CurrentVersionEntity;

/**
 * 设置关于视图接口
 *
 */

public interface ISettingAboutView extends IAeduMvpView {
    void initData(CurrentVersionEntity currentVersion);
    void initFail();
}
