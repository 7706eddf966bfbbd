package net.ralrivel.project.csu.function.myhomework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

/**
 * Binds the homework list of the my-homework screen; it has no click bindings.
 */
public class MyHomeworkActivity_ViewBinding<T extends MyHomeworkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHomeworkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLvMyHomework = Utils.findRequiredViewAsType(source, R.id.lv_my_homework, "field 'mLvMyHomework'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvMyHomework = null;

    this.target = null;
  }
}
