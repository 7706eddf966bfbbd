/*
 * Assigns the four NoteDetailActivity view fields from a source view by id. Each lookup requires
 * the id to exist with the expected view class. No listeners are attached, so unbind only nulls
 * the fields and then target, and throws if it is called a second time.
 */
package net.ralrivel.project.csu.function.note.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

public class NoteDetailActivity_ViewBinding<T extends NoteDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoteDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_note_detail_header, "field 'mHeadIv'", RoundedImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_note_detail_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_note_detail_time, "field 'mTimeTv'", TextView.class);
    target.mNoteContentTv = Utils.findRequiredViewAsType(source, R.id.tv_note_detail_content, "field 'mNoteContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadIv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mNoteContentTv = null;

    this.target = null;
  }
}
