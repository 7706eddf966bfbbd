/*
 * Shows a finished choice question for review: the question text, each option with the correct
 * ones highlighted, the correct letters, optionally the user's chosen letters, and the
 * explanation. onCreateView reads the arguments written by newInstance and renders the question.
 * It then picks by question type between setChoiceQuestion, which builds the options and the
 * answer summary, and setOtherQuestion, which hides the option list. Option rows are inflated into
 * divOptions and reused when their count already matches. setTextSize walks those same rows, so it
 * relies on onCreateView having run.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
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
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodExt;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodHandler;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;

public class ChoiceQuestionParseFragment extends WorkDoBaseFragment {
    private View mRootView;
    private PaperQuestionEntity paperQuestionEntity;
    private TextView mWorkDoChoiceQuestion;
    /**
     * 题目的类型
     */
    private Integer mQuestionType;
    private LayoutInflater mInflater;
    /*是否含有用户答案*/
    private boolean mIsContainUserAnswer = false;
    private Activity activity;
    /**
     * Holds one inflated row per option; setChoiceQuestion treats each row's first child as the
     * letter view and its second child as the option text.
     */
    private LinearLayout divOptions;
    private TextView mAnswerOption;
    private TextView mAnswerContent;
    private int mMainColor;
    private int mRightAnswerColor;

    public static ChoiceQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity, boolean isContainUserAnswer, float fontSize) {
        ChoiceQuestionParseFragment f = new ChoiceQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        f.setArguments(args);
        return f;
    }

    /**
     * Besides the three fixed views, this resizes every row in divOptions, so each row must
     * contain a text view with this id.
     */
    @Override
    public void setTextSize(float fontSize) {
        mWorkDoChoiceQuestion.setTextSize(fontSize);
        mAnswerOption.setTextSize(fontSize);
        mAnswerContent.setTextSize(fontSize);
        for (int i = 0; i < divOptions.getChildCount(); i++) {
            TextView tv = (TextView) divOptions.getChildAt(i).findViewById(R.id.work_do_parse_option_list_item_tv_text);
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

    /**
     * Returns the cached root on repeat calls, so parsing and rendering happen once per instance;
     * mInflater is kept because setChoiceQuestion inflates rows later.
     */
    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        if (mRootView != null) return mRootView;
        mMainColor = getResources().getColor(R.color.main_color);
        mRightAnswerColor = getResources().getColor(R.color.common_right_answer_color);
        mInflater = layoutInflater;
        mRootView = mInflater.inflate(R.layout.work_choice_question_parse_fragment, null);
        mWorkDoChoiceQuestion = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_question);
        divOptions = (LinearLayout) mRootView.findViewById(R.id.work_choice_question_parse_fragment_options);
        mAnswerOption = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_option);
        mAnswerContent = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_content);
        paperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        float fontSize = getArguments().getFloat("fontSize");

        // The switch below unboxes this value, so the entity must carry a non-null question type.
        mQuestionType = paperQuestionEntity.getQuestionType();
        // 设置题目
        mWorkDoChoiceQuestion.setTextSize(fontSize);
        if (AeduStringUtil.isEmpty(paperQuestionEntity.getName())) {
            mWorkDoChoiceQuestion.setVisibility(View.GONE);
        } else {
            String str = paperQuestionEntity.getName().replace("<p>", "").replace("</p>", "").trim();
            if (Build.VERSION.SDK_INT >= 24) {
                mWorkDoChoiceQuestion.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mWorkDoChoiceQuestion, CSUApplication
                        .getInstance()), null));
            } else {
                mWorkDoChoiceQuestion.setText(Html.fromHtml(str, new MImageGetter(mWorkDoChoiceQuestion, CSUApplication.getInstance
                        ()), null));
            }
            mWorkDoChoiceQuestion.setMovementMethod(LinkMovementMethodExt.getInstance(new LinkMovementMethodHandler(activity),
                    ImageSpan.class));
        }

        // Types 1 and 2 get the option list and the answer summary; any other type only hides the
        // options, leaving the answer and explanation views unfilled.
        switch (mQuestionType) {
            case 1:
                setChoiceQuestion(fontSize);
            case 2:
                setChoiceQuestion(fontSize);
                break;
            default:
                setOtherQuestion();
                break;
        }
        return mRootView;
    }

    /**
     * Fills the option rows, marks the correct ones and collects the letters of the options the
     * user checked, then writes the answer summary and the explanation.
     */
    private void setChoiceQuestion(float fontSize) {
        List<PaperOptionEntity> options = paperQuestionEntity.getOptions();
        int childCount = divOptions.getChildCount();
        int optionsSize = options.size();
        StringBuilder userChoiceOption = new StringBuilder();

        divOptions.setVisibility(View.VISIBLE);
        // Rows are rebuilt only when none exist or their count differs from the option count;
        // otherwise the existing rows are rewritten in place, so a repeated call does not stack
        // duplicate rows.
        if (childCount == 0 || optionsSize != childCount) {
            divOptions.removeAllViews();
            for (int i = 0; i < options.size(); i++) {
                LinearLayout div = (LinearLayout) mInflater.inflate(R.layout.work_do_choice_parse_option_list_item, null);
                divOptions.addView(div);
            }
        }

        for (int i = 0; i < optionsSize; i++) {
            LinearLayout div = (LinearLayout) divOptions.getChildAt(i);
            TextView tvOptionCheck = (TextView) div.getChildAt(0);
            TextView tvOptionText = (TextView) div.getChildAt(1);
            // Option i is labelled with CHOICE_OPTION_LETTER[i], so the option count must not
            // exceed that array's length.
            tvOptionCheck.setText(Contants.CHOICE_OPTION_LETTER[i]);


            // Correctness is a substring test on the solution string; for example, if it holds the
            // letters of options 0 and 2, both rows get the selected state, the right-answer
            // background and the main text colour.
            if (paperQuestionEntity.getSolution().contains(Contants.CHOICE_OPTION_LETTER[i])) {
                tvOptionCheck.setSelected(true);
                tvOptionCheck.setBackgroundResource(R.drawable.work_do_parse_right_option_bg);
                tvOptionText.setTextColor(mMainColor);
            }

            // Checked options append their letters in option order, so checking options 3 and 1
            // still puts option 1's letter first.
            if (options.get(i).isChecked())
                userChoiceOption.append(Contants.CHOICE_OPTION_LETTER[i]);

            tvOptionText.setTextSize(fontSize);
            if (Build.VERSION.SDK_INT >= 24) {
                tvOptionText.setText(Html.fromHtml(options.get(i).getName(), Html.FROM_HTML_MODE_LEGACY, new MImageGetter(tvOptionText,
                        CSUApplication.getInstance()), null));
            } else {
                tvOptionText.setText(Html.fromHtml(options.get(i).getName(), new MImageGetter(tvOptionText, CSUApplication
                        .getInstance()), null));
            }

            tvOptionText.setMovementMethod(LinkMovementMethodExt.getInstance(new LinkMovementMethodHandler(activity),
                    ImageSpan.class));
        }

        Spanned answerOption;
        // The solution is shown exactly as stored, wrapped in a font tag with the right-answer
        // colour.
        String solutionStr = "<font color=\"" + mRightAnswerColor + "\">" + paperQuestionEntity.getSolution() + "</font>";
        if (mIsContainUserAnswer) {
            String userSolutionStr = userChoiceOption.toString();
            if (AeduStringUtil.isEmpty(userSolutionStr))
                userSolutionStr = "未选择";
            // An empty selection first becomes a fixed placeholder; the colour then follows the
            // entity's isRight flag, giving the main colour when right and a fixed hex colour
            // otherwise.
            userSolutionStr = (paperQuestionEntity.isRight() ? "<font color=\"" + mMainColor + "\">" : "<font color=\"" + "#EB6877\">") + userSolutionStr + "</font>";
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_option), solutionStr, userSolutionStr));
        } else {
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_answer_option), solutionStr));
        }

        mAnswerOption.setText(answerOption);

        if (Build.VERSION.SDK_INT >= 24) {
            mAnswerContent.setText(Html.fromHtml(getParse(), Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mAnswerContent, CSUApplication
                    .getInstance()), null));
        } else {
            mAnswerContent.setText(Html.fromHtml(getParse(), new MImageGetter(mAnswerContent, CSUApplication
                    .getInstance()), null));
        }
    }


    /**
     * Clearing the rows means a later setTextSize finds none to resize, and the container is
     * hidden as well.
     */
    private void setOtherQuestion() {
        // 移除所有的选项类型
        divOptions.removeAllViews();
        divOptions.setVisibility(View.GONE);
    }

    /**
     * Unlike the blank-filling page, no label is added; a null explanation becomes an empty string
     * so Html.fromHtml always gets non-null input.
     */
    private String getParse() {
        String parse = paperQuestionEntity.getParse();
        if (parse == null)
            return "";
        else
            return parse.trim();
    }
}
