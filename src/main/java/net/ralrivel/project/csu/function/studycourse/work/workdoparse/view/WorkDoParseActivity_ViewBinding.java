/*
 * Binds the views of WorkDoParseActivity. Each id is looked up in the source view, cast to its
 * field's type and stored on the target. The back button and font-size text get click listeners
 * that call the activity's onClick. unbind reverses this by clearing every field, detaching both
 * listeners and dropping the target.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class WorkDoParseActivity_ViewBinding<T extends WorkDoParseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131230909;

  /**
   * Kept so unbind can remove the font-size text's click listener.
   */
  private View view2131231899;

  @UiThread
  public WorkDoParseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so every id here must
    // exist in the bound layout.
    view = Utils.findRequiredView(source, R.id.btn_work_do_parse_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_work_do_parse_back, "field 'mBtnBack'", ImageButton.class);
    view2131230909 = view;
    // Debouncing drops rapid repeat clicks before forwarding to onClick, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_do_parse_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_work_do_parse_font_size, "field 'mTvFontSize' and method 'onClick'");
    target.mTvFontSize = Utils.castView(view, R.id.tv_work_do_parse_font_size, "field 'mTvFontSize'", TextView.class);
    view2131231899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlHeaderParent = Utils.findRequiredViewAsType(source, R.id.rl_work_do_parse_header_parent, "field 'mRlHeaderParent'", RelativeLayout.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_work_do_parse_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mTvQuestionPage = Utils.findRequiredViewAsType(source, R.id.tv_work_do_parse_question_page, "field 'mTvQuestionPage'", TextView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_work_do_parse_content, "field 'mVpContent'", ViewPager.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mTvHeaderTitle = null;
    target.mTvFontSize = null;
    target.mRlHeaderParent = null;
    target.mTvQuestionType = null;
    target.mTvQuestionPage = null;
    target.mVpContent = null;
    target.mLlContent = null;
    target.mTvNoData = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131231899.setOnClickListener(null);
    view2131231899 = null;

    this.target = null;
  }
}
