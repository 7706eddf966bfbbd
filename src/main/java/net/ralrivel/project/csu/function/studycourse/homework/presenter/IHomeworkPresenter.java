/*
 * Presenter contract for the homework screen: loadData takes request parameters and hands them on
 * to fetch the homework data shown by IHomeworkView.
 */
package net.ralrivel.project.csu.function.studycourse.homework.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.homework.view.IHomeworkView;

public interface IHomeworkPresenter extends IAeduMvpPresenter<IHomeworkView, IAeduMvpModel>{
    /**
     * 获取数据
     * @param params
     */
    public void loadData(Map<String,String> params);
}
