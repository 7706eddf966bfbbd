package net.ralrivel.project.csu.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 主界面视图接口
 */
public interface IMainView extends IAeduMvpView {
    /**
     * 未读消息数(消息tab角标)
     */
    void initMsgUnreadNum(int unreadNum);
}
