/*
 * Shows one true/false question, built from the question entity and font size stored in the
 * arguments by newInstance, and lets the user pick one option. onCreateView inflates the root view
 * once and renders the question text as HTML. setJudgeQuestion then fills the option rows and tags
 * each with its index. onClick reads that tag to update both the row views and the checked flags
 * on the shared option entities, then tells the registered listener which index changed. The view
 * and listener fields are shared state set during creation, so setTextSize and onClick depend on
 * onCreateView having run first.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;

public class JudgeQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener {
    private PaperQuestionEntity mPaperQuestionEntity;
    private TextView mJudgeQuestion;
    private LinearLayout divOptions;
    private LayoutInflater mInflater;
    private OnOptionCheckChangeListener mOnOptionCheckChangeListener;
    private View mRootView;
    private Activity activity;

    /**
     * The entity travels through the Bundle as a Serializable, so onCreateView reads it back from
     * the arguments rather than from a field set here.
     */
    public static JudgeQuestionFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        JudgeQuestionFragment f = new JudgeQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        f.setArguments(args);
        return f;
    }


    /**
     * Only valid after onCreateView, since it uses the views found there; it resizes the question
     * and every option row currently in divOptions.
     */
    public void setTextSize(float fontSize) {
        mJudgeQuestion.setTextSize(fontSize);
        //选项
        for (int i = 0; i < divOptions.getChildCount(); i++) {
            TextView tv = (TextView) divOptions.getChildAt(i).findViewById(R.id.work_do_judge_option_list_item_tv_text);
            tv.setTextSize(fontSize);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // Returning the cached root keeps the existing rows and their selection state when the
        // view is requested again, instead of inflating and reading the arguments a second time.
        if(mRootView != null) {
            return mRootView;
        }
        mInflater = layoutInflater;
        mRootView = mInflater.inflate(R.layout.work_judge_question_fragment, null);

        mJudgeQuestion = (TextView) mRootView.findViewById(R.id.judge_question);
        divOptions = (LinearLayout) mRootView.findViewById(R.id.judge_options_list);

        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        float fontSize = getArguments().getFloat("fontSize");

        mJudgeQuestion.setTextSize(fontSize);
        //N 及以上使用带 flags 的 fromHtml
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            mJudgeQuestion.setText(Html.fromHtml(mPaperQuestionEntity.getName().trim(), Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mJudgeQuestion, CSUApplication.getInstance()), null));
        }else {
            mJudgeQuestion.setText(Html.fromHtml(mPaperQuestionEntity.getName().trim(), new MImageGetter(mJudgeQuestion, CSUApplication.getInstance()), null));
        }

        setJudgeQuestion(fontSize);
        return mRootView;
    }

    /**
     * Syncs the option rows with the entity's option list. Existing rows are reused when their
     * count matches the option count. Otherwise the list is cleared and one row is inflated per
     * option, so 2 options with 2 rows reuse both, while 2 options with 3 rows rebuild 2.
     */
    private void setJudgeQuestion(float fontSize) {
        List<PaperOptionEntity> options = mPaperQuestionEntity.getOptions();
        LinearLayout div = null;
        TextView tvOptionCheck = null;
        TextView tvOptionText = null;
        int childCount = divOptions.getChildCount();
        int optionsSize = options.size();
        divOptions.setVisibility(View.VISIBLE);

        if (childCount == 0 || optionsSize != childCount) {
            divOptions.removeAllViews();
            for (int i = 0; i < options.size(); i++) {
                div = (LinearLayout) mInflater.inflate(R.layout.work_do_judge_option_list_item, null);
                divOptions.addView(div);
            }
        }
        for (int i = 0; i < optionsSize; i++) {
            // Each row is expected to hold the check mark at child 0 and the option text at child
            // 1.
            div = (LinearLayout) divOptions.getChildAt(i);
            tvOptionCheck = (TextView) div.getChildAt(0);
            tvOptionText = (TextView) div.getChildAt(1);
            if (options.get(i).isChecked()) {
                tvOptionCheck.setSelected(true);
            } else {
                tvOptionCheck.setSelected(false);
            }
            tvOptionText.setTextSize(fontSize);
            tvOptionText.setText(Html.fromHtml(options.get(i).getName().trim(), new MImageGetter(tvOptionText, CSUApplication.getInstance()), null));
            div.setOnClickListener(this);
            // The tag stores the option index, which onClick uses to find the matching
            // PaperOptionEntity.
            div.setTag(i);
        }
    }

    /**
     * Gives single-choice behaviour by first clearing every row and every option's checked flag.
     */
    @Override
    public void onClick(View view) {
        int positions = (int) view.getTag();
        LinearLayout parentView = (LinearLayout) view.getParent();
        LinearLayout selectView = (LinearLayout) view;
        PaperOptionEntity selectOptionEntity = mPaperQuestionEntity.getOptions().get(positions);

        List<PaperOptionEntity> options = mPaperQuestionEntity.getOptions();
        LinearLayout div = null;
        TextView tvOptionCheck = null;
        //处理选项
        for (int i = 0; i < options.size(); i++) {
            div = (LinearLayout) parentView.getChildAt(i);
            tvOptionCheck = (TextView) div.getChildAt(0);
            tvOptionCheck.setSelected(false);
            options.get(i).setChecked(false);
        }
        // Because the loop above has already unchecked this option, the toggle always leaves it
        // checked. Clicking an option that is already chosen therefore keeps it chosen instead of
        // clearing it.
        selectOptionEntity.setChecked(!selectOptionEntity.isChecked());
        tvOptionCheck = (TextView) selectView.getChildAt(0);
        if (selectOptionEntity.isChecked()) {
            tvOptionCheck.setSelected(true);
        } else {
            tvOptionCheck.setSelected(false);
        }

        // The listener receives the whole question entity, whose options now carry the new checked
        // flags, plus the clicked index.
        if (mOnOptionCheckChangeListener != null) {
            mOnOptionCheckChangeListener.onOptionCheckChange(mPaperQuestionEntity, positions);
        }
    }

    @Override
    public void addOnOptionCheckChangeListener(OnOptionCheckChangeListener onOptionCheckChangeListener) {
        super.addOnOptionCheckChangeListener(onOptionCheckChangeListener);
        mOnOptionCheckChangeListener = onOptionCheckChangeListener;
    }
}
