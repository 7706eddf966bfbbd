/*
 * MVP view contract for a question detail screen, through which a presenter delivers the question,
 * its reply page, a single refreshed reply entry, and the results of deleting, deleting a question
 * and saving a reply.
 */
package net.ralrivel.project.csu.function.askquestion.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailReplyEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

public interface IAskQuestionDetailView extends IAeduMvpView {
    void initData(AskQuestionDetailEntity questionDetailEntity);

    void initReplyData(AskQuestionDetailReplyEntity replyEntity);

    void initFail();

    void refreshReplySingleData(AskQuestionDetailReplyEntity.PaginateDataBean replyEntity);

    void onDeleteSuc(CommonEntity commonEntity);

    void onDeleteAskSuc(CommonEntity commonEntity);

    void initSaveReply(CommonEntity commonEntity);
}
