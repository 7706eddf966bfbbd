/*
 * Connects CourseEvaluateActivity's annotated fields to the views in a given layout, and undoes
 * that on request. The constructor looks up each required view by id and casts it to the field's
 * type. It also attaches a debouncing click listener to the submit button that forwards to the
 * activity's onClick. unbind clears every field and that listener, and can succeed only once.
 */
package net.ralrivel.project.csu.function.studycourse.courseevaluate.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class CourseEvaluateActivity_ViewBinding<T extends CourseEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can still remove its click listener after the
   * activity's field has been cleared.
   */
  private View view2131230872;

  @UiThread
  public CourseEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTvEvaluateTip = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_tip, "field 'mTvEvaluateTip'", TextView.class);
    target.mRbCourseEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_course_evaluate, "field 'mRbCourseEvaluate'", RatingBar.class);
    target.mEtCourseEvaluateContent = Utils.findRequiredViewAsType(source, R.id.et_course_evaluate_content, "field 'mEtCourseEvaluateContent'", EditText.class);
    target.mEvaluateRl = Utils.findRequiredViewAsType(source, R.id.rl_course_evaluate_content, "field 'mEvaluateRl'", RelativeLayout.class);
    target.mTvEvaluateTextCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_text_count, "field 'mTvEvaluateTextCount'", TextView.class);
    target.mRlCourseEvaluateSubmit = Utils.findRequiredViewAsType(source, R.id.rl_course_evaluate_submit, "field 'mRlCourseEvaluateSubmit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_course_evaluate_submit, "field 'mBtnCourseEvaluateSubmit' and method 'onClick'");
    target.mBtnCourseEvaluateSubmit = Utils.castView(view, R.id.btn_course_evaluate_submit, "field 'mBtnCourseEvaluateSubmit'", Button.class);
    view2131230872 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a quick double tap from calling submitCourseEvaluate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEvaluateTip = null;
    target.mRbCourseEvaluate = null;
    target.mEtCourseEvaluateContent = null;
    target.mEvaluateRl = null;
    target.mTvEvaluateTextCount = null;
    target.mRlCourseEvaluateSubmit = null;
    target.mBtnCourseEvaluateSubmit = null;

    view2131230872.setOnClickListener(null);
    view2131230872 = null;

    this.target = null;
  }
}
