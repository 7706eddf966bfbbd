/*
 * Connects SchoolInfoActivity's view fields to the views of its layout and later clears them. The
 * constructor finds each of the thirteen ids in source and assigns the cast view to the matching
 * field of target. unbind sets those same fields to null and drops the target, so a binding can be
 * cleared only once.
 */
package net.ralrivel.project.csu.function.schoolinfo.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class SchoolInfoActivity_ViewBinding<T extends SchoolInfoActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks a cleared binding.
   */
  protected T target;

  @UiThread
  public SchoolInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, citing the quoted field text, when the id is absent or the
    // view is not of the given class, so every id must exist in source.
    target.mTvSchoolInfoName = Utils.findRequiredViewAsType(source, R.id.tv_school_info_name, "field 'mTvSchoolInfoName'", TextView.class);
    target.mTvSchoolInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_school_info_sex, "field 'mTvSchoolInfoSex'", TextView.class);
    target.mTvSchoolInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_school_info_address, "field 'mTvSchoolInfoAddress'", TextView.class);
    target.mTvSchoolInfoIdCardType = Utils.findRequiredViewAsType(source, R.id.tv_school_info_id_card_type, "field 'mTvSchoolInfoIdCardType'", TextView.class);
    target.mTvSchoolInfoIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_school_info_id_card_number, "field 'mTvSchoolInfoIdCardNumber'", TextView.class);
    target.mTvInSchoolBatch = Utils.findRequiredViewAsType(source, R.id.tv_in_school_batch, "field 'mTvInSchoolBatch'", TextView.class);
    target.mTvSchoolInfoBatch = Utils.findRequiredViewAsType(source, R.id.tv_school_info_batch, "field 'mTvSchoolInfoBatch'", TextView.class);
    target.mTvSchoolInfoLevel = Utils.findRequiredViewAsType(source, R.id.tv_school_info_level, "field 'mTvSchoolInfoLevel'", TextView.class);
    target.mTvSchoolInfoProfessional = Utils.findRequiredViewAsType(source, R.id.tv_school_info_professional, "field 'mTvSchoolInfoProfessional'", TextView.class);
    target.mTvSchoolInfoStudentNumber = Utils.findRequiredViewAsType(source, R.id.tv_school_info_student_number, "field 'mTvSchoolInfoStudentNumber'", TextView.class);
    target.mTvSchoolInfoStudyCenter = Utils.findRequiredViewAsType(source, R.id.tv_school_info_study_center, "field 'mTvSchoolInfoStudyCenter'", TextView.class);
    target.mLlSchoolInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_school_info_parent, "field 'mLlSchoolInfoParent'", LinearLayout.class);
    target.mLlSchoolInfoNoData = Utils.findRequiredViewAsType(source, R.id.ll_school_info_no_data, "field 'mLlSchoolInfoNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.mTvSchoolInfoName = null;
    target.mTvSchoolInfoSex = null;
    target.mTvSchoolInfoAddress = null;
    target.mTvSchoolInfoIdCardType = null;
    target.mTvSchoolInfoIdCardNumber = null;
    target.mTvInSchoolBatch = null;
    target.mTvSchoolInfoBatch = null;
    target.mTvSchoolInfoLevel = null;
    target.mTvSchoolInfoProfessional = null;
    target.mTvSchoolInfoStudentNumber = null;
    target.mTvSchoolInfoStudyCenter = null;
    target.mLlSchoolInfoParent = null;
    target.mLlSchoolInfoNoData = null;

    this.target = null;
  }
}
