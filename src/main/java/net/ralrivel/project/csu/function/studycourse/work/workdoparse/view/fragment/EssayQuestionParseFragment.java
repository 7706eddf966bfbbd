/*
 * Shows an essay question in analysis mode: the stem as HTML with a custom movement method, and
 * the parse text beneath it. The view is inflated once per instance and returned as is on later
 * onCreateView calls. A handle can be dragged to resize the top area, bounded by the handle's
 * height and the root's height.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

public class EssayQuestionParseFragment extends WorkDoBaseFragment implements View.OnTouchListener {
    private TextView workDoShortAnswerSubject;
    private TextView mTvSolution;
    private TextView mTvParse;
    private TextView mTvMySolution;
    private PaperQuestionEntity mPaperQuestionEntity;
    private View mRootView;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available when the stem's movement
     * method is built.
     */
    private Activity mActivity;
    private RelativeLayout mLayoutTop;
    private ImageView mIvTouch;

    /**
     * Only the entity is serialized into the arguments, under the key onCreateView reads.
     */
    public static EssayQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        EssayQuestionParseFragment f = new EssayQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // A cached root is returned unchanged, so the lookups, listener and text setup below run
        // only once per instance.
        if (null != mRootView) {
            return mRootView;
        }
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mRootView = layoutInflater.inflate(R.layout.work_do_essay_question_parse_fragment, null);
        workDoShortAnswerSubject = (TextView) mRootView.findViewById(R.id.work_do_short_answer_subject);
        mLayoutTop = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        mIvTouch = (ImageView) mRootView.findViewById(R.id.iv_touch);
        mIvTouch.setOnTouchListener(this);
        mTvParse = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_content);
        // The stem is trimmed, so getName() must not be null. It is parsed with the three-argument
        // overload on every API level.
        workDoShortAnswerSubject.setText(Html.fromHtml(mPaperQuestionEntity.getName().trim(), new MImageGetter(workDoShortAnswerSubject, CSUApplication.getInstance()), null));
        // The movement method is built from the activity saved in onAttach and the ImageSpan
        // class. A TextView with a movement method passes its touch events to it.
        workDoShortAnswerSubject.setMovementMethod(LinkMovementMethodExt.getInstance(new LinkMovementMethodHandler(mActivity), ImageSpan.class));

        // A null parse is shown as empty text; otherwise it is parsed with the overload that suits
        // the API level.
        if (mPaperQuestionEntity.getParse() == null) {
            mTvParse.setText("");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTvParse.setText(Html.fromHtml(mPaperQuestionEntity.getParse(), Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mTvParse, CSUApplication.getInstance()), null));
            } else {
                mTvParse.setText(Html.fromHtml(mPaperQuestionEntity.getParse(), new MImageGetter(mTvParse, CSUApplication.getInstance()), null));
            }
        }

        return mRootView;
    }

    @Override
    public void setTextSize(float fontSize) {
        // Only the stem follows font-size changes; the parse keeps its size.
        workDoShortAnswerSubject.setTextSize(fontSize);
    }

    /**
     * Drag state: the top area's height and the finger's raw Y, recorded on ACTION_DOWN and
     * advanced on each accepted ACTION_MOVE.
     */
    int mLayoutTopHeight = 0;
    int lastRowY = 0;

    // Dragging the handle resizes the top question area within the root view's height.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLayoutTopHeight = mLayoutTop.getHeight();
                lastRowY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rowY = (int) event.getRawY();
                // Example: the top area is 200 px and the finger goes down at 400, then moves to
                // 360, giving 160. That is applied only if it is above the handle's height and
                // below the root's height. Otherwise the baseline stays at 400 for the next move.
                int newHeight = mLayoutTopHeight + (rowY - lastRowY);
                if (newHeight > mIvTouch.getHeight() && newHeight < mRootView.getHeight()) {
                    mLayoutTopHeight = newHeight;
                    mLayoutTop.getLayoutParams().height = mLayoutTopHeight;
                    lastRowY = rowY;
                }
                mRootView.requestLayout();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this handle.
        return true;
    }
}
