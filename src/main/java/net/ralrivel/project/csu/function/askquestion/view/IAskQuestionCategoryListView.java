/*
 * MVP view contract for a question category list screen: a presenter hands over the loaded
 * categories or reports a load failure.
 */
package net.ralrivel.project.csu.function.askquestion.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;

/**
 * 问题分类列表页
 *
 */
public interface IAskQuestionCategoryListView extends IAeduMvpView {
    void initData(List<AskQuestionCategoryEntity> categoryList);

    void initFail();
}
