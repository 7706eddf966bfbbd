/*
 * Presenter for a discussion detail screen: it fetches the discussion content and its comment
 * list, and saves new comments, through the model registered as "discuss_model". Each request
 * passes its own integer code and a handler that calls back into handleMessage. handleMessage
 * picks the request by msg.arg1 and reports success or failure to the view.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.DiscussCommentEntity;
import net.ralrivel.project.corelib.entity.DiscussContentEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IDiscussModel;
import net.ralrivel.project.csu.function.studycourse.discuss.view.IDiscussDetailView;

public class DiscussDetailPresenterImpl extends BasePresenter<IDiscussDetailView> implements IDiscussDetailPresenter, WeakReferenceHandler.IHandleMessage{

    private IDiscussModel mDiscussModel;

    public DiscussDetailPresenterImpl(Context context, IDiscussDetailView view) {
        super(context, view);
        // The lookup result is cast without a check, so the model registered as "discuss_model"
        // has to implement IDiscussModel or this constructor throws.
        mDiscussModel = (IDiscussModel) getMvpMode("discuss_model");
    }

    /**
     * 获取讨论内容
     *
     * @param params
     */
    @Override
    public void loadDiscussContentData(Map<String, String> params) {
        // Each load method only starts the request; its result comes back later in handleMessage
        // under the code given here, 589880 for the content.
        mDiscussModel.getDiscussContentData(getDefaultTag(), 589880, params, this.getHandler(this));
    }

    /**
     * 获取讨论评论列表
     *
     * @param params
     */
    @Override
    public void loadDiscussCommentData(Map<String, String> params) {
        mDiscussModel.getDiscussCommentData(getDefaultTag(), 589881, params, this.getHandler(this));
    }

    /**
     * 提交评论
     *
     * @param params
     * @param ignoreSignParams
     */
    @Override
    public void submitCommentData(Map<String, String> params, List<String> ignoreSignParams) {
        mDiscussModel.saveCommentData(getDefaultTag(), 589889, params, ignoreSignParams, this.getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // When no view is attached, the reply is dropped without notifying anything.
        if(getView() == null){
            return;
        }
        switch (msg.arg1) {
            case 589880:
                // Any non-zero arg2 counts as failure; only zero passes msg.obj to the view, cast
                // to the type that case expects.
                if(msg.arg2 != 0){
                    getView().loadDiscussContentDataFail();
                    return;
                }
                getView().loadDiscussContentDataSuccess((DiscussContentEntity) msg.obj);
                break;
            case 589881:
                if(msg.arg2 != 0){
                    getView().loadDiscussCommentDataFail();
                    return;
                }
                getView().loadDiscussCommentDataSuccess((DiscussCommentEntity) msg.obj);
                break;
            case 589889:
                if(msg.arg2 != 0){
                    getView().submitDiscussCommentDataFail();
                    return;
                }
                getView().submitDiscussCommentDataSuccess();
                break;
            // Codes other than the three request codes used above are ignored.
            default:
                break;
        }
    }
}
