/*
 * Presenter contract for the compose screen bound to IAskQuestionView. Three calls submit a
 * question or reply from raw fields: a type string, one attachment plus an attachment list, title,
 * content, and public and anonymity flags. editAsk and editReply also take a category id and an
 * ask id. loadCategoryData fetches categories from request parameters.
 */
package net.ralrivel.project.csu.function.askquestion.presenter;

import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionView;

public interface IAskQuestionPresenter extends IAeduMvpPresenter<IAskQuestionView, IAeduMvpModel> {
    void editAsk(String type, HomeworkAttachEntity attach, List<HomeworkAttachEntity> attachList, String title, String content, boolean isPublic, boolean isAnonymity, String categoryId, String askId);

    void commitAskData(String type, HomeworkAttachEntity attach, List<HomeworkAttachEntity> attachList, String title, String content, boolean isPublic, boolean isAnonymity);

    void editReply(String type, HomeworkAttachEntity attach, List<HomeworkAttachEntity> attachList, String title, String content, boolean isPublic, boolean isAnonymity, String categoryId, String askId);

    void loadCategoryData(Map<String, String> params);
}
