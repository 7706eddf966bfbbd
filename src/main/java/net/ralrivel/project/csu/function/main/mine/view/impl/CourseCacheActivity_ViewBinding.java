/*
 * Binds CourseCacheActivity's annotated view fields by their layout ids when constructed with the
 * activity and its root view. It also wires the delete icon's clicks to the activity's onClick.
 * unbind nulls those fields and detaches the listener, and may be called only once.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class CourseCacheActivity_ViewBinding<T extends CourseCacheActivity> implements Unbinder {
  protected T target;

  private View mIvCourseCacheDeleteView;

  @UiThread
  public CourseCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLvCourseCache = Utils.findRequiredViewAsType(source, R.id.lv_course_cache, "field 'mLvCourseCache'", ListView.class);
    target.mTvCourseCacheBegin = Utils.findRequiredViewAsType(source, R.id.tv_course_cache_begin, "field 'mTvCourseCacheBegin'", TextView.class);
    // findRequiredView and the cast helpers throw when the id is absent or the view has another
    // type; the message strings name the field for that error.
    View view = Utils.findRequiredView(source, R.id.iv_course_cache_delete, "field 'mIvCourseCacheDelete' and method 'onClick'");
    target.mIvCourseCacheDelete = Utils.castView(view, R.id.iv_course_cache_delete, "field 'mIvCourseCacheDelete'", ImageView.class);
    mIvCourseCacheDeleteView = view;
    // DebouncingOnClickListener sends clicks on the delete icon to target.onClick, dropping extra
    // taps that arrive in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlCourseCacheBegin = Utils.findRequiredViewAsType(source, R.id.rl_course_cache_begin, "field 'mRlCourseCacheBegin'", RelativeLayout.class);
    target.mPbCourseCache = Utils.findRequiredViewAsType(source, R.id.pb_course_cache, "field 'mPbCourseCache'", ProgressBar.class);
    target.mTvCourseCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_course_cache_size, "field 'mTvCourseCacheSize'", TextView.class);
    target.mLlCourseCacheNoData = Utils.findRequiredViewAsType(source, R.id.ll_course_cache_no_data, "field 'mLlCourseCacheNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvCourseCache = null;
    target.mTvCourseCacheBegin = null;
    target.mIvCourseCacheDelete = null;
    target.mRlCourseCacheBegin = null;
    target.mPbCourseCache = null;
    target.mTvCourseCacheSize = null;
    target.mLlCourseCacheNoData = null;

    // The listener is detached so the view no longer holds a reference to the activity after
    // unbinding.
    mIvCourseCacheDeleteView.setOnClickListener(null);
    mIvCourseCacheDeleteView = null;

    this.target = null;
  }
}
