/*
 * Presenter contract for the feedback detail screen: it binds that view to the generic model type
 * and declares one load request that takes string parameters.
 */
package net.ralrivel.project.csu.function.main.mine.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.mine.view.IFeedBackDetailView;

public interface IFeedBackDetailPresenter extends IAeduMvpPresenter<IFeedBackDetailView, IAeduMvpModel> {
    void loadData(Map<String, String> params);
}
