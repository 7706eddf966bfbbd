/*
 * Presenter contract binding the category list view to the base model, with one call that loads
 * categories from string request parameters.
 */
package net.ralrivel.project.csu.function.askquestion.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionCategoryListView;

public interface IAskQuestionCategoryListPresenter extends IAeduMvpPresenter<IAskQuestionCategoryListView, IAeduMvpModel> {
    void loadCategoryList(Map<String, String> params);
}
