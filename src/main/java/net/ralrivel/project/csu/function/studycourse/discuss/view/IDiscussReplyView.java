package net.ralrivel.project.csu.function.studycourse.discuss.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.DiscussReplyEntity;

/**
 * 讨论回复的view
 */

public interface IDiscussReplyView extends IAeduMvpView{
    /**
     * 加载讨论回复评论数据成功
     */
    public void loadDiscussReplyDataSuccess(List<DiscussReplyEntity> replyList);

    /**
     * 加载讨论回复评论数据失败
     */
    public void loadDiscussReplyDataFail();

    /**
     * 提交讨论回复数据成功
     */
    public void submitDiscussReplyDataSuccess();

    /**
     * 提交讨论回复数据失败
     */
    public void submitDiscussReplyDataFail();
}
