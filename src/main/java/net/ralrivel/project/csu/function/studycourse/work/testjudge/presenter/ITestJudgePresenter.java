/*
 * Declares the presenter contract for the test judge screen: the view passes the answer parameters
 * and the paper type to submitWork.
 */
package net.ralrivel.project.csu.function.studycourse.work.testjudge.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.work.testjudge.view.ITestJudgeView;

public interface ITestJudgePresenter extends IAeduMvpPresenter<ITestJudgeView, IAeduMvpModel> {
    void submitWork(Map<String, String> paramMap, int testPaperType);
}
