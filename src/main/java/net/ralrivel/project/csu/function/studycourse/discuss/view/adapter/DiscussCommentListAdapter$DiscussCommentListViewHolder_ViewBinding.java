/*
 * Connects the views of one discussion-comment row to the fields of a DiscussCommentListViewHolder
 * and later releases them. ButterKnife.bind(this, view) in the holder's constructor finds this
 * class by name and runs its constructor, which looks up each view by id and stores it on the
 * holder. unbind reverses that by nulling the same fields and then the holder reference. It must
 * run at most once per binding.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

public class DiscussCommentListAdapter$DiscussCommentListViewHolder_ViewBinding<T extends DiscussCommentListAdapter.DiscussCommentListViewHolder> implements Unbinder {
  /**
   * The holder being filled; once this is null the binding counts as cleared and a second unbind
   * fails.
   */
  protected T target;

  @UiThread
  public DiscussCommentListAdapter$DiscussCommentListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view there is
    // not of the given class, and the quoted field description is used in that error message. A
    // layout change is therefore caught when the row is created, not later at the first setText.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv_discuss_comment_list, "field 'mAvatarIv'", RoundedImageView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.identity_iv, "field 'mIdentityIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'mTopTv'", TextView.class);
    target.mPickTv = Utils.findRequiredViewAsType(source, R.id.pick_tv, "field 'mPickTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'mDateTv'", TextView.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'mEditBtn'", ImageButton.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtn'", ImageButton.class);
    target.mReplyNumTv = Utils.findRequiredViewAsType(source, R.id.reply_num_tv, "field 'mReplyNumTv'", TextView.class);
    target.replyBtnLl = Utils.findRequiredViewAsType(source, R.id.reply_btn_ll, "field 'replyBtnLl'", LinearLayout.class);
    target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'mContainerRl'", RelativeLayout.class);
    target.mAuditStateTv = Utils.findRequiredViewAsType(source, R.id.audit_state_tv, "field 'mAuditStateTv'", TextView.class);
    target.mInvalidContentIv = Utils.findRequiredViewAsType(source, R.id.invalid_content_iv, "field 'mInvalidContentIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the second call finds target already null from the first and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the row's views be collected even while the holder object
    // itself is still reachable.
    target.mAvatarIv = null;
    target.mIdentityIv = null;
    target.mNameTv = null;
    target.mTopTv = null;
    target.mPickTv = null;
    target.mContentTv = null;
    target.mDateTv = null;
    target.mEditBtn = null;
    target.mDeleteBtn = null;
    target.mReplyNumTv = null;
    target.replyBtnLl = null;
    target.mContainerRl = null;
    target.mAuditStateTv = null;
    target.mInvalidContentIv = null;

    // Cleared last, so the fields above can still be reached through the local copy while they are
    // nulled.
    this.target = null;
  }
}
