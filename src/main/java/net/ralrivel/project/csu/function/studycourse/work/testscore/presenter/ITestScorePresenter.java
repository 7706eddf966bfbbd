/*
 * Presenter contract for the score screen: one call that asks the model to check the paper's
 * parse, passing request parameters and the test paper type.
 */
package net.ralrivel.project.csu.function.studycourse.work.testscore.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.work.testscore.view.ITestScoreView;

public interface ITestScorePresenter extends IAeduMvpPresenter<ITestScoreView, IAeduMvpModel> {

    void checkWorkParse(Map<String,String> params , int testPaperType);
}
