/*
 * Callbacks the note list presenter invokes: initData or initFail after either load request, and
 * the delete pair after a deletion.
 */
package net.ralrivel.project.csu.function.note.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.NoteEntity;

/**
 * name：笔记列表
 */
public interface INoteView extends IAeduMvpView {
    void initData(NoteEntity entity);

    void initFail();

    /**
     * 删除成功
     */
    void deleteNoteSuccess();

    /**
     * 删除失败
     */
    void deleteNoteFail();

}
