/*
 * Shows one fill-in-the-blank question and records what the user types. The question text is
 * cleaned, converted by BlankFillingUtils and rendered as HTML into a TextView. During rendering,
 * VarTagHandler handles the custom tags and places inputs into an AbsoluteLayout container. On
 * each change, the EditText values are gathered into a map keyed by their integer tags and written
 * back into the PaperQuestionEntity. The entity and font size arrive through the arguments set by
 * newInstance. onAttach must run before onCreateView, which uses the stored activity.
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
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.texthtml.ClickableImageSpan;
import net.ralrivel.project.corelib.widget.texthtml.CustomLinkMovementMethod;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodHandler;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;
import net.ralrivel.project.csu.function.studycourse.work.workdo.blankfilling.BlankFillingUtils;
import net.ralrivel.project.csu.function.studycourse.work.workdo.blankfilling.VarTagHandler;

import org.apache.commons.lang.StringUtils;

public class BlankFillingFragment extends WorkDoBaseFragment {

    private Activity                activity;
    private View                    mRootView;
    private AbsoluteLayout          mContainer;
    private TextView                mWorkDoBlankFillingQuestion;
    private PaperQuestionEntity     mPaperQuestionEntity;

    /**
     * Maps a blank's number, taken from its EditText tag, to the typed text. The same map instance
     * is cleared, refilled and handed to the entity on every change.
     */
    private HashMap<Integer, String> userAnswerMapping = new HashMap<>();

    /**
     * 初始化fragment，并传递参数
     * @param paperQuestionEntity
     * @return
     */
    public static BlankFillingFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        // Values travel in the arguments bundle so they are still there when the fragment is
        // recreated. putSerializable requires the entity to be Serializable.
        BlankFillingFragment f = new BlankFillingFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        f.setArguments(args);
        return f;
    }

    @Override
    public void setTextSize(float fontSize) {
        // Valid only after onCreateView has run, since the text view is null before that.
        mWorkDoBlankFillingQuestion.setTextSize(fontSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for VarTagHandler and the link handler, which both need the activity in
        // onCreateView.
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
        // Returns the cached tree without re-reading arguments or building a new handler.
        if (mRootView != null) {
            return mRootView;
        }
        // Inflated with a null parent, so the fragment attaches the tree itself.
        mRootView = layoutInflater.inflate(R.layout.work_blank_filling_question_fragment, null);
        mContainer = (AbsoluteLayout) mRootView.findViewById(R.id.work_do_blank_filling_container);
        mWorkDoBlankFillingQuestion = (TextView) mRootView.findViewById(R.id.work_do_blank_filling_question);
        mPaperQuestionEntity = (PaperQuestionEntity)getArguments().getSerializable("paperQuestionEntity");
        float fontSize = getArguments().getFloat("fontSize");

        VarTagHandler varTagHandler = new VarTagHandler(activity, mContainer, mWorkDoBlankFillingQuestion);

        varTagHandler.setOnChangeClickListener(new VarTagHandler.OnChangeClickListener() {

            @Override
            public void onChange(View v) {
                //遍历包含的EditText组件, 记录每个组件的答案, 然后显示到前台
                int childCount = ((AbsoluteLayout) v).getChildCount();
                //判断组件数量
                if (childCount <= 0) {
                    return;
                }
                /*
                先清空所有的填空答案, 然后再填充前台的用户填空答案, 用户每进行一次输入, 这里面都会重新进行一次填充操作, 因此, 这里将之前的答案全部
                清空掉之后再填充,一遍算法实现, 同时避免了删除精度控制的问题
                 */
                userAnswerMapping.clear();
                // Children that are not EditText are skipped. Each EditText tag must parse as an
                // integer, or NumberFormatException is thrown. If two tags are equal, the later
                // child's text wins.
                for (int i = 0; i < childCount; i++) {
                    View view = ((AbsoluteLayout) v).getChildAt(i);
                    if (view instanceof EditText) {
                        userAnswerMapping.put(Integer.parseInt(view.getTag() + ""), ((EditText)view).getText().toString());
                    }
                }
                //填充默认值假如没有填写答案的, 防止发生空指针异常
                for (int j = 1; j < mPaperQuestionEntity.getAnswerPairList().size(); j++) {
                    if (!userAnswerMapping.containsKey(j)) {
                        userAnswerMapping.put(j, "");
                    }
                }
                //最终回写给实体
                mPaperQuestionEntity.setUserBlankFillingAnswer(userAnswerMapping);
            }
        });

        // A null or empty name hides the text view, and the container is left as inflated.
        if (!StringUtils.isEmpty(mPaperQuestionEntity.getName())) {
            //网页上发布的试题带了<p>标签, 需要去除, 否则按照html的解析方式会有行距产生, 导致改变样式
            String str = mPaperQuestionEntity.getName().replace("<p>", "").replace("</p>", "").trim();
            // Example: "<p>A ___ B</p>" becomes "A ___ B" before it is passed with the entity to
            // replaceUnderline2Var.
            str = BlankFillingUtils.replaceUnderline2Var(str, mPaperQuestionEntity);

            // The size is applied before setText, so the rendered text uses the size from the
            // arguments.
            mWorkDoBlankFillingQuestion.setTextSize(fontSize);
            // API 24 and later take the flags overload, and legacy mode keeps the older paragraph
            // spacing. Earlier versions use the two-argument-plus-handler form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mWorkDoBlankFillingQuestion.setText(Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mWorkDoBlankFillingQuestion, CSUApplication.getInstance()), varTagHandler));
            } else {
                mWorkDoBlankFillingQuestion.setText(Html.fromHtml(str, new MImageGetter(mWorkDoBlankFillingQuestion, CSUApplication.getInstance()), varTagHandler));
            }

            //支持图片点击
            mWorkDoBlankFillingQuestion.setClickable(true);
            // The movement method handles taps on ImageSpan and ClickableImageSpan, and passes
            // them to a handler built with the activity.
            CustomLinkMovementMethod linkMovementMethodExt = CustomLinkMovementMethod.getInstance(new LinkMovementMethodHandler(activity),ImageSpan.class);
            linkMovementMethodExt.setOtherSpanClassArr(ClickableImageSpan.class);
            mWorkDoBlankFillingQuestion.setMovementMethod(linkMovementMethodExt);

        } else {
            mWorkDoBlankFillingQuestion.setVisibility(View.GONE);
        }
        return mRootView;
    }
}
