/*
 * Declares the course evaluation presenter, which loads and submits an evaluation; each call takes
 * its request parameters as a string map.
 */
package net.ralrivel.project.csu.function.studycourse.courseevaluate.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.courseevaluate.view.ICourseEvaluateView;

public interface ICourseEvaluatePresenter extends IAeduMvpPresenter<ICourseEvaluateView,IAeduMvpModel> {
    void loadEvaluate(Map<String, String> params);

    void submitEvaluate(Map<String, String> params);
}
