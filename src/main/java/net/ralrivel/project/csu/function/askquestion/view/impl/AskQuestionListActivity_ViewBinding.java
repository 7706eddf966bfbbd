/*
 * Binds the question list screen's views from a root view to fields of an AskQuestionListActivity.
 * Taps on the back, type-filter and ask buttons all go to the activity's onClick. It works like
 * the detail-screen binder: the constructor wires everything in one pass, and unbind clears the
 * fields and listeners once. A second unbind throws.
 */
package net.ralrivel.project.csu.function.askquestion.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.csu.R;

public class AskQuestionListActivity_ViewBinding<T extends AskQuestionListActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what the guard in unbind checks.
   */
  protected T target;

  /**
   * The three view fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view2131230852;

  private View view2131230865;

  private View view2131230851;

  @UiThread
  public AskQuestionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ask_question_back, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.btn_ask_question_back, "field 'mBackBtn'", ImageButton.class);
    view2131230852 = view;
    // All three debouncing listeners call the same target.onClick, which has to distinguish the
    // back, filter and ask views itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_ask_question_content, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question_type_filter, "field 'mTypeFilterBtn' and method 'onClick'");
    target.mTypeFilterBtn = Utils.castView(view, R.id.btn_ask_question_type_filter, "field 'mTypeFilterBtn'", ImageButton.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCategoryFl = Utils.findRequiredViewAsType(source, R.id.fl_ask_question_category, "field 'mCategoryFl'", TagFlowLayout.class);
    target.mAskListRv = Utils.findRequiredViewAsType(source, R.id.rv_ask_question_home_list, "field 'mAskListRv'", BaseXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question_ask, "field 'mAskBtn' and method 'onClick'");
    target.mAskBtn = Utils.castView(view, R.id.btn_ask_question_ask, "field 'mAskBtn'", Button.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field's view is cast as a LinearLayout, so the activity field must be of that type.
    target.mMyWantToAskRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_bottom_btn, "field 'mMyWantToAskRl'", LinearLayout.class);
    target.mNoDataRl = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNoDataRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mContentEt = null;
    target.mTypeFilterBtn = null;
    target.mCategoryFl = null;
    target.mAskListRv = null;
    target.mAskBtn = null;
    target.mMyWantToAskRl = null;
    target.mNoDataRl = null;

    // Listeners are detached through the private copies, since the activity's fields were nulled
    // just above.
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;

    // Cleared last, so any later unbind fails at the guard.
    this.target = null;
  }
}
