/*
 * Looks up the course-name TextView and the unit RecyclerView of a CourseCacheAdapter row by
 * resource id and stores them in the holder's fields. The unbind method later sets those fields
 * back to null.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class CourseCacheAdapter$ViewHolder_ViewBinding<T extends CourseCacheAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCacheAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only appears in that error message.
    target.mTvCourseCacheName = Utils.findRequiredViewAsType(source, R.id.tv_course_cache_name, "field 'mTvCourseCacheName'", TextView.class);
    target.mRvCourseUnit = Utils.findRequiredViewAsType(source, R.id.rv_course_unit, "field 'mRvCourseUnit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCourseCacheName = null;
    target.mRvCourseUnit = null;

    this.target = null;
  }
}
