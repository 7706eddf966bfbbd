package net.ralrivel.project.csu.function.teacher.question.presenter;

import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.function.teacher.question.view.ICreateFaqQuestionView;

/**
 * 提问
 */

public interface ICreateFaqQuestionPresenter extends IAeduMvpPresenter<ICreateFaqQuestionView,IAeduMvpModel>{
    /**
     * 获取所有分类以及类别
     * @param map
     */
    void getQuestionCategoryList(Map<String, String> map);

    /**
     * 创建提问
     * @param param
     * @param faqImages
     * @param faqVideo
     * @param faqAudio
     * @param faqFile
     */
    void submitFaq(Map<String, String> param, List<HomeworkAttachEntity> faqImages, List<HomeworkAttachEntity> faqVideo, HomeworkAttachEntity faqAudio, HomeworkAttachEntity faqFile, List<AskQuestionListItemEntity> itemList, List<AskQuestionListItemEntity> clauseList);

    /**
     * 编辑提问
     * @param param
     * @param faqImages
     * @param faqVideo
     * @param faqAudio
     * @param faqFile
     * @param faqId
     */
    void submitEditFaq(Map<String, String> param, List<HomeworkAttachEntity> faqImages, List<HomeworkAttachEntity> faqVideo, HomeworkAttachEntity faqAudio, HomeworkAttachEntity faqFile, int faqId);
}
