/*
 * Connects the activity's annotated view fields to the layout and forwards submit button clicks to
 * its onClick. The constructor looks up each view by id, failing when one is missing or of the
 * wrong type, and attaches a debouncing click listener. unbind clears the fields and the listener,
 * and it may run only once.
 */
package net.ralrivel.project.csu.function.studycourse.work.testjudge.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class TestJudgeActivity_ViewBinding<T extends TestJudgeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit button so that unbind can remove its listener.
   */
  private View view2131230904;

  @UiThread
  public TestJudgeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_test_judge_score_tip, "field 'mTvScoreTip'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_test_judge_score, "field 'mTvScore'", TextView.class);
    target.mTvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_test_judge_right_count, "field 'mTvRightCount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_test_judge_time, "field 'mTvTime'", TextView.class);
    target.mLlQuestionTypes = Utils.findRequiredViewAsType(source, R.id.ll_test_judge_question_types, "field 'mLlQuestionTypes'", LinearLayout.class);
    target.mSvScrollView = Utils.findRequiredViewAsType(source, R.id.sv_test_judge_scrollView, "field 'mSvScrollView'", ScrollView.class);
    // The button is fetched as a plain View first, so the same reference serves both the field
    // cast and the listener.
    View view = Utils.findRequiredView(source, R.id.btn_test_judge_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_test_judge_submit, "field 'mBtnSubmit'", Button.class);
    view2131230904 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScoreTip = null;
    target.mTvScore = null;
    target.mTvRightCount = null;
    target.mTvTime = null;
    target.mLlQuestionTypes = null;
    target.mSvScrollView = null;
    target.mBtnSubmit = null;

    view2131230904.setOnClickListener(null);
    view2131230904 = null;

    this.target = null;
  }
}
