/*
 * Presenter contract for the feedback form screen: it binds that view to the generic model type,
 * and callers pass the form fields as a string map.
 */
package net.ralrivel.project.csu.function.main.mine.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.mine.view.ICreateFeedBackView;

public interface ICreateFeedBackPresenter extends IAeduMvpPresenter<ICreateFeedBackView,IAeduMvpModel> {
    void submitFeedBack(Map<String, String> params);
}
