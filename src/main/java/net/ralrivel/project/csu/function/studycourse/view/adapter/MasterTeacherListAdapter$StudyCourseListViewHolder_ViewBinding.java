/*
 * Fills the master-teacher row holder's avatar, name and content fields from views found by id
 * under the row's root view, and nulls them on unbind. Each lookup checks the view's type and
 * fails, naming the field, when it does not match or is absent. After unbind clears the stored
 * target, another unbind throws IllegalStateException.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.csu.R;

public class MasterTeacherListAdapter$StudyCourseListViewHolder_ViewBinding<T extends MasterTeacherListAdapter.StudyCourseListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MasterTeacherListAdapter$StudyCourseListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'", RoundedImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherContent = Utils.findRequiredViewAsType(source, R.id.tv_teacher_content, "field 'mTvTeacherContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTeacherAvatar = null;
    target.mTvTeacherName = null;
    target.mTvTeacherContent = null;

    this.target = null;
  }
}
