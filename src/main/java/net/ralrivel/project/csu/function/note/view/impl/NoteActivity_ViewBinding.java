/*
 * Assigns NoteActivity's annotated view fields from a source view and routes clicks on the back
 * area, the type label and the write button to its onClick. Every lookup uses Utils' required-view
 * helpers, so an id missing from the layout or a view of the wrong class fails during
 * construction. unbind reverses the wiring exactly once and leaves target null, so a second call
 * throws.
 */
package net.ralrivel.project.csu.function.note.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.csu.R;

public class NoteActivity_ViewBinding<T extends NoteActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach the listeners attached to them.
   */
  private View mRlNoteBackView;

  private View mTvNoteTypeView;

  private View mBtnTakeNoteView;

  @UiThread
  public NoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_note_back, "field 'mRlNoteBack' and method 'onClick'");
    target.mRlNoteBack = Utils.castView(view, R.id.rl_note_back, "field 'mRlNoteBack'", RelativeLayout.class);
    mRlNoteBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the view to the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; back clicks are handled by the surrounding area, rl_note_back.
    target.mBtnNoteBack = Utils.findRequiredViewAsType(source, R.id.btn_note_back, "field 'mBtnNoteBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_note_type, "field 'mTvNoteType' and method 'onClick'");
    target.mTvNoteType = Utils.castView(view, R.id.tv_note_type, "field 'mTvNoteType'", TextView.class);
    mTvNoteTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlNoteAllNoteList = Utils.findRequiredViewAsType(source, R.id.rl_note_all_note_list, "field 'mRlNoteAllNoteList'", RelativeLayout.class);
    target.mViewNote = Utils.findRequiredView(source, R.id.view_note, "field 'mViewNote'");
    target.mRvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'mRvNote'", BaseXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_take_note, "field 'mBtnTakeNote' and method 'onClick'");
    target.mBtnTakeNote = Utils.castView(view, R.id.btn_take_note, "field 'mBtnTakeNote'", Button.class);
    mBtnTakeNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTakeNote = Utils.findRequiredViewAsType(source, R.id.ll_take_note, "field 'mLlTakeNote'", LinearLayout.class);
    target.mLlNoteListNoData = Utils.findRequiredViewAsType(source, R.id.ll_note_list_no_data, "field 'mLlNoteListNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlNoteBack = null;
    target.mBtnNoteBack = null;
    target.mTvNoteType = null;
    target.mRlNoteAllNoteList = null;
    target.mViewNote = null;
    target.mRvNote = null;
    target.mBtnTakeNote = null;
    target.mLlTakeNote = null;
    target.mLlNoteListNoData = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    mRlNoteBackView.setOnClickListener(null);
    mRlNoteBackView = null;
    mTvNoteTypeView.setOnClickListener(null);
    mTvNoteTypeView = null;
    mBtnTakeNoteView.setOnClickListener(null);
    mBtnTakeNoteView = null;

    this.target = null;
  }
}
