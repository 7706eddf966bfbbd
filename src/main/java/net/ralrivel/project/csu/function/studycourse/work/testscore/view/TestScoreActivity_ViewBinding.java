/*
 * Fills TestScoreActivity's annotated view fields from the source view and sends clicks on both
 * analysis buttons to target.onClick. Each lookup uses a findRequired helper, which throws when
 * the id is missing or the view has the wrong type. unbind clears every field and both listeners,
 * and a second unbind throws IllegalStateException.
 */
package net.ralrivel.project.csu.function.studycourse.work.testscore.view;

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

public class TestScoreActivity_ViewBinding<T extends TestScoreActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the wrong-answer button so unbind can remove its listener.
   */
  private View view2131230906;

  /**
   * Keeps the all-answers button for the same reason.
   */
  private View view2131230905;

  @UiThread
  public TestScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_test_score_score_tip, "field 'mTvScoreTip'", TextView.class);
    target.mTvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score_current_score, "field 'mTvCurrentScore'", TextView.class);
    target.mTvFinalScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score_final_score, "field 'mTvFinalScore'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_test_score_rule, "field 'mTvRule'", TextView.class);
    target.mLlQuestionTypes = Utils.findRequiredViewAsType(source, R.id.ll_test_score_question_types, "field 'mLlQuestionTypes'", LinearLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_test_score, "field 'mSv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_test_score_wrong_resolve, "field 'mBtnWrongResolve' and method 'onClick'");
    target.mBtnWrongResolve = Utils.castView(view, R.id.btn_test_score_wrong_resolve, "field 'mBtnWrongResolve'", Button.class);
    view2131230906 = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_score_all_resolve, "field 'mBtnAllResolve' and method 'onClick'");
    target.mBtnAllResolve = Utils.castView(view, R.id.btn_test_score_all_resolve, "field 'mBtnAllResolve'", Button.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTestScoreBtn = Utils.findRequiredViewAsType(source, R.id.ll_test_score_btn_parent, "field 'mLlTestScoreBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScoreTip = null;
    target.mTvCurrentScore = null;
    target.mTvFinalScore = null;
    target.mTvRule = null;
    target.mLlQuestionTypes = null;
    target.mSv = null;
    target.mBtnWrongResolve = null;
    target.mBtnAllResolve = null;
    target.mLlTestScoreBtn = null;

    // The listeners are detached before the references are dropped, so the buttons no longer reach
    // the target through the anonymous listeners.
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;

    this.target = null;
  }
}
