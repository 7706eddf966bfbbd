/*
 * Presenter contract for list screens bound to IAskQuestionListView. Each method takes string
 * request parameters and fetches one kind of list (questions, FAQ, own questions, own answers),
 * with a Study variant for each, plus a detail load and a delete.
 */
package net.ralrivel.project.csu.function.askquestion.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionListView;

public interface IAskQuestionListPresenter extends IAeduMvpPresenter<IAskQuestionListView, IAeduMvpModel> {
    void getAskQuestionList(Map<String, String> params);

    void getStudyAskQuestionList(Map<String, String> params);

    void getFAQList(Map<String, String> params);

    void getStudyFAQList(Map<String, String> params);


    void getMyAskList(Map<String, String> params);

    void getStudyMyAskList(Map<String, String> params);

    void getMyAnswer(Map<String, String> params);

    void getStudyMyAnswer(Map<String, String> params);

    void getStudyAskDetail(Map<String, String> params);

    void deleteAsk(Map<String, String> params);
}
