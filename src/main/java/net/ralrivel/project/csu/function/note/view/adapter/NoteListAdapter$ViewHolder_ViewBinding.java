/*
 * Binds the note row views into a ViewHolder's fields and clears them again. The constructor finds
 * each id in the inflated row and assigns it to a field. unbind sets those same fields and the
 * target to null, so it can run only once per binding.
 */
package net.ralrivel.project.csu.function.note.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

/**
 * name：笔记列表适配器
 */
public class NoteListAdapter$ViewHolder_ViewBinding<T extends NoteListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NoteListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the row or its view is not of the
        // given class. The row layout must therefore contain all seven ids with these types.
        target.ivNoteHeader = Utils.findRequiredViewAsType(source, R.id.iv_note_header, "field 'ivNoteHeader'", RoundedImageView.class);
        target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tvNoteName'", TextView.class);
        target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", TextView.class);
        target.tvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvNoteTime'", TextView.class);
        target.llNoteDelete = Utils.findRequiredViewAsType(source, R.id.ll_note_delete, "field 'llNoteDelete'", LinearLayout.class);
        target.rlNoteListParent = Utils.findRequiredViewAsType(source, R.id.rl_note_list_parent, "field 'rlNoteListParent'", RelativeLayout.class);
        target.tvNoteCourse = Utils.findRequiredViewAsType(source, R.id.tv_note_course, "field 'tvNoteCourse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivNoteHeader = null;
        target.tvNoteName = null;
        target.tvNoteContent = null;
        target.tvNoteTime = null;
        target.llNoteDelete = null;
        target.rlNoteListParent = null;
        target.tvNoteCourse = null;

        // Clearing the target last is what lets a repeated call be detected.
        this.target = null;
    }
}
