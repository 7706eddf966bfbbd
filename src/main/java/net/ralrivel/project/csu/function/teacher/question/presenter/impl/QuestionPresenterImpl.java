/*
 * Loads data for the teacher's question home screen: four question lists, one FAQ detail and the
 * count of unanswered questions. Each public method sends one request through the question model
 * with its own code, and handleMessage later routes the reply by that code in msg.arg1. A nonzero
 * msg.arg2 counts as failure and goes to initFail, or to initGetNoAnswerFail for the count;
 * otherwise msg.obj is cast to the type the view method expects. Replies that arrive after the
 * view is gone are ignored.
 */
package net.ralrivel.project.csu.function.teacher.question.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IQuestionModel;
import net.ralrivel.project.csu.function.teacher.question.presenter.IQuestionPresenter;
import net.ralrivel.project.csu.function.teacher.question.view.IQuestionView;

/**
 * 问题首页Presenter处理类
 */
public class QuestionPresenterImpl extends BasePresenter<IQuestionView> implements IQuestionPresenter, WeakReferenceHandler.IHandleMessage {
    //问题MVP模块引用
    private IQuestionModel mIQuestionModel;

    public QuestionPresenterImpl(Context context, IQuestionView view) {
        super(context, view);
        // Same "teacher.question" model key as the FAQ form presenter, so both use one model.
        mIQuestionModel = (IQuestionModel) getMvpMode("teacher.question");
    }

    /**
     * 全部问题列表
     * @param params
     */
    @Override
    public void getAllQuestionList(Map<String, String> params) {
        // All four list requests share the reply type AllAskQuestionListEntity and the view method
        // initData, so the callback alone does not tell the view which list arrived.
        mIQuestionModel.getAllAskList(getDefaultTag(), 0x00090083, params, getHandler(this));
    }

    /**
     * 我的问题列表
     * @param params
     */
    @Override
    public void getMyAskList(Map<String, String> params) {
        mIQuestionModel.getMyAskList(getDefaultTag(), 0x00090084, params, getHandler(this));
    }

    /**
     * 热门问题列表
     * @param params
     */
    @Override
    public void getFaqList(Map<String, String> params) {
        mIQuestionModel.getFaqList(getDefaultTag(), 0x00090085, params, getHandler(this));
    }

    /**
     * 谁没回答
     * @param params
     */
    @Override
    public void getNoAnswerList(Map<String, String> params) {
        mIQuestionModel.getNoAnswerList(getDefaultTag(), 0x00090086, params, getHandler(this));
    }

    /**
     * 老师FAQ详情
     * @param params
     */
    @Override
    public void getTeaFaqDetail(Map<String, String> params) {
        // The reply is cast to AskQuestionDetailEntity and goes to initSingleFaqDetail.
        mIQuestionModel.getTeaFaqDetail(getDefaultTag(), 0x00090089, params, getHandler(this));
    }

    /**
     * 获取待回答数量
     * @param params
     */
    @Override
    public void getNoAnswerNum(Map<String, String> params) {
        // The count arrives as a String in msg.obj and goes to initGetNoAnswerNum.
        mIQuestionModel.getNoAnswerNum(getDefaultTag(), 0x00090116, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        // Codes without a case fall to default and are ignored.
        switch (msg.arg1) {

            //全部问题
            case 0x00090083:
                if (msg.arg2 != 0) {
                    getView().initFail();
                    return;
                }
                ((IQuestionView)getView()).initData((AllAskQuestionListEntity) msg.obj);
                break;

            //我的问题
            case 0x00090084:
                if (msg.arg2 != 0) {
                    getView().initFail();
                    return;
                }
                ((IQuestionView)getView()).initData((AllAskQuestionListEntity) msg.obj);
                break;

            //热门问题
            case 0x00090085:
                if (msg.arg2 != 0) {
                    getView().initFail();
                    return;
                }
                ((IQuestionView)getView()).initData((AllAskQuestionListEntity) msg.obj);
                break;

            //谁没回答
            case 0x00090086:
                if (msg.arg2 != 0) {
                    getView().initFail();
                    return;
                }
                ((IQuestionView)getView()).initData((AllAskQuestionListEntity) msg.obj);
                break;

            //老师单个faq详情
            case 0x00090089:
                if (msg.arg2 != 0) {
                    getView().initFail();
                    return;
                }
                ((IQuestionView)getView()).initSingleFaqDetail((AskQuestionDetailEntity) msg.obj);
                break;

            //待回答数量
            case 0x00090116:
                // Failure of the count has its own callback, so it does not trigger the lists'
                // initFail.
                if (msg.arg2 != 0) {
                    getView().initGetNoAnswerFail();
                    return;
                }
                ((IQuestionView)getView()).initGetNoAnswerNum((String) msg.obj);
                break;

            default:
                break;
        }
    }
}
