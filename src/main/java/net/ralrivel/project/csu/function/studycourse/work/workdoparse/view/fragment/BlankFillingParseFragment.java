/*
 * Shows a finished fill-in-the-blank question for review: the question with its blanks, the
 * accepted answers, optionally the user's own answers, and the explanation. newInstance packs the
 * question, a flag and a font size into the arguments. onCreateView reads them back, renders the
 * question HTML and then calls fillData. fillData builds the answer line from getRightAnswer and
 * getUserAnswer, and the explanation from getParse. Views and colours are assigned once in
 * onCreateView and reused afterwards, so setTextSize works only after the view exists.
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
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.entity.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodExt;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodHandler;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdo.blankfilling.AnswerVarTagHandler;
import net.ralrivel.project.csu.function.studycourse.work.workdo.blankfilling.BlankFillingUtils;

import org.apache.commons.lang.StringUtils;

public class BlankFillingParseFragment extends WorkDoBaseFragment {
    private View mRootView;
    private PaperQuestionEntity mPaperQuestionEntity;
    private TextView mWorkDoBlankFillingQuestion;
    /*是否含有用户答案*/
    private boolean mIsContainUserAnswer = false;
    /**
     * Host activity captured in onAttach; it is used to build the link handler that makes images
     * in the question text react to taps.
     */
    private Activity activity;
    private TextView mAnswerOption;
    private TextView mAnswerContent;
    private AbsoluteLayout mContainer;
    /**
     * mMainColor colours a correct user answer and the explanation label, and mRightAnswerColor
     * colours the accepted answers; both are resolved from resources in onCreateView and written
     * as plain integers into HTML font tags.
     */
    private int mMainColor;
    private int mRightAnswerColor;

    public static BlankFillingParseFragment newInstance(PaperQuestionEntity paperQuestionEntity, boolean isContainUserAnswer, float fontSize) {
        BlankFillingParseFragment f = new BlankFillingParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        f.setArguments(args);
        return f;
    }

    /**
     * The three text views are assigned in onCreateView, so calling this before the view exists
     * fails.
     */
    @Override
    public void setTextSize(float fontSize) {
        mWorkDoBlankFillingQuestion.setTextSize(fontSize);
        mAnswerOption.setTextSize(fontSize);
        mAnswerContent.setTextSize(fontSize);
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
     * Returns the cached root on repeat calls, so the arguments are parsed and the text rendered
     * only once per fragment instance.
     */
    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        if (mRootView != null) return mRootView;
        mMainColor = getResources().getColor(R.color.common_main_color);
        mRightAnswerColor = getResources().getColor(R.color.common_right_answer_color);
        mRootView = layoutInflater.inflate(R.layout.work_blank_filling_question_parse_fragment, null);
        mContainer = (AbsoluteLayout) mRootView.findViewById(R.id.work_blank_filling_question_parse_fragment_container);
        mWorkDoBlankFillingQuestion = (TextView) mRootView
                .findViewById(R.id.work_blank_filling_question_parse_fragment_question);
        mAnswerOption = (TextView) mRootView.findViewById(R.id.work_blank_filling_question_parse_fragment_answer_option);
        mAnswerContent = (TextView) mRootView.findViewById(R.id.work_blank_filling_question_parse_fragment_answer_content);
        // A missing fontSize key yields 0, and a missing user-answer flag yields false.
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        float fontSize = getArguments().getFloat("fontSize");
        AnswerVarTagHandler varTagHandler = new AnswerVarTagHandler(getActivity());

        if (!StringUtils.isEmpty(mPaperQuestionEntity.getName())) {
            // Paragraph tags are dropped so the question renders inline without paragraph spacing;
            // the text then passes through BlankFillingUtils.replaceUnderline2Var together with
            // the entity before parsing.
            String str = mPaperQuestionEntity.getName().replace("<p>", "").replace("</p>", "").trim();
            str = BlankFillingUtils.replaceUnderline2Var(str, mPaperQuestionEntity);
            mWorkDoBlankFillingQuestion.setTextSize(fontSize);
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the deprecated
            // overload; both pass an image getter bound to this view and the AnswerVarTagHandler,
            // which Html calls for tags it does not handle itself.
            if (Build.VERSION.SDK_INT >= 24) {
                mWorkDoBlankFillingQuestion.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mWorkDoBlankFillingQuestion, CSUApplication.getInstance()), varTagHandler));
            } else {
                mWorkDoBlankFillingQuestion.setText(Html.fromHtml(str, new MImageGetter(mWorkDoBlankFillingQuestion, CSUApplication.getInstance()), varTagHandler));
            }
            mWorkDoBlankFillingQuestion.setClickable(true);
            // ImageSpan is given as the span type, so taps on images in the question reach the
            // handler built from the host activity.
            mWorkDoBlankFillingQuestion.setMovementMethod(LinkMovementMethodExt.getInstance(new LinkMovementMethodHandler(activity), ImageSpan.class));
        } else {
            mWorkDoBlankFillingQuestion.setVisibility(View.GONE);
        }

        fillData();

        return mRootView;
    }

    /**
     * With the flag off, only the accepted answers are formatted into study_work_answer_option;
     * with it on, the user's answers are formatted into a second, two-slot template as well.
     */
    private void fillData() {
        Spanned answerOption;
        String solutionStr = "<font color=\"" + mRightAnswerColor + "\">" + getRightAnswer(mPaperQuestionEntity.getAnswerPairList()) + "</font>";

        if (mIsContainUserAnswer) {
            String userSolutionStr = getUserAnswer(mPaperQuestionEntity.getUserBlankFillingAnswer());
            // An empty joined answer, such as one from a null or empty map, is replaced by a fixed
            // placeholder so the user slot is never blank.
            if (AeduStringUtil.isEmpty(userSolutionStr))
                userSolutionStr = "未填写";
            // The colour comes from the entity's isRight result rather than from comparing answers
            // here: the main colour when right, a fixed hex colour otherwise.
            userSolutionStr = (mPaperQuestionEntity.isRight() ? "<font color=\"" + mMainColor + "\">" : "<font color=\"" + "#EB6877\">") + userSolutionStr + "</font>";
            answerOption = Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_fill_data), solutionStr, userSolutionStr));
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
     * Joins blanks with ";" and the accepted alternatives of one blank with "|" via
     * getMultiAnswer; for example, pairs [["a","b"],["c"]] give "a|b;c". A null or empty list
     * gives "".
     */
    private String getRightAnswer(List<OtsAnswerPair> pairList) {
        boolean has = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (pairList != null && !pairList.isEmpty()) {
            for (OtsAnswerPair item : pairList) {
                if (has)
                    stringBuilder.append(";");
                stringBuilder.append(getMultiAnswer(item.getContentList()));
                has = true;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The has flag places the separator only between items, so ["a","b","c"] becomes "a|b|c" and a
     * single item gets none.
     */
    private String getMultiAnswer(List<String> contentList) {
        boolean has = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (contentList != null && !contentList.isEmpty()) {
            for (String item : contentList) {
                if (has)
                    stringBuilder.append("|");
                stringBuilder.append(item);
                has = true;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 按空的序号排序后，用分号拼接用户答案
     */
    private String getUserAnswer(HashMap<Integer, String> map) {
        boolean has = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (map != null && !map.isEmpty()) {
            // HashMap order is unspecified, so the entries are copied and sorted by blank index;
            // for example, {2:"y", 1:"x"} becomes "x;y", lining up with the ";"-separated accepted
            // answers.
            List<Map.Entry<Integer, String>> list = new ArrayList<Map.Entry<Integer, String>>(map.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<Integer, String>>() {
                @Override
                public int compare(Map.Entry<Integer, String> lhs, Map.Entry<Integer, String> rhs) {
                    return lhs.getKey() - rhs.getKey();
                }
            });
            for (Map.Entry<Integer, String> item : list) {
                if (has)
                    stringBuilder.append(";");
                stringBuilder.append(item.getValue());
                has = true;
            }
        }
        return stringBuilder.toString();
    }


    /**
     * A null explanation yields an empty string, so the view shows nothing; an empty but non-null
     * one still shows the coloured label.
     */
    private String getParse() {
        String parse = mPaperQuestionEntity.getParse();
        if (parse == null)
            return "";
        else {
            return "<font color=\"" + mMainColor + "\">解析：</font>" + parse.trim();
        }
    }
}
