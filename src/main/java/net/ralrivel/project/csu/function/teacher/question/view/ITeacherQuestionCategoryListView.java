/*
 * Callback contract for the teacher's question category list: the caller either hands over the
 * list of categories or signals through initFail that loading them failed.
 */
package net.ralrivel.project.csu.function.teacher.question.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;

public interface ITeacherQuestionCategoryListView extends IAeduMvpView {

    /**
     * 初始化数据
     * @param categoryList 分类列表
     */
    void initData(List<AskQuestionCategoryEntity> categoryList);

    /**
     * 初始化数据失败
     */
    void initFail();
}
