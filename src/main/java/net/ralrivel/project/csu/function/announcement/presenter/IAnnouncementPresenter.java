/*
 * Contract for the announcement list presenter: loadData fetches a page of announcements,
 * loadAnnouncementRecord is sent for an unread item before its detail opens, and results reach
 * IAnnouncementView.
 */
package net.ralrivel.project.csu.function.announcement.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.announcement.view.IAnnouncementView;

/**
 * 公告
 *
 */

public interface IAnnouncementPresenter extends IAeduMvpPresenter<IAnnouncementView, IAeduMvpModel> {

    void loadData(Map<String, String> param);

    void loadAnnouncementRecord(Map<String, String> param);


}
