/*
 * Declares the presenter contract for the tutor "mine" screen, with one operation that starts a
 * load from a request map.
 */
package net.ralrivel.project.csu.function.teacher.mine.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.teacher.mine.view.ITeacherMineView;

/**
 *导师-我的
 */
public interface ITeacherMinePresenter extends IAeduMvpPresenter<ITeacherMineView,IAeduMvpModel>{
    void loadData(Map<String, String> requestData);
}
