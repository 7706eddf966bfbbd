/*
 * Shows a composite question: its HTML stem in a top area, a ViewPager with one page per
 * sub-question, and a counter such as "2/5". Pages are made lazily by the adapter and cached in
 * mFragments. Choice and judgement children report answers to the adapter, which may turn to the
 * next page and tells the outer OnPageChangeListener. A drag handle resizes the top area through
 * onTouch. onCreateView must run before setTextSize or setViewPager.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.common.WorkDoBaseFragment;

public class CompositeQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener, View.OnTouchListener {

    private LinearLayout mRootView;
    private ViewPager mViewPager;

    /**
     * Outer callback told when answering moves to another sub-question or ends paging.
     */
    private OnPageChangeListener mOnPageChangeListener;

    public static CompositeQuestionFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {

        CompositeQuestionFragment f = new CompositeQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        f.setArguments(args);
        return f;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private RelativeLayout mLayoutTop;
    private ImageView mIvTouch;

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // These fields are set before the adapter is attached, because getCount and getItem read
        // mFragments, mSubPaperQuestionList and mFontSize.
        mMainColor = getResources().getColor(R.color.common_header_color);
        mPagerStr = new StringBuilder();
        mFontSize = getArguments().getFloat("fontSize");
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mSubPaperQuestionList = mPaperQuestionEntity.getsubquestionList();
        // One cache slot per sub-question. All slots start null and are filled in getItem.
        mFragments = new WorkDoBaseFragment[mSubPaperQuestionList.size()];

        mRootView = (LinearLayout) layoutInflater.inflate(R.layout.work_do_composite_question_fragment, null);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SubjectPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with the page, whether it was swiped or set from code.
                setPagerStr(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mLayoutTop = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        mIvTouch = (ImageView) mRootView.findViewById(R.id.iv_touch);
        // Touches on the handle image drive the top-area resize in onTouch.
        mIvTouch.setOnTouchListener(this);
        mTvQuestion = (TextView) mRootView.findViewById(R.id.work_do_question);
        // The stem is wrapped in an html/body shell before parsing; the name must be non-null,
        // since it is trimmed here.
        String str = "<html><head><body>" + mPaperQuestionEntity.getName().trim() + "</body></head></html>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTvQuestion.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY,
                    new MImageGetter(mTvQuestion, CSUApplication.getInstance()), null));
        } else {
            mTvQuestion.setText(Html.fromHtml(str,
                    new MImageGetter(mTvQuestion, CSUApplication.getInstance()), null));
        }

        mTvPager = (TextView) mRootView.findViewById(R.id.tv_pager);
        // Shows the counter for the first page before any page is selected.
        setPagerStr(0);
        return mRootView;
    }

    /**
     * Only sub-fragments already created receive the size. Later ones are built with the size from
     * the arguments, not this new value.
     */
    @Override
    public void setTextSize(float fontSize) {

        mTvQuestion.setTextSize(fontSize);
        mTvPager.setTextSize(fontSize);
        for (WorkDoBaseFragment fragment : mFragments) {
            if (fragment != null) {
                fragment.setTextSize(fontSize);
            }
        }
    }

    /**
     * Jumps the pager to the given sub-question; position counts from 0.
     */
    public void setViewPager(int position) {
        mViewPager.setCurrentItem(position);
    }

    private WorkDoBaseFragment[] mFragments;
    private int mMainColor;
    private StringBuilder mPagerStr;
    private TextView mTvQuestion;
    private TextView mTvPager;

    /**
     * The builder is cleared and reused on each call. For position 1 with 5 sub-questions, the
     * text becomes "2/5" with the "2" inside a font tag carrying the header color value.
     */
    private void setPagerStr(int position) {
        mPagerStr.delete(0, mPagerStr.length());
        mPagerStr.append("<font color=\"" + mMainColor + "\">");
        mPagerStr.append(position + 1);
        mPagerStr.append("</font>");
        mPagerStr.append("/");
        mPagerStr.append(mSubPaperQuestionList.size());
        mTvPager.setText(Html.fromHtml(mPagerStr.toString()));
    }

    private PaperQuestionEntity mPaperQuestionEntity;
    private List<PaperQuestionEntity> mSubPaperQuestionList;

    @Override
    public void onClick(View v) {

    }

    private float mFontSize;

    /**
     * Creates sub-question pages and listens to their answers.
     */
    private class SubjectPagerAdapter extends FragmentStatePagerAdapter implements
                                                   OnOptionCheckChangeListener {

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Equal to the number of sub-questions, fixed when the view is created.
            return mFragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Sub-question types other than choice or judgement leave the slot null, and getItem
            // then returns an empty page for that position.
            WorkDoBaseFragment fragment = null;
            PaperQuestionEntity subPaperQuestionEntity = mSubPaperQuestionList.get(position);
            // A filled slot is returned again on later calls, so a sub-question keeps the same
            // fragment instance, its listener registration and its answer state.
            if (mFragments[position] == null) {
                // 单选题/多选题
                if (subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    fragment = ChoiceQuestionFragment.newInstance(subPaperQuestionEntity, mFontSize, true);
                    // 注册页面答案变化监听
                    fragment.addOnOptionCheckChangeListener(this);
                    // 判断题
                } else if (subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    fragment = JudgeQuestionFragment.newInstance(subPaperQuestionEntity, mFontSize);
                    // 注册页面答案变化监听
                    fragment.addOnOptionCheckChangeListener(this);
                }
                // A null result is stored too, so an unsupported type is re-checked on every call.
                mFragments[position] = fragment;
            } else {
                fragment = mFragments[position];
            }
            return fragment != null ? fragment : new Fragment();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * getIndex is used as the page position. With 4 sub-questions, a single-choice or
         * judgement answer at index 1 turns to page 2 and reports 2. An answer at index 3, or any
         * multi-selection answer, stays on the page and reports OnPageOver with its own index.
         */
        @Override
        public void onOptionCheckChange(PaperQuestionEntity paperQuestionEntity,
                                        int optionPosition) {

            if (paperQuestionEntity.getIndex() < mFragments.length - 1 && (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue())) {
                mViewPager.setCurrentItem(paperQuestionEntity.getIndex() + 1);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.OnPageChange(mPaperQuestionEntity, paperQuestionEntity, paperQuestionEntity.getIndex() + 1);
                }
            } else if (mOnPageChangeListener != null) {
                mOnPageChangeListener.OnPageOver(mPaperQuestionEntity, paperQuestionEntity, paperQuestionEntity.getIndex());
            }
        }
    }

    /**
     * Both callbacks receive the composite entity, the answered sub-question and a 0-based page
     * position.
     */
    public interface OnPageChangeListener {

        void OnPageChange(PaperQuestionEntity compositeQuestionEntity, PaperQuestionEntity paperQuestionEntity,
                          int position);

        void OnPageOver(PaperQuestionEntity compositeQuestionEntity, PaperQuestionEntity paperQuestionEntity,
                        int position);
    }


    /**
     * Top-area height and touch Y as of the last accepted drag step.
     */
    int mLayoutTopHeight = 0;
    int mLastRowY = 0;

    // 拖动调整顶部题目区域的高度
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On down, the current height and raw Y are recorded. Each move adds the Y change to that
        // height: from 300 at Y 500, a move to Y 540 gives 340.
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLayoutTopHeight = mLayoutTop.getHeight();
                mLastRowY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawY = (int) event.getRawY();
                int newHeight = mLayoutTopHeight + (rawY - mLastRowY);
                // The height must stay between the drag handle's height and the root's height. The
                // height and the reference point move only when the new height is accepted.
                if (newHeight > mIvTouch.getHeight() && newHeight < mRootView.getHeight()) {
                    mLayoutTopHeight = newHeight;
                    mLayoutTop.getLayoutParams().height = mLayoutTopHeight;
                    mLastRowY = rawY;
                }
                // Requested on every move, whether or not the height changed.
                mRootView.requestLayout();
                break;
        }
        // Returning true consumes every event, so the handle receives the rest of the gesture.
        return true;
    }
}
