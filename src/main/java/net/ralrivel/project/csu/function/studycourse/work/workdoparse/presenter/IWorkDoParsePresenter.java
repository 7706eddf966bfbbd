/*
 * Presenter contract for the analysis screen: the view calls loadParseData with request parameters
 * and a test paper type, and results come back through the view.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.IWorkDoParseView;

public interface IWorkDoParsePresenter extends IAeduMvpPresenter<IWorkDoParseView, IAeduMvpModel> {

    /**
     * 加载解析直接数据
     * */
    void loadParseData(Map<String, String> paramMap, int testPaperType);
}
