/*
 * Shows a subjective question: the HTML stem in a resizable top area and a free-text answer box
 * below. onCreateView builds the views once and reads the entity and font size from the arguments.
 * Every text edit is copied into the entity's short-answer field, so the entity always holds the
 * current answer. A drag handle adjusts the top area's height through onTouch.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodExt;
import net.ralrivel.project.corelib.widget.texthtml.LinkMovementMethodHandler;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;

/**
 * 主观题
 */

public class EssayQuestionFragment extends WorkDoBaseFragment implements View.OnTouchListener {
    private View mRootView;
    /**
     * Both views are set in onCreateView and are null before it runs.
     */
    public TextView workDoShortAnswerSubject;   //主观题题目
    public EditText workDoShortAnswerContent;    //主观题内容
    private GridView mGv;
    private Activity activity;
    private RelativeLayout mLayoutTop;
    private ImageView mIvTouch;

    public static EssayQuestionFragment newInstance(PaperQuestionEntity subjectEntity, float fontSize) {

        EssayQuestionFragment f = new EssayQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("subjectEntity", subjectEntity);
        args.putFloat("fontSize", fontSize);
        f.setArguments(args);
        return f;
    }

    /**
     * Read from the arguments in onCreateView; the text watcher writes the answer into this same
     * object.
     */
    private PaperQuestionEntity subjectEntity;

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
        // A view already inflated is returned unchanged, so the watcher and touch listener are
        // attached only once.
        if (mRootView != null) {
            return mRootView;
        }
        mRootView = layoutInflater.inflate(R.layout.work_do_essay_question_fragment, null);
        workDoShortAnswerSubject = (TextView) mRootView.findViewById(R.id.work_do_short_answer_subject);
        workDoShortAnswerContent = (EditText) mRootView.findViewById(R.id.work_do_short_answer_content);
        // The watcher exists from construction, so attaching it here is safe before any other
        // setup.
        workDoShortAnswerContent.addTextChangedListener(watcher);
        mGv = (GridView) mRootView.findViewById(R.id.work_do_short_answer_subject_gv);
        subjectEntity = (PaperQuestionEntity) getArguments().getSerializable("subjectEntity");
        float fontSize = getArguments().getFloat("fontSize");
        workDoShortAnswerSubject.setTextSize(fontSize);
        // Parsed with the image getter on every API level; the name must be non-null because it is
        // trimmed.
        workDoShortAnswerSubject.setText(Html.fromHtml(subjectEntity.getName().trim(), new MImageGetter(workDoShortAnswerSubject, CSUApplication.getInstance()), null));
        workDoShortAnswerSubject.setMovementMethod(LinkMovementMethodExt.getInstance(new LinkMovementMethodHandler(activity), ImageSpan.class));
        mLayoutTop = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        mIvTouch = (ImageView) mRootView.findViewById(R.id.iv_touch);
        mIvTouch.setOnTouchListener(this);
        return mRootView;
    }

    /**
     * Only the stem is resized; the answer box keeps its size.
     */
    @Override
    public void setTextSize(float fontSize) {
        workDoShortAnswerSubject.setTextSize(fontSize);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole text is copied on each edit, so clearing the box stores an empty string.
            String content = workDoShortAnswerContent.getText().toString();
            subjectEntity.setUserShortAnswer(content);
        }
    };

    /**
     * Height and raw Y as of the last accepted drag step.
     */
    int mLayoutTopHeight = 0;
    int lastRowY = 0;

    // 拖动调整顶部题目区域的高度
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same resize rule as the composite page. A move from Y 500 to 540 grows a 300 height to
        // 340 when that height lies between the handle's and the root's heights.
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLayoutTopHeight = mLayoutTop.getHeight();
                lastRowY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawY = (int) event.getRawY();
                int newHeight = mLayoutTopHeight + (rawY - lastRowY);
                if (newHeight > mIvTouch.getHeight() && newHeight < mRootView.getHeight()) {
                    mLayoutTopHeight = newHeight;
                    mLayoutTop.getLayoutParams().height = mLayoutTopHeight;
                    // The reference Y moves only when a height is accepted, so a rejected step is
                    // measured again from the last accepted point.
                    lastRowY = rawY;
                }
                mRootView.requestLayout();
                break;
        }
        // All events are consumed so the handle keeps the whole drag.
        return true;
    }
}
