/*
 * Callbacks the presenter invokes once a submit finishes: the parsed result on success, or a bare
 * failure signal.
 */
package net.ralrivel.project.csu.function.studycourse.work.testjudge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;

public interface ITestJudgeView extends IAeduMvpView {
    void submitWorkDataSuccess(SubmitWorkDataEntity data);

    void submitWorkDataFail();
}
