/*
 * Presenter contract for the question detail screen, tied to IAskQuestionDetailView and the base
 * model. Nearly every operation takes a map of string request parameters: loading details, replies
 * and lists, and deleting questions, replies or FAQ entries, with Study and Tea variants as named.
 */
package net.ralrivel.project.csu.function.askquestion.presenter;

import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionDetailView;

public interface IAskQuestionDetailPresenter extends IAeduMvpPresenter<IAskQuestionDetailView, IAeduMvpModel> {
    void onLoadAskDetail(Map<String, String> params);

    void onLoadReply(Map<String, String> params);

    void onLoadReplySingleData(Map<String, String> params);

    void onLoadTeaAskList(Map<String, String> params);

    void onLoadFaqDetail(Map<String, String> params);

    void onTeacherLoadReply(Map<String, String> params);

    void onLoadTeaFaqList(Map<String, String> params);

    void deleteTeaAsk(Map<String, String> params);

    void deleteAsk(Map<String, String> params);

    void deleteTeaFaq(Map<String, String> params);

    void onStudyLoadFaqDetail(Map<String, String> params);

    void onStudyLoadReply(Map<String, String> params);

    void onStudySaveReply(Map<String, String> params);

    void onStudyDeleteTeaReply(Map<String, String> params);

    void onStudyDeleteReply(Map<String, String> params);

    void onLoadStudyAskDetail(Map<String, String> params);

    /**
     * Unlike the others, this call takes the reply's fields directly: a single attachment, an
     * attachment list, title, content, category id, ask id and two boolean flags.
     */
    void onStudyCommitReply(HomeworkAttachEntity attach, List<HomeworkAttachEntity> attachList, String title, String content, String categoryId, boolean isPublic, boolean isAnonymity, String askId);
}
