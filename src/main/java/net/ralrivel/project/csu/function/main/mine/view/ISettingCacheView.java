package net.ralrivel.project.csu.function.main.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 设置缓存视图接口
 *
 */

public interface ISettingCacheView extends IAeduMvpView {
}
