/*
 * Callback contract for the question list screen. It has separate success and failure pairs for
 * the question list and for the count of unanswered questions, which arrives as a String rather
 * than a number, plus one callback that delivers a single FAQ question's detail and has no failure
 * counterpart.
 */
package net.ralrivel.project.csu.function.teacher.question.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;

public interface IQuestionView extends IAeduMvpView {
    /**
     * 初始化数据
     * @param entity 问题列表
     */
    void initData(AllAskQuestionListEntity entity);

    /**
     * 设置无答案问题总数
     * @param num 无答案问题总数
     */
    void initGetNoAnswerNum(String num);

    /**
     * 初始化失败时执行
     */
    void initFail();

    /**
     * 获取无答案问题总数失败时调用
     */
    void initGetNoAnswerFail();


    /**
     * 返回单个FAQ问题的内容
     * @param entity
     */
    void initSingleFaqDetail(AskQuestionDetailEntity entity);
}
