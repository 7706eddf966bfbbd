package net.ralrivel.project.csu.function.main.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 设置视图接口
 *
 */

public interface ISettingView extends IAeduMvpView {
}
