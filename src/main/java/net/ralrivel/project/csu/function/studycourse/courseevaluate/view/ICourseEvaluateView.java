/*
 * Callbacks a course evaluation screen implements so its presenter can report how loading an
 * existing course version evaluation went, and how submitting a new one went.
 */
package net.ralrivel.project.csu.function.studycourse.courseevaluate.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseVersionEvaluateEntity;

public interface ICourseEvaluateView extends IAeduMvpView{
    /**
     * 加载课程版本评价成功
     * @param data
     */
    void loadEvaluateSuccess(CourseVersionEvaluateEntity data);

    /**
     * 加载课程版本评价失败
     */
    void loadEvaluateFail();

    /**
     * 提交课程版本评价成功
     */
    void submitEvaluateSuccess();

    /**
     * 提交课程版本评价失败
     */
    void submitEvaluateFail();

}
