/*
 * Connects BindPhoneActivity's annotated fields to the views under a root view and routes clicks
 * on the code control and on the bind button to its onClick. The constructor fills the target's
 * fields. unbind clears them, removes both click listeners and drops the target, and it can run
 * only once.
 */
package net.ralrivel.project.csu.function.bindphone.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.csu.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can remove the code control's click listener.
	 */
	private View view2131231781;

	/**
	 * Kept so unbind can remove the bind button's click listener.
	 */
	private View view2131230869;

	@UiThread
	public BindPhoneActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing from the layout or the view has
		// another type, so the layout and the fields must stay in step.
		target.mIvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_phone_number, "field 'mIvPhoneNumber'", ImageView.class);
		target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
		target.mIvRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'mIvRegister'", ImageView.class);
		target.mEtRegister = Utils.findRequiredViewAsType(source, R.id.et_register, "field 'mEtRegister'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_message_verify_seconds, "field 'mTvMessageVerifySeconds' and method 'onClick'");
		target.mTvMessageVerifySeconds = Utils.castView(view, R.id.tv_message_verify_seconds, "field 'mTvMessageVerifySeconds'", TextView.class);
		view2131231781 = view;
		// DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
		// onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
		target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'mBtnBindPhone' and method 'onClick'");
		target.mBtnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'mBtnBindPhone'", Button.class);
		view2131230869 = view;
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
		// A second unbind finds target null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIvPhoneNumber = null;
		target.mEtPhoneNumber = null;
		target.mIvRegister = null;
		target.mEtRegister = null;
		target.mTvMessageVerifySeconds = null;
		target.mIvPassword = null;
		target.mEtPassword = null;
		target.mBtnBindPhone = null;

		// Removing the listeners stops the views from holding the anonymous listeners that
		// reference the target.
		view2131231781.setOnClickListener(null);
		view2131231781 = null;
		view2131230869.setOnClickListener(null);
		view2131230869 = null;

		this.target = null;
	}
}
