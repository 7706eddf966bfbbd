/*
 * Connects a PersonalInformationActivity to the views of its layout. The constructor looks up each
 * view by id into the activity's fields. It wires four of them, the user head image and the mobile
 * phone, email and contact address rows, to the activity's onClick(View). unbind() reverses all of
 * it. Construction must come after the layout is in place, and unbind() may run only once, because
 * the target field doubles as the flag that says whether the bindings are still live.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder; the target's fields are
 * reached directly, so they must stay visible from this package.
 */
public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable head view so unbind() can detach its listener; the three fields below do
   * the same for the phone, email and address rows.
   */
  private View mIvUserHeadView;

  private View mRlMobilePhoneView;

  private View mRlEmailView;

  private View mRlContactAddressView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field named in the message when the id is absent from the source
    // view or the view has another type, so a layout change surfaces here at bind time rather than
    // as a null later.
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    // Clickable views are fetched once as plain View, cast for the field, and kept for unbind();
    // the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onClick'");
    target.mIvUserHead = Utils.castView(view, R.id.iv_user_head, "field 'mIvUserHead'", RoundedImageView.class);
    mIvUserHeadView = view;
    // All four listeners forward to the same onClick(View) and pass the clicked view, so the
    // activity can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'mTvSno'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'mTvSpecialty'", TextView.class);
    target.mTvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'mTvMobilePhone'", TextView.class);
    target.mIvPhoneRight = Utils.findRequiredViewAsType(source, R.id.iv_phone_right, "field 'mIvPhoneRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mobile_phone, "field 'mRlMobilePhone' and method 'onClick'");
    target.mRlMobilePhone = Utils.castView(view, R.id.rl_mobile_phone, "field 'mRlMobilePhone'", RelativeLayout.class);
    mRlMobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mIvEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'mIvEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'mRlEmail' and method 'onClick'");
    target.mRlEmail = Utils.castView(view, R.id.rl_email, "field 'mRlEmail'", RelativeLayout.class);
    mRlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    target.mIvContactAddress = Utils.findRequiredViewAsType(source, R.id.iv_contact_address, "field 'mIvContactAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_address, "field 'mRlContactAddress' and method 'onClick'");
    target.mRlContactAddress = Utils.castView(view, R.id.rl_contact_address, "field 'mRlContactAddress'", RelativeLayout.class);
    mRlContactAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPersonalInformationParent = Utils.findRequiredViewAsType(source, R.id.ll_personalInformation_parent, "field 'mLlPersonalInformationParent'", LinearLayout.class);
    target.mLlPersonalInformationNoData = Utils.findRequiredViewAsType(source, R.id.ll_personal_information_no_data, "field 'mLlPersonalInformationNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRealName = null;
    target.mIvUserHead = null;
    target.mTvSno = null;
    target.mTvDepartment = null;
    target.mTvGrade = null;
    target.mTvLevel = null;
    target.mTvSpecialty = null;
    target.mTvMobilePhone = null;
    target.mIvPhoneRight = null;
    target.mRlMobilePhone = null;
    target.mTvEmail = null;
    target.mIvEmail = null;
    target.mRlEmail = null;
    target.mTvContactAddress = null;
    target.mIvContactAddress = null;
    target.mRlContactAddress = null;
    target.mLlPersonalInformationParent = null;
    target.mLlPersonalInformationNoData = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    mIvUserHeadView.setOnClickListener(null);
    mIvUserHeadView = null;
    mRlMobilePhoneView.setOnClickListener(null);
    mRlMobilePhoneView = null;
    mRlEmailView.setOnClickListener(null);
    mRlEmailView = null;
    mRlContactAddressView.setOnClickListener(null);
    mRlContactAddressView = null;

    this.target = null;
  }
}
