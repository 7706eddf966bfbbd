package net.ralrivel.project.csu.function.teacher.question.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.teacher.question.view.IQuestionView;

/**
 * Presenter for the teacher question lists; each call takes its request parameters as a string
 * map.
 */
public interface IQuestionPresenter extends IAeduMvpPresenter<IQuestionView,IAeduMvpModel> {

    /**
     * 根据课程id或者提问状态获取问题列表
     * @param map
     */
    void getFaqList(Map<String, String> map);

    /**
     * 问答圈【全部提问】
     * @param map
     */
    void getAllQuestionList(Map<String, String> map);

    /**
     * 问答圈【我的提问】
     * @param map
     */
    void getMyAskList(Map<String, String> map);

    /**
     * 获取提问详情
     * @param map
     */
    void getTeaFaqDetail(Map<String, String> map);
    /**
     * 问答圈【未回复】
     * @param map
     */
    void getNoAnswerList(Map<String, String> map);

    /**
     * 问答圈【未回复】
     * 个数
     * @param map
     */
    void getNoAnswerNum(Map<String, String> map);
}
