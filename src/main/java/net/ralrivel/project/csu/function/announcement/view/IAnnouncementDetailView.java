/*
 * Callbacks from the detail presenter: initData receives the fetched detail on success, and
 * initFail is called when the reply reports failure.
 */
package net.ralrivel.project.csu.function.announcement.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AnnouncementDetailEntity;

/**
 * 公告详情
 *
 */

public interface IAnnouncementDetailView extends IAeduMvpView {

    /**
     * 初始化视图
     */
    void initData(AnnouncementDetailEntity announcement);

    void initFail();
}
