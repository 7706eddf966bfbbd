/*
 * Declares two view callbacks on top of IAeduMvpView: initData, which takes an AnnouncementEntity,
 * and initFail, which takes no arguments.
 */
package net.ralrivel.project.csu.function.main.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;

/**
 * 反馈详情视图接口
 *
 */

public interface IFeedBackDetailView extends IAeduMvpView {
    void initData(AnnouncementEntity announcementEntity);
    void initFail();
}
