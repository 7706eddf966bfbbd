/*
 * Looks up the checkbox, the name, size and state TextViews, the state ImageView and the row
 * LinearLayout of a CourseCacheChildAdapter row by resource id, and stores them in the holder's
 * fields. The unbind method sets all six fields back to null and allows only one call.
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

public class CourseCacheChildAdapter$ViewHolder_ViewBinding<T extends CourseCacheChildAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCacheChildAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has a different
    // type. The quoted text names the field in that error.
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
    // After the first unbind, target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbCourseCacheUnit = null;
    target.tvCourseCacheUnitName = null;
    target.tvVideoSize = null;
    target.tvCacheState = null;
    target.ivCacheState = null;
    target.llCourseCacheUnit = null;

    // Dropping the reference lets the holder be released and marks this binding as cleared.
    this.target = null;
  }
}
