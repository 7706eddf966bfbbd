package net.ralrivel.project.csu.function.studycourse.work.workdo.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.IWorkDoView;

/**
 * 先做后看的presenter接口
 *
 */
public interface IWorkDoPresenter extends IAeduMvpPresenter<IWorkDoView, IAeduMvpModel> {
    /**
     * 加载数据
     * @param paper
     * @param from
     */
    void loadData(Map<String, String> paper, int from);

    /**
     * 提交数据
     * @param userWorkAnswer_EntJson
     * @param from
     */
    void submitData(Map<String, String> userWorkAnswer_EntJson,int from);
}
