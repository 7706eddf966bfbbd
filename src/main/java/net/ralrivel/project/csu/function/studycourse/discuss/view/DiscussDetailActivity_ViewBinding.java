/*
 * Connects DiscussDetailActivity's view fields to views in the given layout and forwards
 * send-button clicks to its onClick. unbind reverses all of this.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.csu.R;

public class DiscussDetailActivity_ViewBinding<T extends DiscussDetailActivity> implements Unbinder {
  protected T target;

  private View sendBtnView;

  @UiThread
  public DiscussDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type throws with the named
    // field or method in the message.
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.discuss_comment_rv, "field 'mCommentRv'", BaseXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.discuss_send_btn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.discuss_send_btn, "field 'mSendBtn'", Button.class);
    sendBtnView = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a quick
    // double tap does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.discuss_comment_et, "field 'mCommentEt'", EditText.class);
    target.mAlreadyReplyCountTv = Utils.findRequiredViewAsType(source, R.id.already_reply_count_tv, "field 'mAlreadyReplyCountTv'", TextView.class);
    target.mBottomRelayRl = Utils.findRequiredViewAsType(source, R.id.bottom_relay_rl, "field 'mBottomRelayRl'", RelativeLayout.class);
    target.mLlDiscussDetailNoData = Utils.findRequiredViewAsType(source, R.id.ll_discuss_detail_no_data, "field 'mLlDiscussDetailNoData'", LinearLayout.class);
    target.mRlDiscussDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_discuss_detail_parent, "field 'mRlDiscussDetailParent'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentRv = null;
    target.mSendBtn = null;
    target.mCommentEt = null;
    target.mAlreadyReplyCountTv = null;
    target.mBottomRelayRl = null;
    target.mLlDiscussDetailNoData = null;
    target.mRlDiscussDetailParent = null;

    // Removing the click listener stops the button from calling into the activity once the
    // bindings are cleared.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
