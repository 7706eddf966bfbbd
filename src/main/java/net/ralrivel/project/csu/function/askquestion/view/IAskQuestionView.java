/*
 * MVP view contract for the asking screen: the presenter supplies the category choices, reports a
 * failure, and returns the result of committing the question.
 */
package net.ralrivel.project.csu.function.askquestion.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 提问
 *
 */
public interface IAskQuestionView extends IAeduMvpView {

    void initCategoryData(List<AskQuestionCategoryEntity> categoryList);

    void initFail();

    void commitSuccess(CommonEntity entity);

}
