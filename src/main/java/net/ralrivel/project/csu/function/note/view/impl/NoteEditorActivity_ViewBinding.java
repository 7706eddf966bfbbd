/*
 * Connects the NoteEditorActivity fields annotated with @BindView to views found under the source
 * view, and sends clicks on the share icon and the save button to the activity's onClick. The
 * constructor does every lookup at once and keeps the two clickable views so that unbind can
 * detach their listeners. unbind then clears every field and the target reference, and it may be
 * called only once.
 */
package net.ralrivel.project.csu.function.note.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class NoteEditorActivity_ViewBinding<T extends NoteEditorActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Keeps the share icon view so unbind can remove its listener.
     */
    private View view2131231179;

    /**
     * Keeps the save button view for the same reason.
     */
    private View view2131230888;

    @UiThread
    public NoteEditorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type, so the layout and the field types must stay in step.
        target.mTvEditorNoteOne = Utils.findRequiredViewAsType(source, R.id.tv_editor_note_one, "field 'mTvEditorNoteOne'", TextView.class);
        target.mEtNoteEditorNoteContent = Utils.findRequiredViewAsType(source, R.id.et_note_editor_note_content, "field 'mEtNoteEditorNoteContent'", EditText.class);
        target.mTvNoteEditorNoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_note_editor_note_number, "field 'mTvNoteEditorNoteNumber'", TextView.class);
        target.mSvEditorNoteOne = Utils.findRequiredViewAsType(source, R.id.sv_editor_note_one, "field 'mSvEditorNoteOne'", ScrollView.class);
        target.mViewEditorOne = Utils.findRequiredView(source, R.id.view_editor_one, "field 'mViewEditorOne'");
        target.mCbNoteEditorNoteAddTime = Utils.findRequiredViewAsType(source, R.id.cb_note_editor_note_add_time, "field 'mCbNoteEditorNoteAddTime'", CheckBox.class);
        target.mTvNoteEditorNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_editor_note_time, "field 'mTvNoteEditorNoteTime'", TextView.class);
        target.mRlEditorNoteLayout = Utils.findRequiredViewAsType(source, R.id.rl_editor_note_layout, "field 'mRlEditorNoteLayout'", RelativeLayout.class);
        View view;
        // The description names both the field and the method, so an error for a missing view
        // mentions both uses.
        view = Utils.findRequiredView(source, R.id.iv_note_editor_note_share, "field 'mIvNoteEditorNoteShare' and method 'onClick'");
        target.mIvNoteEditorNoteShare = Utils.castView(view, R.id.iv_note_editor_note_share, "field 'mIvNoteEditorNoteShare'", ImageView.class);
        view2131231179 = view;
        // The debouncing listener drops clicks that come too close after the previous one, which
        // helps keep a double tap on save from starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_note_editor_note_save, "field 'mBtnNoteEditorNoteSave' and method 'onClick'");
        target.mBtnNoteEditorNoteSave = Utils.castView(view, R.id.btn_note_editor_note_save, "field 'mBtnNoteEditorNoteSave'", Button.class);
        view2131230888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, instead of working on fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvEditorNoteOne = null;
        target.mEtNoteEditorNoteContent = null;
        target.mTvNoteEditorNoteNumber = null;
        target.mSvEditorNoteOne = null;
        target.mViewEditorOne = null;
        target.mCbNoteEditorNoteAddTime = null;
        target.mTvNoteEditorNoteTime = null;
        target.mRlEditorNoteLayout = null;
        target.mIvNoteEditorNoteShare = null;
        target.mBtnNoteEditorNoteSave = null;

        // Listeners are removed so the views no longer hold references back to the activity
        // through target.
        view2131231179.setOnClickListener(null);
        view2131231179 = null;
        view2131230888.setOnClickListener(null);
        view2131230888 = null;

        this.target = null;
    }
}
