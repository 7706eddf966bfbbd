/*
 * Presenter contract for the teacher comment screen: loadData passes request parameters on to
 * fetch the comments shown by ITeacherCommentView.
 */
package net.ralrivel.project.csu.function.studycourse.homework.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.homework.view.ITeacherCommentView;

public interface ITeacherCommentPresenter extends IAeduMvpPresenter<ITeacherCommentView, IAeduMvpModel> {
    public void loadData(Map<String, String> params);
}
