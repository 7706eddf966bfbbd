/*
 * Fills HomeworkWriteActivity's five @BindView fields from a root view and clears them again on
 * unbind; ButterKnife.bind in the activity reaches this class.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.csu.R;

public class HomeworkWriteActivity_ViewBinding<T extends HomeworkWriteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeworkWriteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type throws, and the message
    // names the field.
    target.mEtHomeworkAnswer = Utils.findRequiredViewAsType(source, R.id.et_homework_answer, "field 'mEtHomeworkAnswer'", EditText.class);
    target.mGvAttachmentList = Utils.findRequiredViewAsType(source, R.id.gv_attachment_list, "field 'mGvAttachmentList'", GridViewForScrollView.class);
    target.mBtnHomeworkSubmit = Utils.findRequiredViewAsType(source, R.id.btn_homework_submit, "field 'mBtnHomeworkSubmit'", Button.class);
    target.mLlEtWriteTypeParent = Utils.findRequiredViewAsType(source, R.id.ll_et_write_type_parent, "field 'mLlEtWriteTypeParent'", LinearLayout.class);
    target.mLlAttachmentWriteTypeParent = Utils.findRequiredViewAsType(source, R.id.ll_attachment_write_type_parent, "field 'mLlAttachmentWriteTypeParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind throws. Clearing target also drops this
    // object's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtHomeworkAnswer = null;
    target.mGvAttachmentList = null;
    target.mBtnHomeworkSubmit = null;
    target.mLlEtWriteTypeParent = null;
    target.mLlAttachmentWriteTypeParent = null;

    this.target = null;
  }
}
