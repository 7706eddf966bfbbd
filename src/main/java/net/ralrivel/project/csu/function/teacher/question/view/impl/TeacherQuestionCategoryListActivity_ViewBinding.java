/*
 * Wires the category filter screen's three tag layouts and two filter buttons into the activity's
 * fields when constructed, and undoes that in unbind. Both buttons route clicks to the activity's
 * single onClick, which must tell them apart by the view it receives. The two View fields hold the
 * button views only so unbind can detach their listeners. unbind works once: it clears target and
 * then rejects a second call.
 */
package net.ralrivel.project.csu.function.teacher.question.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.csu.R;

public class TeacherQuestionCategoryListActivity_ViewBinding<T extends TeacherQuestionCategoryListActivity> implements Unbinder {
  protected T target;

  private View view2131230854;

  private View view2131230855;

  @UiThread
  public TeacherQuestionCategoryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception if the id is missing from source or the view is not of the
    // requested type, so the source view tree must contain all five ids.
    target.mTypeTfl = Utils.findRequiredViewAsType(source, R.id.tfl_ask_question_category_type, "field 'mTypeTfl'", TagFlowLayout.class);
    target.mCategoryTfl = Utils.findRequiredViewAsType(source, R.id.tfl_ask_question_category_category, "field 'mCategoryTfl'", TagFlowLayout.class);
    target.mSortTfl = Utils.findRequiredViewAsType(source, R.id.tfl_ask_question_category_sort, "field 'mSortTfl'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question_category_reset_filter, "field 'mResetFilterBtn' and method 'onClick'");
    target.mResetFilterBtn = Utils.castView(view, R.id.btn_ask_question_category_reset_filter, "field 'mResetFilterBtn'", Button.class);
    view2131230854 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_question_category_sure_filter, "field 'mSureFilterBtn' and method 'onClick'");
    target.mSureFilterBtn = Utils.castView(view, R.id.btn_ask_question_category_sure_filter, "field 'mSureFilterBtn'", Button.class);
    view2131230855 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeTfl = null;
    target.mCategoryTfl = null;
    target.mSortTfl = null;
    target.mResetFilterBtn = null;
    target.mSureFilterBtn = null;

    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;

    this.target = null;
  }
}
