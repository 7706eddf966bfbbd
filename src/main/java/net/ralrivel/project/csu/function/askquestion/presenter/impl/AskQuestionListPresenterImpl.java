/*
 * Loads the question board's lists (all questions, my questions, FAQs, my answers, in two
 * variants), deletes a question and fetches one question's detail, all through the shared
 * ask-question model. Each request method passes its params, its own request code and a handler
 * bound to this presenter. handleMessage matches the code in arg1, and any nonzero arg2 means
 * failure. All eight list codes deliver an AllAskQuestionListEntity to the same initData call. The
 * view cannot tell which list a result came from.
 */
package net.ralrivel.project.csu.function.askquestion.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionDetailEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IAskQuestionModel;
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionListPresenter;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionListView;

/**
 * 问题模块
 * 功能描述：问答板块列表相关接口
 */
public class AskQuestionListPresenterImpl extends BasePresenter<IAskQuestionListView>
        implements IAskQuestionListPresenter, WeakReferenceHandler.IHandleMessage {

    private IAskQuestionModel mIAskQuestionModel;

    public AskQuestionListPresenterImpl(Context context, IAskQuestionListView view) {
        super(context, view);
        // The model is fetched by the key "ask_question_model", the same key the detail presenter
        // uses.
        mIAskQuestionModel = (IAskQuestionModel) getMvpMode("ask_question_model");
    }

    //    问答板块列表
    @Override
    public void getAskQuestionList(Map<String, String> params) {
        // Each list method below uses a distinct code, and every one of those codes is listed in
        // the first branch of handleMessage.
        mIAskQuestionModel.getAllAskList(getDefaultTag(), 590102, params, getHandler(this));
    }

    //  问题板块我的提问
    @Override
    public void getMyAskList(Map<String, String> params) {
        mIAskQuestionModel.getMyAskList(getDefaultTag(), 589847, params, getHandler(this));
    }

    //    FAQ列表
    @Override
    public void getFAQList(Map<String, String> params) {
        mIAskQuestionModel.getFaqList(getDefaultTag(), 589849, params, getHandler(this));
    }

    //    我要回答
    @Override
    public void getMyAnswer(Map<String, String> params) {
        mIAskQuestionModel.getMyAnswer(getDefaultTag(), 589848, params, getHandler(this));
    }

    /***
     * 课内并肩-问题列表
     * @param params
     */
    @Override
    public void getStudyAskQuestionList(Map<String, String> params) {
        mIAskQuestionModel.getStudyAllAskList(getDefaultTag(), 589860, params, getHandler(this));
    }

    /***
     * 我要提问-问题列表
     * @param params
     */
    @Override
    public void getStudyMyAskList(Map<String, String> params) {
        mIAskQuestionModel.getStudyMyAskList(getDefaultTag(), 589861, params, getHandler(this));
    }

    /**
     * 课内并肩FAQ 问答列表
     *
     * @param params
     */
    @Override
    public void getStudyFAQList(Map<String, String> params) {
        mIAskQuestionModel.getStudyFaqList(getDefaultTag(), 589863, params, getHandler(this));
    }


    /***
     * 课内并肩-我要回答
     * @param params
     */
    @Override
    public void getStudyMyAnswer(Map<String, String> params) {
        mIAskQuestionModel.getStudyMyAnswer(getDefaultTag(), 589862, params, getHandler(this));
    }

    //   删除提问
    @Override
    public void deleteAsk(Map<String, String> params) {
        // Its code is handled apart from the lists, and its result is reported through
        // onDeleteSuc.
        mIAskQuestionModel.deleteAsk(getDefaultTag(), 589875, params, getHandler(this));
    }

    /***
     * 课内并肩-查看问题详情
     * @param params
     */
    @Override
    public void getStudyAskDetail(Map<String, String> params) {
        // Its result is given to getStudyDetail, not to initData, so the view can open the detail
        // separately from refreshing the list.
        mIAskQuestionModel.getStudyAskDetail(getDefaultTag(), 589864, params, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after the view has gone are dropped.
        if (getView() == null) {
            return;
        }
        // Adding a list request means adding its code here as well. Otherwise its result is
        // ignored.
        if (msg.arg1 == 590102 || msg.arg1 == 589847
                || msg.arg1 == 589849 || msg.arg1 == 589848
                || msg.arg1 == 589860 || msg.arg1 == 589861
                || msg.arg1 == 589863 || msg.arg1 == 589862) {//加载问题列表结果
            // On failure initFail is called, and on success msg.obj is cast to the list entity.
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                AllAskQuestionListEntity entity = (AllAskQuestionListEntity) msg.obj;
                getView().initData(entity);
            }

        } else if (msg.arg1 == 589875) {
            // A nonzero arg2 reports initFail. On success the CommonEntity result goes to the
            // view.
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                CommonEntity commonEntity = (CommonEntity) msg.obj;
                getView().onDeleteSuc(commonEntity);
            }
        } else if (msg.arg1 == 589864) {
            // On success msg.obj must be an AskQuestionDetailEntity.
            if (msg.arg2 != 0) {
                getView().initFail();
            } else {
                AskQuestionDetailEntity entity = (AskQuestionDetailEntity) msg.obj;
                getView().getStudyDetail(entity);
            }

        }
    }
}
