/*
 * Binds the fragment's view-pager indicator field from a source view and clears it again on
 * unbind. Construction must happen before the field is used, and each binding can be unbound only
 * once.
 */
package net.ralrivel.project.csu.function.teacher.teacherhome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tabindicator.ViewPagerIndicatorView;
import net.ralrivel.project.csu.R;

public class TeacherHomeFragment_ViewBinding<T extends TeacherHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mVpTeacherHome = Utils.findRequiredViewAsType(source, R.id.vp_teacher_home, "field 'mVpTeacherHome'", ViewPagerIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpTeacherHome = null;

    this.target = null;
  }
}
