/*
 * Connects the activity's annotated fields to views found under a source view and routes both
 * filter buttons to the activity's onClick. unbind later clears those fields and listeners.
 */
package net.ralrivel.project.csu.function.askquestion.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.csu.R;

public class AskQuestionCategoryListActivity_ViewBinding<T extends AskQuestionCategoryListActivity> implements Unbinder {
    protected T target;

    /**
     * Each button view is kept so that unbind can remove its click listener.
     */
    private View view2131230854;

    private View view2131230855;

    @UiThread
    public AskQuestionCategoryListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the view is absent or has another
        // type.
        target.mTypeTfl = Utils.findRequiredViewAsType(source, R.id.tfl_ask_question_category_type, "field 'mTypeTfl'", TagFlowLayout.class);
        target.mCategoryTfl = Utils.findRequiredViewAsType(source, R.id.tfl_ask_question_category_category, "field 'mCategoryTfl'", TagFlowLayout.class);
        target.mSortTfl = Utils.findRequiredViewAsType(source, R.id.tfl_ask_question_category_sort, "field 'mSortTfl'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_question_category_reset_filter, "field 'mResetFilterBtn' and method 'onClick'");
        target.mResetFilterBtn = Utils.castView(view, R.id.btn_ask_question_category_reset_filter, "field 'mResetFilterBtn'", Button.class);
        view2131230854 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap on submit reaches onClick once.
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
        // target is cleared at the end, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTypeTfl = null;
        target.mCategoryTfl = null;
        target.mSortTfl = null;
        target.mResetFilterBtn = null;
        target.mSureFilterBtn = null;

        // Removing the listeners stops the buttons from keeping references that lead back to the
        // activity.
        view2131230854.setOnClickListener(null);
        view2131230854 = null;
        view2131230855.setOnClickListener(null);
        view2131230855 = null;

        this.target = null;
    }
}
