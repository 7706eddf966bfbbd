/*
 * Wires the activity's view fields to the layout. The constructor looks up each view by id in
 * source, casts it to its field's type, and gives each of the three buttons a listener that
 * forwards clicks to the activity's onClick. It keeps those three button views in its own fields
 * so unbind can detach their listeners. unbind nulls every view field on the target, clears the
 * listeners and drops the target, so calling it a second time throws.
 */
package net.ralrivel.project.csu.function.studycourse.work.examstart.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class ExamStartActivity_ViewBinding<T extends ExamStartActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the start button so unbind can remove its listener.
   */
  private View view2131230878;

  /**
   * Holds the view-answer button for the same reason.
   */
  private View view2131230876;

  /**
   * Holds the retry button for the same reason.
   */
  private View view2131230877;

  @UiThread
  public ExamStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has a different
    // type; the description string names the field in that error.
    target.mTvExamStartTip = Utils.findRequiredViewAsType(source, R.id.tv_exam_start_tip, "field 'mTvExamStartTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exam_start, "field 'mBtnExamStart' and method 'onClick'");
    target.mBtnExamStart = Utils.castView(view, R.id.btn_exam_start, "field 'mBtnExamStart'", Button.class);
    view2131230878 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later pass of
    // the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlExamStart = Utils.findRequiredViewAsType(source, R.id.ll_exam_start, "field 'mLlExamStart'", LinearLayout.class);
    target.mIvExamStartTip = Utils.findRequiredViewAsType(source, R.id.iv_exam_start_tip, "field 'mIvExamStartTip'", ImageView.class);
    target.mRlExamStart = Utils.findRequiredViewAsType(source, R.id.rl_exam_start, "field 'mRlExamStart'", RelativeLayout.class);
    target.mTvExamScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_tip, "field 'mTvExamScoreTip'", TextView.class);
    target.mTvExamScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score, "field 'mTvExamScore'", TextView.class);
    target.mTvExamScoreRule = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_rule, "field 'mTvExamScoreRule'", TextView.class);
    // The view-answer button is bound the same way as the start button and shares the activity's
    // single onClick.
    view = Utils.findRequiredView(source, R.id.btn_exam_result_resolve, "field 'mBtnExamResultResolve' and method 'onClick'");
    target.mBtnExamResultResolve = Utils.castView(view, R.id.btn_exam_result_resolve, "field 'mBtnExamResultResolve'", Button.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The retry button also routes to onClick, where it takes the same path as start.
    view = Utils.findRequiredView(source, R.id.btn_exam_result_retry, "field 'mBtnExamResultRetry' and method 'onClick'");
    target.mBtnExamResultRetry = Utils.castView(view, R.id.btn_exam_result_retry, "field 'mBtnExamResultRetry'", Button.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvExamResultTip = Utils.findRequiredViewAsType(source, R.id.iv_exam_result_tip, "field 'mIvExamResultTip'", ImageView.class);
    target.mRlExamResult = Utils.findRequiredViewAsType(source, R.id.rl_exam_result, "field 'mRlExamResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the view tree be released while the activity object lives
    // on.
    target.mTvExamStartTip = null;
    target.mBtnExamStart = null;
    target.mLlExamStart = null;
    target.mIvExamStartTip = null;
    target.mRlExamStart = null;
    target.mTvExamScoreTip = null;
    target.mTvExamScore = null;
    target.mTvExamScoreRule = null;
    target.mBtnExamResultResolve = null;
    target.mBtnExamResultRetry = null;
    target.mIvExamResultTip = null;
    target.mRlExamResult = null;

    // Each listener is removed before its reference is dropped, so the button no longer calls into
    // the activity.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;

    // Clearing the target is what makes a later unbind call throw.
    this.target = null;
  }
}
