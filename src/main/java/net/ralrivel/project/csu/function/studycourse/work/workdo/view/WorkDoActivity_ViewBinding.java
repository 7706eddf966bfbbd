/*
 * Connects WorkDoActivity's view fields to views found by id under a source view, and sends clicks
 * on six of them to the activity's single onClick(View). The constructor finds each required view,
 * casts it to the field's type and assigns it. For the clickable views it also keeps the untyped
 * View in a private field so unbind can remove the listener later. unbind reverses all of this and
 * may run only once: a second call throws IllegalStateException.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class WorkDoActivity_ViewBinding<T extends WorkDoActivity> implements Unbinder {
  /**
   * Held until unbind and cleared last, so a repeated unbind is detected through this field.
   */
  protected T target;

  /**
   * Keeps the back button view so unbind can clear its listener; the five fields below do the same
   * for the other clickable views.
   */
  private View view2131230908;

  private View view2131230936;

  private View view2131231898;

  private View view2131230907;

  private View view2131230910;

  private View view2131230911;

  /**
   * The source must contain every listed id with a matching widget type. The description strings
   * name the field and method, and are used in the error raised when a view is missing or of the
   * wrong type.
   */
  @UiThread
  public WorkDoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first as plain Views and then cast, because the untyped reference
    // is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_work_do_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_work_do_back, "field 'mBtnBack'", ImageButton.class);
    view2131230908 = view;
    // The debouncing listener ignores a further click until the current one has been handed over,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chronometer_work_do_time, "field 'mChronometerTime' and method 'onClick'");
    target.mChronometerTime = Utils.castView(view, R.id.chronometer_work_do_time, "field 'mChronometerTime'", Chronometer.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_do_font_size, "field 'mTvFontSize' and method 'onClick'");
    target.mTvFontSize = Utils.castView(view, R.id.tv_work_do_font_size, "field 'mTvFontSize'", TextView.class);
    view2131231898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_do_answer_sheet, "field 'mBtnAnswerSheet' and method 'onClick'");
    target.mBtnAnswerSheet = Utils.castView(view, R.id.btn_work_do_answer_sheet, "field 'mBtnAnswerSheet'", ImageButton.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no extra reference is kept
    // for them.
    target.mIvAnswerSheet = Utils.findRequiredViewAsType(source, R.id.iv_answer_sheet, "field 'mIvAnswerSheet'", ImageView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_work_do_right, "field 'mLlRight'", LinearLayout.class);
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_work_do_header, "field 'mRlHeader'", RelativeLayout.class);
    target.mTvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_work_do_question_name, "field 'mTvQuestionName'", TextView.class);
    target.mLlQuestionName = Utils.findRequiredViewAsType(source, R.id.ll_work_do_question_name, "field 'mLlQuestionName'", LinearLayout.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_work_do_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mTvQuestionPage = Utils.findRequiredViewAsType(source, R.id.tv_work_do_question_page, "field 'mTvQuestionPage'", TextView.class);
    target.mRlQuestionHeader = Utils.findRequiredViewAsType(source, R.id.rl_work_do_question_header, "field 'mRlQuestionHeader'", RelativeLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_work_do_content, "field 'mVpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_work_do_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_work_do_submit, "field 'mBtnSubmit'", Button.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_work_do_submit, "field 'mLlSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_work_do_test_judge, "field 'mBtnTestJudge' and method 'onClick'");
    // This view is bound as a TextView, so the activity field must be declared as TextView or a
    // supertype.
    target.mBtnTestJudge = Utils.castView(view, R.id.btn_work_do_test_judge, "field 'mBtnTestJudge'", TextView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_work_do_content, "field 'mRlContent'", RelativeLayout.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_work_do_no_data, "field 'mLayoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views.
    target.mBtnBack = null;
    target.mChronometerTime = null;
    target.mTvFontSize = null;
    target.mBtnAnswerSheet = null;
    target.mIvAnswerSheet = null;
    target.mLlRight = null;
    target.mRlHeader = null;
    target.mTvQuestionName = null;
    target.mLlQuestionName = null;
    target.mTvQuestionType = null;
    target.mTvQuestionPage = null;
    target.mRlQuestionHeader = null;
    target.mVpContent = null;
    target.mBtnSubmit = null;
    target.mLlSubmit = null;
    target.mBtnTestJudge = null;
    target.mRlContent = null;
    target.mLayoutNoData = null;

    // Listeners are removed before the references are cleared, because each anonymous listener
    // captures target and would keep the activity reachable through the view.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131231898.setOnClickListener(null);
    view2131231898 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;

    // Clearing target marks this binding as spent for the check above.
    this.target = null;
  }
}
