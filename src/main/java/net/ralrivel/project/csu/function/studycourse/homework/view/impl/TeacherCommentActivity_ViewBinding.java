package net.ralrivel.project.csu.function.studycourse.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

/**
 * Binds the review history list of activity_teacher_comment.
 */
public class TeacherCommentActivity_ViewBinding<T extends TeacherCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvTeacherComment = Utils.findRequiredViewAsType(source, R.id.rv_teacher_comment, "field 'mRvTeacherComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvTeacherComment = null;

    this.target = null;
  }
}
