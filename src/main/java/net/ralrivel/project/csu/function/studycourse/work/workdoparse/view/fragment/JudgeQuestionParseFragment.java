/*
 * Shows a judgement question in analysis mode: the stem, one row per option with the correct ones
 * highlighted, an answer line and the parse. newInstance packs the entity, the user-answer flag
 * and the font size into the arguments. onCreateView inflates the view once, renders the stem, and
 * calls setJudgeQuestion, which fills the rows, answer line and parse from the entity. setTextSize
 * later resizes the stem, the answer texts and each row's text.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.URLImageParser;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;

public class JudgeQuestionParseFragment extends WorkDoBaseFragment {
    private LinearLayout mDivOptions;
    private TextView mAnswerOption;
    private TextView mAnswerContent;
    private PaperQuestionEntity paperQuestionEntity;
    private TextView mWorkDoParseJudgeQuestion;
    private Activity activity;
    private LayoutInflater mInflater;
    private View mRootView;
    private boolean mIsContainUserAnswer = false;
    /**
     * Keys must match those read in onCreateView; the flag decides whether the answer line also
     * shows the user's choice.
     */
    public static JudgeQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity,boolean isContainUserAnswer, float fontSize) {
        JudgeQuestionParseFragment f = new JudgeQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer",isContainUserAnswer);
        f.setArguments(args);

        return f;
    }

    @Override
    public void setTextSize(float fontSize) {

        mWorkDoParseJudgeQuestion.setTextSize(fontSize);
        mAnswerOption.setTextSize(fontSize);
        mAnswerContent.setTextSize(fontSize);
        // Walks every row currently in mDivOptions, so it needs onCreateView to have run. Each row
        // must contain a text view with this id.
        for (int i = 0; i < mDivOptions.getChildCount(); i++) {
            TextView tv = (TextView) mDivOptions.getChildAt(i).findViewById(R.id.work_do_parse_judge_option_list_item_tv_text);
            tv.setTextSize(fontSize);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // A cached root is returned as is, so rows and texts are filled only once per instance.
        if (null != mRootView) {
            return mRootView;
        }
        // Kept because setJudgeQuestion inflates the option rows with this inflater.
        mInflater = layoutInflater;
        mRootView = mInflater.inflate(R.layout.work_judge_question_parse_fragment, null);
        mWorkDoParseJudgeQuestion = (TextView) mRootView.findViewById(R.id.work_judge_question_parse_fragment_question);
        mDivOptions = (LinearLayout) mRootView.findViewById(R.id.work_judge_question_parse_fragment_options);
        mAnswerOption = (TextView) mRootView.findViewById(R.id.work_judge_question_parse_fragment_answer_option);
        mAnswerContent = (TextView) mRootView.findViewById(R.id.work_judge_question_parse_fragment_answer_content);
        paperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer",false);
        // Applied to the stem here and to each option text in setJudgeQuestion.
        float fontSize = getArguments().getFloat("fontSize");
        URLImageParser urlImageParser = new URLImageParser(getActivity());
        urlImageParser.setView(mWorkDoParseJudgeQuestion);
        mWorkDoParseJudgeQuestion.setTextSize(fontSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mWorkDoParseJudgeQuestion.setText(Html.fromHtml(paperQuestionEntity.getName().trim(), Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mWorkDoParseJudgeQuestion, CSUApplication.getInstance()), null));
        } else {
            mWorkDoParseJudgeQuestion.setText(Html.fromHtml(paperQuestionEntity.getName().trim(), new MImageGetter(mWorkDoParseJudgeQuestion, CSUApplication.getInstance()), null));
        }

        // Must follow the view lookups above, since it fills mDivOptions, mAnswerOption and
        // mAnswerContent.
        setJudgeQuestion(fontSize);
        return mRootView;
    }

    private void setJudgeQuestion(float fontSize) {
        List<PaperOptionEntity> options = paperQuestionEntity.getOptions();
        int childCount = mDivOptions.getChildCount();
        int optionsSize = options.size();
        StringBuilder userChoiceOption = new StringBuilder();
        mDivOptions.setVisibility(View.VISIBLE);
        LinearLayout div;
        // Existing rows are reused when their count equals the option count. Otherwise all rows
        // are removed and one is inflated per option, so row i always pairs with option i below.
        // With no options, nothing is inflated and the loop below does not run.
        if (childCount == 0 || optionsSize != childCount) {
            mDivOptions.removeAllViews();
            for (int i = 0; i < options.size(); i++) {
                div = (LinearLayout) mInflater.inflate(R.layout.work_do_judge_parse_option_list_item, null);
                mDivOptions.addView(div);
            }
        }
        TextView tvOptionCheck;
        TextView tvOptionText;

        for (int i = 0; i < optionsSize; i++) {
            div = (LinearLayout) mDivOptions.getChildAt(i);
            // Each row is expected to hold the check view at child 0 and the option text at child
            // 1.
            tvOptionCheck = (TextView) div.getChildAt(0);
            tvOptionText = (TextView) div.getChildAt(1);

            // A row is marked correct when the solution string contains that position's entry of
            // JUDGE_OPTION_LETTER. The array needs at least as many entries as there are options,
            // and a solution containing two letters marks two rows.
            if (paperQuestionEntity.getSolution().contains(Contants.JUDGE_OPTION_LETTER[i])) {
                tvOptionCheck.setSelected(true);
                tvOptionCheck.setBackgroundResource(R.drawable.work_do_parse_right_option_bg);
                tvOptionText.setTextColor(Color.parseColor("#6492F2"));
            }
            // The user's letters are collected in option order; for example, options 0 and 2
            // checked give those two letters concatenated.
            if (options.get(i).isChecked()) {
                userChoiceOption.append(Contants.JUDGE_OPTION_LETTER[i]);
            }
            tvOptionText.setTextSize(fontSize);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvOptionText.setText(Html.fromHtml(options.get(i).getName().trim(), Html.FROM_HTML_MODE_LEGACY, new MImageGetter(tvOptionText, CSUApplication.getInstance()), null));
            } else {
                tvOptionText.setText(Html.fromHtml(options.get(i).getName().trim(), new MImageGetter(tvOptionText, CSUApplication.getInstance()), null));
            }
        }

        Spanned answerOption;
        // The solution string is shown as is inside a fixed font color.
        String solutionStr = "<font color=\"#80C269\">" + paperQuestionEntity.getSolution() + "</font>";
        if (mIsContainUserAnswer) {
            String userSolutionStr = userChoiceOption.toString();
            // With no option checked, a fixed placeholder string replaces the empty answer.
            if (AeduStringUtil.isEmpty(userSolutionStr)) {
                userSolutionStr = "未选择";
            }
            // The user's answer gets the same color as the solution when the entity is marked
            // right, and a second color otherwise.
            userSolutionStr = (paperQuestionEntity.isRight() ? "<font color=\"#80C269\">" : "<font color=\"#EB6877\">") + userSolutionStr + "</font>";
            // The format resource receives the solution first and the user's answer second; the
            // other branch's resource receives only the solution.
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_option), solutionStr, userSolutionStr));
        } else {
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_answer_option), solutionStr));
        }
        mAnswerOption.setText(answerOption);

        // getParse() is trimmed directly, so the entity must carry a parse. It is wrapped in
        // html/body tags the same way as the composite stem.
        String content = "<html><head><body>" + paperQuestionEntity.getParse().trim() + "</body></head></html>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAnswerContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mAnswerContent, CSUApplication.getInstance()), null));
        } else {
            mAnswerContent.setText(Html.fromHtml(content, new MImageGetter(mAnswerContent, CSUApplication.getInstance()), null));
        }
    }
}
