package net.ralrivel.project.csu.function.note.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.note.view.INoteView;

/**
 * name：笔记列表
 */
public interface INotePresenter extends IAeduMvpPresenter<INoteView, IAeduMvpModel> {
    /**
     * 加载数据
     */
    void loadData(Map<String, String> param);
    /**
     * 加载数据
     */
    void loadStudyNoteData(Map<String, String> param);

    /**
     * 删除笔记
     */
    void deleteData(Map<String, String> param);

}
