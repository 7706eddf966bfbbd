/*
 * Fills and clears the view fields of the list adapter's row holder. The constructor looks up each
 * view by id inside the inflated row and stores it, typed, in the holder; ButterKnife.bind in the
 * holder's constructor runs it. unbind empties those fields and drops the holder, and it may run
 * only once.
 */
package net.ralrivel.project.csu.function.announcement.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class AnnouncementListAdapter$ViewHolder_ViewBinding<T extends AnnouncementListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so binding fails if the row layout lacks the id or holds a view of
    // another type; the quoted field name appears in that error.
    target.tvAnnouncementTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_title, "field 'tvAnnouncementTitle'", TextView.class);
    target.tvAnnouncementTime = Utils.findRequiredViewAsType(source, R.id.tv_announcement_time, "field 'tvAnnouncementTime'", TextView.class);
    target.llAnnouncementParent = Utils.findRequiredViewAsType(source, R.id.ll_announcement_parent, "field 'llAnnouncementParent'", LinearLayout.class);
    target.toTopTv = Utils.findRequiredViewAsType(source, R.id.tv_announcement_to_top, "field 'toTopTv'", TextView.class);
    target.pointIv = Utils.findRequiredViewAsType(source, R.id.iv_announcement_point, "field 'pointIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAnnouncementTitle = null;
    target.tvAnnouncementTime = null;
    target.llAnnouncementParent = null;
    target.toTopTv = null;
    target.pointIv = null;

    this.target = null;
  }
}
