/*
 * Connects the six views of a reply row to DiscussReplyListAdapter's holder when ButterKnife.bind
 * runs in that holder's constructor, and nulls them again in unbind. The avatar id differs from
 * the comment row's, while the other ids share names with it.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

public class DiscussReplyListAdapter$DiscussCommentListViewHolder_ViewBinding<T extends DiscussReplyListAdapter.DiscussCommentListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscussReplyListAdapter$DiscussCommentListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the reply layout lacks this id or the view is not a RoundedImageView;
    // the quoted field name goes into that error.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv_discuss_reply_list, "field 'mAvatarIv'", RoundedImageView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.identity_iv, "field 'mIdentityIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'mDateTv'", TextView.class);
    target.mAuditStateTv = Utils.findRequiredViewAsType(source, R.id.audit_state_tv, "field 'mAuditStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mIdentityIv = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mDateTv = null;
    target.mAuditStateTv = null;

    // Dropping the holder reference last is what marks this binding as spent.
    this.target = null;
  }
}
