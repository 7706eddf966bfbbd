/*
 * Requests a reply screen can make: loading the replies to a discussion comment and submitting a
 * new reply, each taking its request parameters as a string map.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.presenter;

import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.discuss.view.IDiscussReplyView;

public interface IDiscussReplyPresenter extends IAeduMvpPresenter<IDiscussReplyView, IAeduMvpModel> {

    /***
     * 获取评论回复
     * @param params 参数map
     */
    void loadDiscussReplyData(Map<String, String> params);

    /***
     * 提交评论回复
     * @param params 参数map
     * @param ignoreSignParams 不参与签名的参数
     */
    void submitReplyData(Map<String, String> params, List<String> ignoreSignParams);
}
