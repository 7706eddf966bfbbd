/*
 * Contract for the announcement detail screen's presenter: loadData takes the request parameters,
 * and the result goes to an IAnnouncementDetailView instead of being returned.
 */
package net.ralrivel.project.csu.function.announcement.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.announcement.view.IAnnouncementDetailView;

/**
 * 公告详情
 *
 */

public interface IAnnouncementDetailPresenter extends IAeduMvpPresenter<IAnnouncementDetailView, IAeduMvpModel> {

    void loadData(Map<String, String> param);

}
