/*
 * Shows a composite question in analysis mode. The stem is rendered as HTML at the top, the
 * sub-questions are swipeable pages below it, and a "current/total" counter is kept in step by the
 * pager's page-selected callback. onCreateView reads the entity, the user-answer flag and the font
 * size from the arguments that newInstance stores. It sizes mFragments to the sub-question list
 * and gives the pager an adapter that builds and caches one child fragment per slot. setTextSize
 * pushes a new size to the stem, the counter and each child built so far. A handle can be dragged
 * to resize the stem area.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.fragment;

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

public class CompositeQuestionParseFragment extends WorkDoBaseFragment implements View.OnClickListener, View.OnTouchListener {
    private ViewPager mViewPager;
    private List<PaperQuestionEntity> mSubPaperQuestionList;
    /**
     * Holds one slot per sub-question, filled lazily by the adapter. A slot stays null until its
     * page is first requested, or permanently when the sub-question's type has no page fragment.
     */
    private WorkDoBaseFragment[] mFragments;
    private float mFontSize;
    /**
     * Reused for every counter update; setPagerStr clears it first so text never accumulates
     * across pages.
     */
    private StringBuilder mPagerStr;
    private TextView mTvPager;
    private int mMainColor;
    private TextView mTvQuestion;
    private LinearLayout mRootView;
    private PaperQuestionEntity mPaperQuestionEntity;
    private RelativeLayout layout_top;
    private ImageView iv_touch;
    private boolean mIsContainUserAnswer = false;


    /**
     * Values go into the arguments Bundle under keys that onCreateView reads back. The framework
     * keeps the arguments when it recreates the fragment.
     */
    public static CompositeQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity, boolean isContainUserAnswer,float fontSize) {
        CompositeQuestionParseFragment f = new CompositeQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer",isContainUserAnswer);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        mMainColor = getResources().getColor(R.color.common_header_color);
        mPagerStr = new StringBuilder();
        mFontSize = getArguments().getFloat("fontSize");

        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mIsContainUserAnswer = getArguments().getBoolean("isContainUserAnswer",false);
        mSubPaperQuestionList = mPaperQuestionEntity.getsubquestionList();
        // The array length is the pager's page count through getCount, so it must exist before the
        // adapter is attached on the next lines.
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
                setPagerStr(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layout_top = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        iv_touch = (ImageView) mRootView.findViewById(R.id.iv_touch);
        iv_touch.setOnTouchListener(this);
        mTvQuestion = (TextView) mRootView.findViewById(R.id.work_do_question);
        // The trimmed stem is wrapped in html/body tags and then parsed. MImageGetter is passed to
        // Html.fromHtml as the image getter, so it is asked for each img tag. API N and later use
        // the flag-taking overload; older releases use the three-argument one.
        String name = "<html><head><body>" + mPaperQuestionEntity.getName().trim() + "</body></head></html>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTvQuestion.setText(Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY, new MImageGetter(mTvQuestion, CSUApplication.getInstance()), null));
        } else {
            mTvQuestion.setText(Html.fromHtml(name, new MImageGetter(mTvQuestion, CSUApplication.getInstance()), null));
        }
        mTvPager = (TextView) mRootView.findViewById(R.id.tv_pager);
        // Must run after mTvPager is looked up, because setPagerStr writes into it. It shows the
        // first page, e.g. "1/4" for four sub-questions.
        setPagerStr(0);
        return mRootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setTextSize(float fontSize) {
        mTvQuestion.setTextSize(fontSize);
        mTvPager.setTextSize(fontSize);
        // Null slots are skipped; these are pages not built yet or of a type with no fragment.
        for (WorkDoBaseFragment f : mFragments) {
            if (f == null) continue;
            f.setTextSize(fontSize);
        }
    }

    /**
     * Takes a zero-based sub-question index. When the page actually changes, onPageSelected
     * refreshes the counter.
     */
    public void setViewPager(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Builds the counter "n/total" with n one-based and wrapped in a font tag carrying the header
     * color value. For example, position 2 with five sub-questions shows a highlighted 3 followed
     * by "/5".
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

    /**
     * Drag state shared between ACTION_DOWN, which records the top area's height and the finger's
     * raw Y, and each accepted ACTION_MOVE, which advances both.
     */
    int mLayoutTopHeight = 0;
    int mLastRowY = 0;

    // Dragging the handle resizes the top question area within the root view's height.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLayoutTopHeight = layout_top.getHeight();
                mLastRowY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rowY = (int) event.getRawY();

                // Example: the top area is 300 px when the finger goes down at raw Y 500. A move
                // to 540 gives 340; if that fits, it becomes the height and 540 becomes the new
                // baseline.
                int newHeight = mLayoutTopHeight + (rowY - mLastRowY);
                // The height must stay above the handle's own height and below the root's; outside
                // that band neither it nor the last Y is changed.
                if (newHeight > iv_touch.getHeight() && newHeight < mRootView.getHeight()) {
                    mLayoutTopHeight = newHeight;
                    layout_top.getLayoutParams().height = mLayoutTopHeight;
                    mLastRowY = rowY;
                }
                mRootView.requestLayout();
                break;
        }
        // Returning true claims the gesture, so the following MOVE events keep arriving at this
        // listener.
        return true;
    }

    /**
     * Inner class that reads the outer fragment's mFragments, mSubPaperQuestionList, flag and font
     * size directly.
     */
    private class SubjectPagerAdapter extends FragmentStatePagerAdapter {

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            WorkDoBaseFragment fragment = null;
            PaperQuestionEntity paperSubQuestionEntity = mSubPaperQuestionList.get(position);
            if (mFragments[position] == null) {
                // Only single, multi and judgement types get a page; any other type leaves
                // fragment null, which is stored, and an empty page is returned instead.
                if (paperSubQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperSubQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    fragment = ChoiceQuestionParseFragment.newInstance(paperSubQuestionEntity,mIsContainUserAnswer,mFontSize);
                } else if (paperSubQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    fragment = JudgeQuestionParseFragment.newInstance(paperSubQuestionEntity,mIsContainUserAnswer,mFontSize);
                }
                mFragments[position] = fragment;
            } else {
                // A later request for the same position returns the cached instance instead of
                // building a new one.
                fragment = mFragments[position];
            }
            // A bare Fragment stands in for unsupported types, so the pager never receives null.
            return fragment != null ? fragment : new Fragment();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
