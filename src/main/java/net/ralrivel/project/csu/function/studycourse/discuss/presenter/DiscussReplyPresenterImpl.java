/*
 * Presenter for a comment reply screen: it loads the replies to a discussion comment and submits a
 * new reply through the model registered as "discuss_model". Both requests carry their own integer
 * code and a handler bound to this presenter. handleMessage uses msg.arg1 to send each result to
 * the matching success or failure callback.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IDiscussModel;
import net.ralrivel.project.csu.function.studycourse.discuss.view.IDiscussReplyView;

public class DiscussReplyPresenterImpl extends BasePresenter<IDiscussReplyView> implements IDiscussReplyPresenter, WeakReferenceHandler.IHandleMessage{

    private IDiscussModel mDiscussModel;

    public DiscussReplyPresenterImpl(Context context, IDiscussReplyView view) {
        super(context, view);
        mDiscussModel = (IDiscussModel) getMvpMode("discuss_model");
    }

    /**
     * 加载评论回复信息
     *
     * @param params
     */
    @Override
    public void loadDiscussReplyData(Map<String, String> params) {
        mDiscussModel.getDiscussReplyData(getDefaultTag(), 589890, params, this.getHandler(this));
    }

    /**
     * 提交评论回复
     *
     * @param params
     * @param ignoreSignParams
     */
    @Override
    public void submitReplyData(Map<String, String> params, List<String> ignoreSignParams) {
        mDiscussModel.saveReplyData(getDefaultTag(), 589891, params, ignoreSignParams, this.getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // If no view is attached, the reply is discarded.
        if(getView() == null){
            return;
        }
        switch (msg.arg1) {
            case 589890:
                // A non-zero arg2 is a failure; on zero, msg.obj is passed on as a raw List, so
                // its element type is not checked here.
                if(msg.arg2 != 0){
                    getView().loadDiscussReplyDataFail();
                    return;
                }
                getView().loadDiscussReplyDataSuccess((List) msg.obj);
                break;
            case 589891:
                if(msg.arg2 != 0){
                    getView().submitDiscussReplyDataFail();
                    return;
                }
                getView().submitDiscussReplyDataSuccess();
                break;
            default:
                break;
        }
    }
}
