/*
 * Finds the activity's six views by id in the source view, casts each to its expected type and
 * stores it in the matching field. unbind later nulls those fields. The quoted field names are
 * used in the error raised when a view is missing or of the wrong type.
 */
package net.ralrivel.project.csu.function.teachingplan.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class TeachingPlanActivity_ViewBinding<T extends TeachingPlanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingPlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking any of these ids makes the constructor throw
    // rather than leave a null field.
    target.mTvTeachingPlanSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_teaching_plan_specialty, "field 'mTvTeachingPlanSpecialty'", TextView.class);
    target.mTvTeachingPlanBatch = Utils.findRequiredViewAsType(source, R.id.tv_teaching_plan_batch, "field 'mTvTeachingPlanBatch'", TextView.class);
    target.mTvTeachingPlanLevel = Utils.findRequiredViewAsType(source, R.id.tv_teaching_plan_level, "field 'mTvTeachingPlanLevel'", TextView.class);
    target.mLvTeachingPlan = Utils.findRequiredViewAsType(source, R.id.lv_teaching_plan, "field 'mLvTeachingPlan'", ExpandableListView.class);
    target.mLlTeachingPlanParent = Utils.findRequiredViewAsType(source, R.id.ll_teaching_plan_parent, "field 'mLlTeachingPlanParent'", LinearLayout.class);
    target.mLlTeachingPlanNoData = Utils.findRequiredViewAsType(source, R.id.ll_teaching_plan_no_data, "field 'mLlTeachingPlanNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTeachingPlanSpecialty = null;
    target.mTvTeachingPlanBatch = null;
    target.mTvTeachingPlanLevel = null;
    target.mLvTeachingPlan = null;
    target.mLlTeachingPlanParent = null;
    target.mLlTeachingPlanNoData = null;

    // Dropping the reference releases the activity and marks this binding as spent.
    this.target = null;
  }
}
