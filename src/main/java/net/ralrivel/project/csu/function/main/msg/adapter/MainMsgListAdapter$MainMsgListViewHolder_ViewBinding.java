/*
 * Binds the views of one message-list row to the fields of a MainMsgListViewHolder and releases
 * them later. The constructor looks up each view by id inside the row's source view and assigns it
 * to the holder. unbind clears those fields and drops the holder, so it can succeed only once; a
 * second call throws.
 */
package net.ralrivel.project.csu.function.main.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class MainMsgListAdapter$MainMsgListViewHolder_ViewBinding<T extends MainMsgListAdapter.MainMsgListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainMsgListAdapter$MainMsgListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from source or
    // the view has a different type.
    target.mTopRl = Utils.findRequiredViewAsType(source, R.id.rl_home_msg_top_layout, "field 'mTopRl'", RelativeLayout.class);
    target.mMsgIv = Utils.findRequiredViewAsType(source, R.id.iv_home_msg_selected, "field 'mMsgIv'", ImageView.class);
    target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.tv_home_msg_content, "field 'mMsgContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_home_msg_time, "field 'mTimeTv'", TextView.class);
    target.mBottomLineTv = Utils.findRequiredViewAsType(source, R.id.tv_home_msg_bottom_line, "field 'mBottomLineTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopRl = null;
    target.mMsgIv = null;
    target.mMsgContentTv = null;
    target.mTimeTv = null;
    target.mBottomLineTv = null;

    this.target = null;
  }
}
