/*
 * Wires the views of one cached-video list row into a CourseCacheUnitAdapter.ViewHolder, and
 * clears them again, through ButterKnife's Unbinder contract. The constructor looks up each view
 * by id under the given root and assigns it straight to the holder's package-visible field. unbind
 * nulls those fields and then its own target.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class CourseCacheUnitAdapter$ViewHolder_ViewBinding<T extends CourseCacheUnitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCacheUnitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing under
    // source or the view is of another type, so the layout and the holder must agree.
    target.cbCourseCacheUnit = Utils.findRequiredViewAsType(source, R.id.cb_course_cache_unit, "field 'cbCourseCacheUnit'", CheckBox.class);
    target.tvCourseCacheUnitName = Utils.findRequiredViewAsType(source, R.id.tv_course_cache_unit_name, "field 'tvCourseCacheUnitName'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    target.tvCacheState = Utils.findRequiredViewAsType(source, R.id.tv_cache_state, "field 'tvCacheState'", TextView.class);
    target.ivCacheState = Utils.findRequiredViewAsType(source, R.id.iv_cache_state, "field 'ivCacheState'", ImageView.class);
    target.llCourseCacheUnit = Utils.findRequiredViewAsType(source, R.id.ll_course_cache_unit, "field 'llCourseCacheUnit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends up here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbCourseCacheUnit = null;
    target.tvCourseCacheUnitName = null;
    target.tvVideoSize = null;
    target.tvCacheState = null;
    target.ivCacheState = null;
    target.llCourseCacheUnit = null;

    this.target = null;
  }
}
