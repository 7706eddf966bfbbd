/*
 * Presenter contract for the download screen: loadData requests the video list described by the
 * given parameter map for IStudyCourseDownloadView.
 */
package net.ralrivel.project.csu.function.studycourse.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.view.IStudyCourseDownloadView;

public interface IStudyCourseDownloadPresenter  extends IAeduMvpPresenter<IStudyCourseDownloadView, IAeduMvpModel>{
    /**
     *
     * 功能描述：根据条件查询视频列表数据
     *
     */
    void loadData(Map<String, String> params);
}
