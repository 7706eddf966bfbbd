package net.ralrivel.project.csu.function.studycourse.discuss.presenter;

import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.discuss.view.IDiscussDetailView;

/**
 * Results come back through IDiscussDetailView success and fail callbacks, not return values.
 */
public interface IDiscussDetailPresenter extends IAeduMvpPresenter<IDiscussDetailView, IAeduMvpModel> {

    /***
     * 请求获取讨论内容
     * @param params 参数map
     */
    void loadDiscussContentData(Map<String, String> params);

    /***
     * 请求讨论评论列表
     * @param params 参数map
     */
    void loadDiscussCommentData(Map<String, String> params);

    /***
     * 提交评论
     * @param params 参数map
     * @param ignoreSignParams 不参与签名的参数
     */
    void submitCommentData(Map<String, String> params, List<String> ignoreSignParams);
}
