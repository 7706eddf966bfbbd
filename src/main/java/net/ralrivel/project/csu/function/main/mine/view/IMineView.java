/*
 * Declares two view callbacks on top of IAeduMvpView: initData, which takes an AnnouncementEntity,
 * and the argument-free initFail.
 */
package net.ralrivel.project.csu.function.main.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;

/**
 * 我的视图接口
 *
 */

public interface IMineView extends IAeduMvpView {
    void initData(AnnouncementEntity announcementEntity);
    void initFail();
}
