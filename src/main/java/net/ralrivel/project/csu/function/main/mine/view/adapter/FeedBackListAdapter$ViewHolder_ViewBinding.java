/*
 * Assigns the six views of a feedback list row to a FeedBackListAdapter.ViewHolder through
 * ButterKnife's Unbinder contract, so the holder can use them by field once it is constructed.
 * unbind clears every field and then the target.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.csu.R;

public class FeedBackListAdapter$ViewHolder_ViewBinding<T extends FeedBackListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing under source or
    // the view has another type, for example a plain ImageView where a RoundedImageView is
    // expected.
    target.mIvFeedbackHead = Utils.findRequiredViewAsType(source, R.id.iv_feedback_head, "field 'mIvFeedbackHead'", RoundedImageView.class);
    target.mTvFeedbackName = Utils.findRequiredViewAsType(source, R.id.tv_feedback_name, "field 'mTvFeedbackName'", TextView.class);
    target.mQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.question_content_tv, "field 'mQuestionContentTv'", TextView.class);
    target.mTvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'mTvFeedbackTime'", TextView.class);
    target.mIvFeedbackDelete = Utils.findRequiredViewAsType(source, R.id.iv_feedback_delete, "field 'mIvFeedbackDelete'", ImageView.class);
    target.mRlFeedbackParent = Utils.findRequiredViewAsType(source, R.id.rl_feedback_parent, "field 'mRlFeedbackParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here, because the first call nulls target after clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFeedbackHead = null;
    target.mTvFeedbackName = null;
    target.mQuestionContentTv = null;
    target.mTvFeedbackTime = null;
    target.mIvFeedbackDelete = null;
    target.mRlFeedbackParent = null;

    this.target = null;
  }
}
