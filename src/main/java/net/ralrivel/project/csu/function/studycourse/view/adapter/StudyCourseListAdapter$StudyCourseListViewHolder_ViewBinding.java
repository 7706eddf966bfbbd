/*
 * Fills the course-list row holder's six view fields (course image, type icon, name, credit, score
 * and container) from views found by id under the row's root view, and nulls them on unbind. Each
 * typed lookup fails, naming the field, when the view is missing or of another type. unbind clears
 * the target last, so a repeat call throws IllegalStateException.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class StudyCourseListAdapter$StudyCourseListViewHolder_ViewBinding<T extends StudyCourseListAdapter.StudyCourseListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudyCourseListAdapter$StudyCourseListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCourseImageIv = Utils.findRequiredViewAsType(source, R.id.course_image_iv, "field 'mCourseImageIv'", ImageView.class);
    target.mCourseTypeIv = Utils.findRequiredViewAsType(source, R.id.course_type_iv, "field 'mCourseTypeIv'", ImageView.class);
    target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'mCourseNameTv'", TextView.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'mCreditTv'", TextView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'mScoreTv'", TextView.class);
    // The container is the tap target the adapter attaches its click handler to.
    target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'mContainerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCourseImageIv = null;
    target.mCourseTypeIv = null;
    target.mCourseNameTv = null;
    target.mCreditTv = null;
    target.mScoreTv = null;
    target.mContainerRl = null;

    this.target = null;
  }
}
