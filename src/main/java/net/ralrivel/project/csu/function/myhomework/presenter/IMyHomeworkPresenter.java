package net.ralrivel.project.csu.function.myhomework.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.myhomework.view.IMyHomeworkView;

/**
 * name：我的作业
 */
public interface IMyHomeworkPresenter extends IAeduMvpPresenter<IMyHomeworkView, IAeduMvpModel> {
    /**
     * 加载数据
     */
    void loadData(Map<String, String> params);
}
