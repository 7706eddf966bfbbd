/*
 * Binds PlayHistoryActivity's list view and no-data layout to its fields by id, and throws if
 * either is missing or of another type. unbind() nulls both fields, and a second unbind() throws
 * because target is already null. No click listeners are attached here.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class PlayHistoryActivity_ViewBinding<T extends PlayHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLvPlayHistory = Utils.findRequiredViewAsType(source, R.id.lv_play_history, "field 'mLvPlayHistory'", ListView.class);
    target.mLlPlayHistoryNoData = Utils.findRequiredViewAsType(source, R.id.ll_play_history_no_data, "field 'mLlPlayHistoryNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvPlayHistory = null;
    target.mLlPlayHistoryNoData = null;

    this.target = null;
  }
}
