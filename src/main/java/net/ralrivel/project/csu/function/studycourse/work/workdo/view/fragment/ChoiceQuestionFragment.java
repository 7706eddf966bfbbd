/*
 * Shows one choice question: its HTML stem on top and a column of option rows below, each with a
 * letter marker and HTML text. onCreateView reads the entity, font size and composite-child flag
 * from the arguments, then builds or reuses one row per option. Taps on a row go to onClick, which
 * updates the option entity's checked flag and the marker's selected state. onClick then reports
 * the option position to the listener passed to addOnOptionCheckChangeListener. setTextSize and
 * onClick rely on the views that onCreateView has already created.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodExt;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodHandler;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;

import org.apache.commons.lang.StringUtils;

public class ChoiceQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener {
    private View mRootView;

    private TextView mWorkDoChoiceQuestion;
    private LinearLayout divOptions;
    private PaperQuestionEntity mPaperQuestionEntity;
    private LayoutInflater mInflater;
    /**
     * Copied from the entity in onCreateView. It selects the switch branch there, and in onClick
     * it decides whether other options are cleared first.
     */
    private Integer mQuestionType;
    /**
     * When true, option rows get no selector background.
     */
    private boolean mIsCompositeChild;
    private Activity activity;

    /**
     * @param isCompositeChild    是否是复合题题目子题
     */
    public static ChoiceQuestionFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize, boolean isCompositeChild) {

        ChoiceQuestionFragment f = new ChoiceQuestionFragment();
        // The entity, font size and composite flag are stored under these keys, and onCreateView
        // reads them back under the same keys.
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isCompositeChild", isCompositeChild);
        f.setArguments(args);
        return f;
    }

    /**
     * Needs the views from onCreateView. Every option row must hold a text view with the list-item
     * text id, or the cast or the setTextSize call fails.
     */
    public void setTextSize(float fontSize) {
        mWorkDoChoiceQuestion.setTextSize(fontSize);
        for (int i = 0; i < divOptions.getChildCount(); i++) {
            TextView tv = (TextView) divOptions.getChildAt(i).findViewById(R.id.work_do_option_list_item_tv_text);
            tv.setTextSize(fontSize);
        }

    }

    /**
     * Only the last listener passed to addOnOptionCheckChangeListener is kept here. onClick calls
     * it after each toggle.
     */
    private OnOptionCheckChangeListener mOnOptionCheckChangeListener;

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
        // A view already inflated is returned as it is, so the arguments are read and rows built
        // only once per fragment instance.
        if (mRootView != null) {
            return mRootView;
        }
        mInflater = layoutInflater;
        mRootView = mInflater.inflate(R.layout.work_choice_question_fragment, null);
        mWorkDoChoiceQuestion = (TextView) mRootView.findViewById(R.id.work_do_choice_question);
        divOptions = (LinearLayout) mRootView.findViewById(R.id.choice_options_list);

        // getArguments must be the bundle from newInstance. A missing entity makes the
        // getQuestionType call below fail.
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        float fontSize = getArguments().getFloat("fontSize");
        mIsCompositeChild = getArguments().getBoolean("isCompositeChild");

        mQuestionType = mPaperQuestionEntity.getQuestionType();


        if (mIsCompositeChild) {
            mRootView.setBackgroundColor(0xFFFFFFFF);
        } else {
            mRootView.setBackgroundColor(0xFFFFFFFF);

        }
        // The stem is shown only when the name is non-empty, with bare paragraph tags removed and
        // whitespace trimmed; otherwise the stem view is hidden.
        if (!(StringUtils.isEmpty(mPaperQuestionEntity.getName()))) {
            String str = mPaperQuestionEntity.getName().replace("<p>", "").replace("</p>", "").trim();
            mWorkDoChoiceQuestion.setTextSize(fontSize);
            // API N and later take the legacy mode flag; older versions use the overload without a
            // mode. Both pass an image getter bound to the stem view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mWorkDoChoiceQuestion.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY,
                        new MImageGetter(mWorkDoChoiceQuestion, CSUApplication.getInstance()), null));
            } else {
                mWorkDoChoiceQuestion.setText(Html.fromHtml(str,
                        new MImageGetter(mWorkDoChoiceQuestion, CSUApplication.getInstance()), null));
            }
            // Makes ImageSpans in the stem respond to touch through a handler built with the
            // activity stored in onAttach.
            mWorkDoChoiceQuestion.setMovementMethod(LinkMovementMethodExt.getInstance(new LinkMovementMethodHandler(activity), ImageSpan.class));
        } else {
            mWorkDoChoiceQuestion.setVisibility(View.GONE);

        }

        // Question types 1 and 2 fill the options list; any other type empties and hides it.
        switch (mQuestionType) {
            case 1:
                setChoiceSubject(fontSize);
            case 2:
                setChoiceSubject(fontSize);
                break;
            default:
                setOtherSubject();
                break;
        }

        return mRootView;
    }

    /**
     * Rows are rebuilt only when there are none or their count differs from the option count;
     * otherwise existing rows are reused and just refreshed. For example, 4 rows and 4 options
     * means no inflation, while 4 rows and 5 options means all rows are rebuilt.
     */
    private void setChoiceSubject(float fontSize) {
        List<PaperOptionEntity> options = this.mPaperQuestionEntity.getOptions();
        // 选项div中子元素数量
        int childCount = divOptions.getChildCount();
        // 题目选项数量
        int optionsSize = options.size();
        // 显示选项div
        divOptions.setVisibility(View.VISIBLE);
        // 如果div子元素为空或子元素数量和选项数量不一致，则需要绘制选项列表。否则，只修改选项状态即可。
        if (childCount == 0 || optionsSize != childCount) {
            divOptions.removeAllViews();
            LinearLayout div;
            for (int i = 0; i < options.size(); i++) {
                // 填充选项列表模板
                div = (LinearLayout) mInflater.inflate(R.layout.work_do_choice_option_list_item, null);
                // Standalone questions get a selector background on each row; composite children
                // keep the plain row.
                if (!mIsCompositeChild) {
                    div.setBackgroundDrawable(CSUApplication.getInstance().getResources().getDrawable(R.drawable.work_do_choice_option_selector));
                }
                // 添加选项元素
                divOptions.addView(div);
            }
        }

        LinearLayout div;
        TextView tvOptionCheck;
        TextView tvOptionText;
        // Each row must have the marker as child 0 and the text as child 1. The option index also
        // indexes the letter array, so the option count cannot exceed that array's length.
        for (int i = 0; i < optionsSize; i++) {
            // 选项div
            div = (LinearLayout) divOptions.getChildAt(i);
            // 选项是否选中标记div
            tvOptionCheck = (TextView) div.getChildAt(0);
            // 选项内容div
            tvOptionText = (TextView) div.getChildAt(1);
            // 选项字母赋值
            tvOptionCheck.setText(Contants.CHOICE_OPTION_LETTER[i]);

            // 选项是否选中
            if (options.get(i).isChecked()) {
                // 选中状态
                tvOptionCheck.setSelected(true);
                tvOptionCheck.setTextColor(0xffffffff);
            } else {
                tvOptionCheck.setSelected(false);
                // Unchecked markers go back to the dark text color, so a reused row does not keep
                // a previous selection.
                tvOptionCheck.setTextColor(getResources().getColor(R.color.common_text_color_black_dark));
            }

            // 选项内容赋值
            tvOptionText.setTextSize(fontSize);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvOptionText.setText(Html.fromHtml(options.get(i).getName(), Html.FROM_HTML_MODE_LEGACY,
                        new MImageGetter(tvOptionText, CSUApplication.getInstance()), null));
            } else {
                tvOptionText.setText(Html.fromHtml(options.get(i).getName(),
                        new MImageGetter(tvOptionText, CSUApplication.getInstance()), null));
            }
            tvOptionText.setMovementMethod(LinkMovementMethodExt.getInstance(new LinkMovementMethodHandler(activity), ImageSpan.class));
            // 选项div设置事件
            div.setOnClickListener(this);
            // 选项div设置tag，便于判断是哪个选项
            div.setTag(i);
        }
    }

    /**
     * Used for non-choice types, so a reused root view drops any old option rows.
     */
    private void setOtherSubject() {
        divOptions.removeAllViews();
        divOptions.setVisibility(View.GONE);
    }

    /**
     * 单选/多选选项点击事件
     */
    @Override
    public void onClick(View view) {
        // The tag is the option index set in setChoiceSubject, so it matches a position in the
        // entity's option list.
        int positions = (Integer) view.getTag();

        LinearLayout parentView = (LinearLayout) view.getParent();
        LinearLayout selectView = (LinearLayout) view;
        PaperOptionEntity selectOptionEntity = this.mPaperQuestionEntity.getOptions().get(positions);

        // For single selection every option is cleared first, so the toggle below always ends
        // checked. With B checked, a tap on C clears B and checks C; a second tap on C leaves it
        // checked. Other types just flip the tapped option.
        if (mQuestionType == QuestionTypeEnum.SingleSelection.getValue()) {
            List<PaperOptionEntity> options = this.mPaperQuestionEntity.getOptions();
            for (int i = 0; i < options.size(); i++) {
                // Row i of the parent is taken to match option i, as setChoiceSubject lays them
                // out.
                LinearLayout div = (LinearLayout) parentView.getChildAt(i);
                TextView tvOptionCheck = (TextView) div.getChildAt(0);
                tvOptionCheck.setSelected(false);
                options.get(i).setChecked(false);
                tvOptionCheck.setTextColor(getResources().getColor(R.color.common_text_color_black_dark));
            }
        }
        selectOptionEntity.setChecked(!selectOptionEntity.isChecked());

        TextView tvOptionCheck = (TextView) selectView.getChildAt(0);
        if (selectOptionEntity.isChecked()) {
            tvOptionCheck.setSelected(true);
            tvOptionCheck.setTextColor(0xffffffff);
        } else {
            tvOptionCheck.setSelected(false);
            tvOptionCheck.setTextColor(getResources().getColor(R.color.common_text_color_black_dark));
        }
        // Fires on every tap, including a tap that unchecks an option in multi-selection.
        if (mOnOptionCheckChangeListener != null) {
            mOnOptionCheckChangeListener.onOptionCheckChange(mPaperQuestionEntity, positions);
        }
    }

    /**
     * Registers with the base class and also keeps the listener here for onClick.
     */
    @Override
    public void addOnOptionCheckChangeListener(OnOptionCheckChangeListener l) {
        super.addOnOptionCheckChangeListener(l);
        mOnOptionCheckChangeListener = l;
    }
}
