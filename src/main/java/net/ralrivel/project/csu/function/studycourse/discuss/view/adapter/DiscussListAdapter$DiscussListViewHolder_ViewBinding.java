/*
 * Connects the four views of a discussion-topic row to a DiscussListViewHolder when
 * ButterKnife.bind runs from that holder's constructor, and releases them again in unbind, which
 * may be called only once per binding.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

/**
 * The bound holder; null after unbind, which makes a second unbind throw.
 */
public class DiscussListAdapter$DiscussListViewHolder_ViewBinding<T extends DiscussListAdapter.DiscussListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscussListAdapter$DiscussListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDiscussName = Utils.findRequiredViewAsType(source, R.id.discuss_name, "field 'mDiscussName'", TextView.class);
    target.mDiscussDate = Utils.findRequiredViewAsType(source, R.id.discuss_date, "field 'mDiscussDate'", TextView.class);
    target.mDiscussReplyNum = Utils.findRequiredViewAsType(source, R.id.discuss_reply_num, "field 'mDiscussReplyNum'", TextView.class);
    // A missing id or a view of another class here throws right away, naming the quoted field.
    target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'mContainerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDiscussName = null;
    target.mDiscussDate = null;
    target.mDiscussReplyNum = null;
    target.mContainerRl = null;

    // Nulling the target last marks the binding as cleared.
    this.target = null;
  }
}
