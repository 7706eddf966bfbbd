/*
 * Contract for a presenter that requests the teacher's question categories, taking the query
 * parameters as a string map and serving ITeacherQuestionCategoryListView.
 */
package net.ralrivel.project.csu.function.teacher.question.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.teacher.question.view.ITeacherQuestionCategoryListView;

public interface ITeacherQuestionCategoryListPresenter extends IAeduMvpPresenter<ITeacherQuestionCategoryListView, IAeduMvpModel> {


    /**
     * 获取教师提问分类
     *
     * @param param
     */
    void getQuestionCategoryList(Map<String, String> param);
}
