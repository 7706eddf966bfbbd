/*
 * Callbacks from the list presenter: initData receives a page of announcements, initRecordData
 * receives the reply to a read record, and initFail reports either request's failure.
 */
package net.ralrivel.project.csu.function.announcement.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 公告
 *
 */

public interface IAnnouncementView extends IAeduMvpView {

    /**
     * 初始化视图
     */
    void initData(AnnouncementEntity announcement);
    void initFail();
    void initRecordData(CommonEntity commonEntity);

}
