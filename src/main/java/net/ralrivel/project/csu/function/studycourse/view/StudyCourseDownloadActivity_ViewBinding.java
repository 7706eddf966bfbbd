/*
 * Connects the views of the course download screen to fields of the activity and wires two of them
 * to its onClick method. The constructor looks up each required view in the given root, casts it
 * to the field's type and stores it on the target. The two clickable views are also kept in fields
 * here so that unbind can later detach their listeners. Unbind reverses all of this and may run
 * only once per binding.
 */
package net.ralrivel.project.csu.function.studycourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class StudyCourseDownloadActivity_ViewBinding<T extends StudyCourseDownloadActivity> implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Holds the header-left image view so unbind can remove its click listener.
   */
  private View view2131231152;

  /**
   * Holds the course download image view, kept for the same reason.
   */
  private View view2131231137;

  @UiThread
  public StudyCourseDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description names the field and
    // method so the failure points to the binding that needs it.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    view2131231152 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this onClick and pass the clicked view, so the two can be
        // told apart.
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    target.mRlDownloadHead = Utils.findRequiredViewAsType(source, R.id.rl_download_head, "field 'mRlDownloadHead'", RelativeLayout.class);
    target.mFlDownload = Utils.findRequiredViewAsType(source, R.id.fl_download, "field 'mFlDownload'", FrameLayout.class);
    target.mTvAvailableSpace = Utils.findRequiredViewAsType(source, R.id.tv_available_space, "field 'mTvAvailableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_download, "field 'mIvCourseDownload' and method 'onClick'");
    target.mIvCourseDownload = Utils.castView(view, R.id.iv_course_download, "field 'mIvCourseDownload'", ImageView.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlDownloadBottom = Utils.findRequiredViewAsType(source, R.id.rl_download_bottom, "field 'mRlDownloadBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than reaching the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderLeft = null;
    target.mTvHeaderTitle = null;
    target.mTvSelectAll = null;
    target.mRlDownloadHead = null;
    target.mFlDownload = null;
    target.mTvAvailableSpace = null;
    target.mIvCourseDownload = null;
    target.mRlDownloadBottom = null;

    // Detaching the listeners drops the anonymous classes' references to the target, so the views
    // no longer hold the activity.
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;

    this.target = null;
  }
}
