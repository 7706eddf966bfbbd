/*
 * ButterKnife binding for RetrievePasswordActivity. The constructor finds the three input fields,
 * the get-code text and the next-step button. It gives both clickable views a listener that passes
 * the clicked view to the activity's single onClick, which tells them apart by id. unbind clears
 * the fields and listeners and may run only once.
 */
package net.ralrivel.project.csu.function.retrievepassword.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class RetrievePasswordActivity_ViewBinding<T extends RetrievePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The get-code text and the next-step button, held so that unbind can remove their listeners.
   */
  private View view2131231748;

  private View view2131230897;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mEtAccountNumber'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'mTvGetCheckCode' and method 'onClick'");
    target.mTvGetCheckCode = Utils.castView(view, R.id.tv_get_check_code, "field 'mTvGetCheckCode'", TextView.class);
    view2131231748 = view;
    // Passing p0 rather than a fixed view lets onClick switch on the id of whichever view was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws when the id is absent from the inflated layout, so both clickable
    // views must exist.
    view = Utils.findRequiredView(source, R.id.btn_retrieve_password_next_step, "field 'mBtnRetrievePasswordNextStep' and method 'onClick'");
    target.mBtnRetrievePasswordNextStep = Utils.castView(view, R.id.btn_retrieve_password_next_step, "field 'mBtnRetrievePasswordNextStep'", Button.class);
    view2131230897 = view;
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
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccountNumber = null;
    target.mEtPhoneNumber = null;
    target.mEtCheckCode = null;
    target.mTvGetCheckCode = null;
    target.mBtnRetrievePasswordNextStep = null;

    view2131231748.setOnClickListener(null);
    view2131231748 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;

    this.target = null;
  }
}
