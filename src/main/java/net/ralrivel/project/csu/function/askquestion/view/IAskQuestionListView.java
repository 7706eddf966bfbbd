/*
 * MVP view contract for a question list screen: the presenter passes the loaded list, a load
 * failure, a fetched question detail, and a delete result.
 */
package net.ralrivel.project.csu.function.askquestion.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 问题列表
 *
 */
public interface IAskQuestionListView extends IAeduMvpView {
    void initData(AllAskQuestionListEntity askQuestionList);

    void initFail();

    void getStudyDetail(AskQuestionDetailEntity askQuestionDetailEntity);

    void onDeleteSuc(CommonEntity commonEntity);
}
