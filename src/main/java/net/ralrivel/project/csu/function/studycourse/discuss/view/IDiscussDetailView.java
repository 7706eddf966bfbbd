package net.ralrivel.project.csu.function.studycourse.discuss.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.DiscussCommentEntity;
import net.ralrivel.project.corelib.entity.DiscussContentEntity;

/**
 * 课程讨论详情的view
 */

public interface IDiscussDetailView extends IAeduMvpView {
    /**
     * 加载讨论内容数据成功
     */
    public void loadDiscussContentDataSuccess(DiscussContentEntity discussContentData);

    /**
     * 加载讨论内容数据失败
     */
    public void loadDiscussContentDataFail();

    /**
     * 加载讨论评论数据成功
     */
    public void loadDiscussCommentDataSuccess(DiscussCommentEntity discussCommentData);

    /**
     * 加载讨论评论数据失败
     */
    public void loadDiscussCommentDataFail();

    /**
     * 提交讨论评论数据成功
     */
    public void submitDiscussCommentDataSuccess();

    /**
     * 提交讨论评论数据失败
     */
    public void submitDiscussCommentDataFail();
}
