package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

/**
 * Binds the setting rows and routes taps on each of them to the activity's onClick(View).
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View mRlAboutView;

  private View mRlCacheSettingView;

  private View mRlExitLogoutView;

  private View mRlFeedbackView;

  private View mRlShareToFriendsView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    mRlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache_setting, "field 'mRlCacheSetting' and method 'onClick'");
    target.mRlCacheSetting = Utils.castView(view, R.id.rl_cache_setting, "field 'mRlCacheSetting'", RelativeLayout.class);
    mRlCacheSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_logout, "field 'mRlExitLogout' and method 'onClick'");
    target.mRlExitLogout = Utils.castView(view, R.id.rl_exit_logout, "field 'mRlExitLogout'", RelativeLayout.class);
    mRlExitLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'mRlFeedback' and method 'onClick'");
    target.mRlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'mRlFeedback'", RelativeLayout.class);
    mRlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_to_friends, "field 'mRlShareToFriends' and method 'onClick'");
    target.mRlShareToFriends = Utils.castView(view, R.id.rl_share_to_friends, "field 'mRlShareToFriends'", RelativeLayout.class);
    mRlShareToFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlAbout = null;
    target.mRlCacheSetting = null;
    target.mRlExitLogout = null;
    target.mRlFeedback = null;
    target.mRlShareToFriends = null;

    mRlAboutView.setOnClickListener(null);
    mRlAboutView = null;
    mRlCacheSettingView.setOnClickListener(null);
    mRlCacheSettingView = null;
    mRlExitLogoutView.setOnClickListener(null);
    mRlExitLogoutView = null;
    mRlFeedbackView.setOnClickListener(null);
    mRlFeedbackView = null;
    mRlShareToFriendsView.setOnClickListener(null);
    mRlShareToFriendsView = null;

    this.target = null;
  }
}
