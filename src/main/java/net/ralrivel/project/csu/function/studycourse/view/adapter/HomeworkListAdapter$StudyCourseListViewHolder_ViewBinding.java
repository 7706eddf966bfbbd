/*
 * Fills the homework row holder's five view fields from views found by id under the row's root
 * view, and empties them again on unbind. The constructor runs on the UI thread. Each id goes
 * through a typed lookup that fails, naming the field, if the view is absent or of another type.
 * unbind then nulls the same fields and drops the target.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class HomeworkListAdapter$StudyCourseListViewHolder_ViewBinding<T extends HomeworkListAdapter.StudyCourseListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeworkListAdapter$StudyCourseListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_homework_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseCondition = Utils.findRequiredViewAsType(source, R.id.tv_homework_course_condition, "field 'mTvCourseCondition'", TextView.class);
    target.mTvPromptMessage = Utils.findRequiredViewAsType(source, R.id.tv_homework_prompt_message, "field 'mTvPromptMessage'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCourseName = null;
    target.mTvCourseCondition = null;
    target.mTvPromptMessage = null;
    target.mLlContainer = null;
    target.mTvTime = null;

    this.target = null;
  }
}
