/*
 * Finds required views in a source view hierarchy, stores them in the target activity's fields,
 * and sends clicks on four of them to the activity's onClick. The constructor does all binding at
 * once and must run on the UI thread. The four clickable views are also kept here so that unbind
 * can detach their listeners. unbind then clears every field and can run only once per instance.
 */
package net.ralrivel.project.csu.function.teacher.question.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.csu.R;

/**
 * QuestionActivity ViewBinding
 * */
public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are already cleared, which the guard in unbind
     * relies on.
     */
    protected T target;

    /**
     * These four fields hold only the views that get click listeners, so unbind can still reach
     * them after the target's own fields are nulled.
     */
    private View mBtnAskQuestionBackView;
    private View mBtnAskQuestionTypeFilterView;
    private View mBtnFaqQuestionView;
    private View mTvOrderTypeView;

    @UiThread
    public QuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws if the id is absent from source; the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_ask_question_back, "field 'mBtnAskQuestionBack' and method 'onClick'");
        // Casts the found view to ImageButton and reports the same field name if the view has
        // another type.
        target.mBtnAskQuestionBack = Utils.castView(view, R.id.btn_ask_question_back, "field 'mBtnAskQuestionBack'", ImageButton.class);
        mBtnAskQuestionBackView = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four click views call the same onClick, so the activity must tell them apart
                // by the view it receives.
                target.onClick(v);
            }
        });
        // Find and cast happen in one call here; no listener is attached, so no view is kept in
        // this class.
        target.mIvAskQuestionSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_search_img, "field 'mIvAskQuestionSearchImg'", ImageView.class);
        target.mEtAskQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_ask_question_content, "field 'mEtAskQuestionContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_question_type_filter, "field 'mBtnAskQuestionTypeFilter' and method 'onClick'");
        target.mBtnAskQuestionTypeFilter = Utils.castView(view, R.id.btn_ask_question_type_filter, "field 'mBtnAskQuestionTypeFilter'", ImageButton.class);
        mBtnAskQuestionTypeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlAskQuestionSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_search_header, "field 'mLlAskQuestionSearchHeader'", LinearLayout.class);
        target.mRlQuestionCategory = Utils.findRequiredViewAsType(source, R.id.rl_question_category, "field 'mRlQuestionCategory'", RelativeLayout.class);
        // This list must be a BaseXRecyclerView (or a subclass), otherwise the cast fails during
        // binding.
        target.mRvAskQuestionHomeList = Utils.findRequiredViewAsType(source, R.id.rv_ask_question_home_list, "field 'mRvAskQuestionHomeList'", BaseXRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_faq_question, "field 'mBtnFaqQuestion' and method 'onClick'");
        target.mBtnFaqQuestion = Utils.castView(view, R.id.btn_faq_question, "field 'mBtnFaqQuestion'", Button.class);
        mBtnFaqQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlFaqBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_faq_bottom_btn, "field 'mRlFaqBottomBtn'", RelativeLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        target.mTvNoAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_no_answer_num, "field 'mTvNoAnswerNum'", TextView.class);
        target.mLlQuestionListNoData = Utils.findRequiredViewAsType(source, R.id.ll_question_list_no_data, "field 'mLlQuestionListNoData'", LinearLayout.class);
        // This TextView is made clickable and is wired to onClick like the three buttons.
        view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType' and method 'onClick'");
        target.mTvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
        mTvOrderTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version so the fields and listeners are still
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call on the same instance throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnAskQuestionBack = null;
        target.mIvAskQuestionSearchImg = null;
        target.mEtAskQuestionContent = null;
        target.mBtnAskQuestionTypeFilter = null;
        target.mLlAskQuestionSearchHeader = null;
        target.mRlQuestionCategory = null;
        target.mRvAskQuestionHomeList = null;
        target.mBtnFaqQuestion = null;
        target.mRlFaqBottomBtn = null;
        target.mTvType = null;
        target.mTvSort = null;
        target.mTvNoAnswerNum = null;
        target.mLlQuestionListNoData = null;
        target.mTvOrderType = null;

        // Removing each listener drops the anonymous class's reference to the target, so the
        // activity is not kept alive through its views.
        mBtnAskQuestionBackView.setOnClickListener(null);
        mBtnAskQuestionBackView = null;
        mBtnAskQuestionTypeFilterView.setOnClickListener(null);
        mBtnAskQuestionTypeFilterView = null;
        mBtnFaqQuestionView.setOnClickListener(null);
        mBtnFaqQuestionView = null;
        mTvOrderTypeView.setOnClickListener(null);
        mTvOrderTypeView = null;

        // The target is cleared last, and only after all other work succeeds, so the guard above
        // marks a completed unbind.
        this.target = null;
    }
}
