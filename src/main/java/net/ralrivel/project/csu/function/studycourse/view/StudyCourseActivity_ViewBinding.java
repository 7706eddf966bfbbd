/*
 * Wires a StudyCourseActivity to its layout. The constructor looks up eight required views in the
 * source view and stores them in the activity's fields. It also attaches debounced click listeners
 * to five of them, all forwarding to the activity's onClick. Those five views are kept in this
 * object's own fields so that unbind can detach their listeners. unbind may run only once; after
 * it, the activity's view fields are null.
 */
package net.ralrivel.project.csu.function.studycourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tabindicator.ViewPagerIndicatorView;
import net.ralrivel.project.csu.R;

/**
 * Generic in T so one binding also serves StudyCourseActivity subclasses. The bound fields are
 * assigned directly, so they cannot be private.
 */
public class StudyCourseActivity_ViewBinding<T extends StudyCourseActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  protected T target;

  /**
   * Holds the play button so unbind can clear its listener; the four view fields below do the same
   * for the menu icons.
   */
  private View view2131231939;

  private View view2131231169;

  private View view2131231167;

  private View view2131231166;

  private View view2131231168;

  /**
   * Must run on the UI thread. Each findRequired call throws if its id is missing from source, so
   * the layout must contain all eight views.
   */
  @UiThread
  public StudyCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVideoDefaultThumbIv = Utils.findRequiredViewAsType(source, R.id.video_default_thumb_iv, "field 'mVideoDefaultThumbIv'", ImageView.class);
    View view;
    // The untyped view is fetched first and cast afterwards because the same object is also stored
    // below and given a listener.
    view = Utils.findRequiredView(source, R.id.video_play_btn, "field 'mVideoPlayBtn' and method 'onClick'");
    target.mVideoPlayBtn = Utils.castView(view, R.id.video_play_btn, "field 'mVideoPlayBtn'", ImageButton.class);
    view2131231939 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once. All five views share onClick, so it must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator and its container get no listener, so unbind only nulls them.
    target.mViewpagerIndicatorView = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator_view, "field 'mViewpagerIndicatorView'", ViewPagerIndicatorView.class);
    target.mViewpagerIndicatorViewLl = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator_view_ll, "field 'mViewpagerIndicatorViewLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu_question, "field 'mIvMenuQuestion' and method 'onClick'");
    target.mIvMenuQuestion = Utils.castView(view, R.id.iv_menu_question, "field 'mIvMenuQuestion'", ImageView.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_note, "field 'mIvMenuNote' and method 'onClick'");
    target.mIvMenuNote = Utils.castView(view, R.id.iv_menu_note, "field 'mIvMenuNote'", ImageView.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_evaluate, "field 'mIvMenuEvaluate' and method 'onClick'");
    target.mIvMenuEvaluate = Utils.castView(view, R.id.iv_menu_evaluate, "field 'mIvMenuEvaluate'", ImageView.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_open, "field 'mIvMenuOpen' and method 'onClick'");
    target.mIvMenuOpen = Utils.castView(view, R.id.iv_menu_open, "field 'mIvMenuOpen'", ImageView.class);
    view2131231168 = view;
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
    // A null target means unbind already ran, and the exception stops the bindings from being
    // cleared twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views. Any later use of these
    // fields in the activity sees null.
    target.mVideoDefaultThumbIv = null;
    target.mVideoPlayBtn = null;
    target.mViewpagerIndicatorView = null;
    target.mViewpagerIndicatorViewLl = null;
    target.mIvMenuQuestion = null;
    target.mIvMenuNote = null;
    target.mIvMenuEvaluate = null;
    target.mIvMenuOpen = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131231939.setOnClickListener(null);
    view2131231939 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;

    // Cleared last, so a repeated unbind hits the guard at the top.
    this.target = null;
  }
}
