/*
 * Binds SettingAboutActivity's six views to its fields by id and routes clicks on the
 * check-version row to the activity's no-argument onClick(); unbind() nulls those fields and
 * removes the listener.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class SettingAboutActivity_ViewBinding<T extends SettingAboutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the row; it is the same object as
   * mRlCheckNewVersion.
   */
  private View mRlCheckNewVersionView;

  @UiThread
  public SettingAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvSettingAbout = Utils.findRequiredViewAsType(source, R.id.iv_setting_about, "field 'mIvSettingAbout'", ImageView.class);
    target.mTvSettingAboutName = Utils.findRequiredViewAsType(source, R.id.tv_setting_about_name, "field 'mTvSettingAboutName'", TextView.class);
    target.mTvSettingAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_about_version, "field 'mTvSettingAboutVersion'", TextView.class);
    target.mTvHaveNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_have_new_version, "field 'mTvHaveNewVersion'", TextView.class);
    target.mIvNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'mIvNewVersion'", ImageView.class);
    // The row is fetched as plain View first, then cast, so one lookup serves both the field and
    // the listener; a missing id or a wrong type throws with both named in the message.
    view = Utils.findRequiredView(source, R.id.rl_check_new_version, "field 'mRlCheckNewVersion' and method 'onClick'");
    target.mRlCheckNewVersion = Utils.castView(view, R.id.rl_check_new_version, "field 'mRlCheckNewVersion'", RelativeLayout.class);
    mRlCheckNewVersionView = view;
    // The listener filters rapid repeat clicks; the clicked view is not passed on, since onClick()
    // takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSettingAbout = null;
    target.mTvSettingAboutName = null;
    target.mTvSettingAboutVersion = null;
    target.mTvHaveNewVersion = null;
    target.mIvNewVersion = null;
    target.mRlCheckNewVersion = null;

    // Removing the listener drops the anonymous class that holds the activity.
    mRlCheckNewVersionView.setOnClickListener(null);
    mRlCheckNewVersionView = null;

    this.target = null;
  }
}
