package net.ralrivel.project.csu.function.main.home.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 学生首页视图接口
 */
public interface IHomeView extends IAeduMvpView {
    /**
     * 未读公告数(公告菜单角标)
     */
    void initAnnouncementUnreadNum(int unreadNum);
}
