/*
 * Assigns the feedback image cell's image view and delete button to a
 * FeedBackImageAdapter.ViewHolder through ButterKnife's Unbinder contract. It fails if either id
 * is missing or points to a view of another type, and unbind nulls both fields and the target.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class FeedBackImageAdapter$ViewHolder_ViewBinding<T extends FeedBackImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.btnDeleteImage = Utils.findRequiredViewAsType(source, R.id.btn_delete_image, "field 'btnDeleteImage'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFeedback = null;
    target.btnDeleteImage = null;

    this.target = null;
  }
}
