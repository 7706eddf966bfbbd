/*
 * Callbacks for the outcome of a note submission: one for success, one for failure.
 */
package net.ralrivel.project.csu.function.note.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * name：笔记编辑
 */
public interface INoteEditorView extends IAeduMvpView {
    void submitNoteSuccess();

    void submitNoteFail();
}
