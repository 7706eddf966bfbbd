/*
 * Finds the activity's views by id, stores them in its fields, and sends clicks on the back area
 * and the plan label to OnlineTestActivity.onClick. unbind reverses all of this. Both click
 * listeners are DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package net.ralrivel.project.csu.function.onlinetest.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.dockingexpandablelistview.DockingExpandableListView;
import net.ralrivel.project.csu.R;

public class OnlineTestActivity_ViewBinding<T extends OnlineTestActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind.
   */
  protected T target;

  private View rlOnlineTestBackView;

  private View tvOnlineTestPlanView;

  @UiThread
  public OnlineTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.rl_online_test_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_online_test_back, "field 'mRlBack'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener.
    rlOnlineTestBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_online_test_back, "field 'mBtnBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_online_test_plan, "field 'mTvPlan' and method 'onClick'");
    target.mTvPlan = Utils.castView(view, R.id.tv_online_test_plan, "field 'mTvPlan'", TextView.class);
    tvOnlineTestPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_online_test_header, "field 'mRlHeader'", RelativeLayout.class);
    target.mLvCourseActivity = Utils.findRequiredViewAsType(source, R.id.lv_online_test_course_activity, "field 'mLvCourseActivity'", DockingExpandableListView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlBack = null;
    target.mBtnBack = null;
    target.mTvPlan = null;
    target.mRlHeader = null;
    target.mLvCourseActivity = null;
    target.mLlContent = null;

    // Removing the listeners stops clicks from reaching a target whose fields are now null.
    rlOnlineTestBackView.setOnClickListener(null);
    rlOnlineTestBackView = null;
    tvOnlineTestPlanView.setOnClickListener(null);
    tvOnlineTestPlanView = null;

    this.target = null;
  }
}
