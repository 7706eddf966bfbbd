/*
 * Fills the course row holder's four view fields from the row's view by id, and throws an
 * exception if any id is absent or of the wrong type. unbind nulls those fields and the target, so
 * a second unbind throws because target is then null.
 */
package net.ralrivel.project.csu.function.teacher.teacherhome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class TutorCourseListAdapter$TutorCourseViewHolder_ViewBinding<T extends TutorCourseListAdapter.TutorCourseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TutorCourseListAdapter$TutorCourseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTutorCourseName = Utils.findRequiredViewAsType(source, R.id.tv_tutor_course_name, "field 'mTvTutorCourseName'", TextView.class);
    target.mTvTutorCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_tutor_course_count, "field 'mTvTutorCourseCount'", TextView.class);
    // The parent layout bound here is the view whose clicks the adapter turns into item clicks.
    target.mRlTutorCourseParent = Utils.findRequiredViewAsType(source, R.id.rl_tutor_course_parent, "field 'mRlTutorCourseParent'", RelativeLayout.class);
    target.mIvTeacherCourse = Utils.findRequiredViewAsType(source, R.id.iv_teacher_course, "field 'mIvTeacherCourse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTutorCourseName = null;
    target.mTvTutorCourseCount = null;
    target.mRlTutorCourseParent = null;
    target.mIvTeacherCourse = null;

    this.target = null;
  }
}
