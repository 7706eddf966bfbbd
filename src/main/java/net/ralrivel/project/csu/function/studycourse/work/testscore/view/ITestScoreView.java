/*
 * Callbacks the presenter uses to report whether the parse check succeeded or failed.
 */
package net.ralrivel.project.csu.function.studycourse.work.testscore.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface ITestScoreView extends IAeduMvpView {
    void checkWorkParseSuccess();

    void checkWorkParseFail();
}
