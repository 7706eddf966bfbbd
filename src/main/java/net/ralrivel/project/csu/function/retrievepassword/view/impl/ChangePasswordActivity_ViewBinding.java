/*
 * ButterKnife binding for ChangePasswordActivity. The constructor finds the two password fields
 * and the submit button in the given view tree and routes button clicks to the activity's onClick.
 * unbind undoes all of this and may run only once.
 */
package net.ralrivel.project.csu.function.retrievepassword.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View view2131230898;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtInputNewPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'mEtInputNewPassword'", EditText.class);
    target.mEtSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'mEtSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve_password_submit, "field 'mBtnRetrievePasswordSubmit' and method 'onClick'");
    target.mBtnRetrievePasswordSubmit = Utils.castView(view, R.id.btn_retrieve_password_submit, "field 'mBtnRetrievePasswordSubmit'", Button.class);
    view2131230898 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onClick.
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtInputNewPassword = null;
    target.mEtSurePassword = null;
    target.mBtnRetrievePasswordSubmit = null;

    view2131230898.setOnClickListener(null);
    view2131230898 = null;

    this.target = null;
  }
}
