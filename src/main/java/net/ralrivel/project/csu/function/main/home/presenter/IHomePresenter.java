package net.ralrivel.project.csu.function.main.home.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.home.view.IHomeView;

/**
 * 学生首页 presenter
 */
public interface IHomePresenter extends IAeduMvpPresenter<IHomeView, IAeduMvpModel> {
    void loadAnnouncementUnreadNum(Map<String, String> params);
}
