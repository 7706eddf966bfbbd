/*
 * Binds MsgFragment's message list and empty-state views to its fields by id, and unbind clears
 * them again. A second unbind throws, because the target has already been dropped.
 */
package net.ralrivel.project.csu.function.main.msg.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.csu.R;

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception that names the field.
    target.mMsgListRv = Utils.findRequiredViewAsType(source, R.id.xrv_main_msg, "field 'mMsgListRv'", XRecyclerView.class);
    target.mNoDataRl = Utils.findRequiredViewAsType(source, R.id.rl_msg_no_data, "field 'mNoDataRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgListRv = null;
    target.mNoDataRl = null;

    this.target = null;
  }
}
