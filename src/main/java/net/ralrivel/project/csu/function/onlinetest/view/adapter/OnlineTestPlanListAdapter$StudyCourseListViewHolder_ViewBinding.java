/*
 * Binds and unbinds the two views of OnlineTestPlanListAdapter's StudyCourseListViewHolder. The
 * constructor looks both views up in the row view and stores them on the holder, and unbind clears
 * them and then the target.
 */
package net.ralrivel.project.csu.function.onlinetest.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class OnlineTestPlanListAdapter$StudyCourseListViewHolder_ViewBinding<T extends OnlineTestPlanListAdapter.StudyCourseListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineTestPlanListAdapter$StudyCourseListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // string names the field in that failure message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_online_test_plan_name, "field 'mTvName'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_online_test_plan_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mLlContainer = null;

    this.target = null;
  }
}
