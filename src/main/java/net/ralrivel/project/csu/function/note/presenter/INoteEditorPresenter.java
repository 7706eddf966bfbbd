package net.ralrivel.project.csu.function.note.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.note.view.INoteEditorView;

/**
 * name：笔记编辑
 */
public interface INoteEditorPresenter extends IAeduMvpPresenter<INoteEditorView, IAeduMvpModel> {
    /**
     * 新增/编辑笔记
     */
    void submitNote(Map<String, String> param);

}
