/*
 * Presenter contract for the play history screen: it declares two operations, loading the history
 * and clearing it, and both take a string parameter map.
 */
package net.ralrivel.project.csu.function.main.mine.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.mine.view.IPlayHistoryView;

public interface IPlayHistoryPresenter extends IAeduMvpPresenter<IPlayHistoryView,IAeduMvpModel> {
    void loadData(Map<String, String> params);

    void clearPlayHistoryData(Map<String, String> params);
}
