/*
 * Connects each @BindView field of a DiscussReplyActivity to its view in the given source layout,
 * and routes send-button clicks to the activity's onClick. The constructor must run before the
 * activity touches those fields. unbind reverses every assignment and may be called only once,
 * because a second call finds target cleared and throws.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

public class DiscussReplyActivity_ViewBinding<T extends DiscussReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send button so unbind can detach its click listener.
   */
  private View view2131230993;

  @UiThread
  public DiscussReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, using the quoted field description, when the id is missing or
    // the view has a different type.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv_discuss_reply, "field 'mAvatarIv'", RoundedImageView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.identity_iv, "field 'mIdentityIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'mTopTv'", TextView.class);
    target.mPickTv = Utils.findRequiredViewAsType(source, R.id.pick_tv, "field 'mPickTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mReplyRv = Utils.findRequiredViewAsType(source, R.id.reply_rv, "field 'mReplyRv'", BaseXRecyclerView.class);
    // The send button is looked up once as a plain View because it serves as both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.discuss_send_btn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.discuss_send_btn, "field 'mSendBtn'", Button.class);
    view2131230993 = view;
    // The debouncing listener helps keep a quick double tap from calling onClick, and so
    // sendReply, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.discuss_comment_et, "field 'mCommentEt'", EditText.class);
    target.mBottomRelayRl = Utils.findRequiredViewAsType(source, R.id.bottom_relay_rl, "field 'mBottomRelayRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mIdentityIv = null;
    target.mNameTv = null;
    target.mTopTv = null;
    target.mPickTv = null;
    target.mContentTv = null;
    target.mDateTv = null;
    target.mReplyRv = null;
    target.mSendBtn = null;
    target.mCommentEt = null;
    target.mBottomRelayRl = null;

    // Removing the listener stops the button from holding a reference back to the activity through
    // the anonymous class.
    view2131230993.setOnClickListener(null);
    view2131230993 = null;

    this.target = null;
  }
}
