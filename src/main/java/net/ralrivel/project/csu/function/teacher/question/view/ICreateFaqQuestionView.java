/*
 * Callback contract for the create-FAQ screen: one pair of methods reports loading of the question
 * category list (data or failure), the other reports whether a submission succeeded or failed.
 */
package net.ralrivel.project.csu.function.teacher.question.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;

public interface ICreateFaqQuestionView extends IAeduMvpView{
    /**
     * 初始化数据
     * @param categoryEntities
     */
    void initCategoryData(List<AskQuestionCategoryEntity> categoryEntities);

    /**
     * 初始化数据失败时调用
     */
    void initFail();

    /**
     * 提交成功的回调
     */
    void submitSuccess();

    /**
     * 提交失败时的回调
     */
    void submitFail();
}
