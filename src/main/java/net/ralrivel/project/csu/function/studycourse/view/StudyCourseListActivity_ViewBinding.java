package net.ralrivel.project.csu.function.studycourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.StarRoundProgressBar;
import net.ralrivel.project.csu.R;

/**
 * Binds the activity's annotated fields to the views of activity_study_course_list.
 */
public class StudyCourseListActivity_ViewBinding<T extends StudyCourseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudyCourseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'mCreditTv'", TextView.class);
    target.mProfessionalInfoTv = Utils.findRequiredViewAsType(source, R.id.professional_info_tv, "field 'mProfessionalInfoTv'", TextView.class);
    target.mTotalCreditTv = Utils.findRequiredViewAsType(source, R.id.total_credit_tv, "field 'mTotalCreditTv'", TextView.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", StarRoundProgressBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCreditTv = null;
    target.mProfessionalInfoTv = null;
    target.mTotalCreditTv = null;
    target.mRoundProgressBar = null;
    target.mTabLayout = null;
    target.mContentVp = null;
    target.mAppBar = null;

    this.target = null;
  }
}
