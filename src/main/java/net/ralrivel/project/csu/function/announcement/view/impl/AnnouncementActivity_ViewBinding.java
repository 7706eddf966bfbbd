/*
 * Binds and clears the two views of the announcement screen. The constructor finds the list and
 * the no-data panel by id in the given root view and stores them in the activity's fields. unbind
 * sets both fields to null and throws if it is called a second time.
 */
package net.ralrivel.project.csu.function.announcement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.csu.R;

public class AnnouncementActivity_ViewBinding<T extends AnnouncementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvAnnouncement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'mRvAnnouncement'", XRecyclerView.class);
    target.mLlAnnouncementListNoData = Utils.findRequiredViewAsType(source, R.id.ll_announcement_list_no_data, "field 'mLlAnnouncementListNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Subclasses that override unbind must call this version, as @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAnnouncement = null;
    target.mLlAnnouncementListNoData = null;

    this.target = null;
  }
}
