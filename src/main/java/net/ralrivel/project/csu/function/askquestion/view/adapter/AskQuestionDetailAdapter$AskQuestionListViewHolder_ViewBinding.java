/*
 * Fills the reply row holder's fourteen view fields by looking each one up by id in the row's root
 * view. The lookups happen once, when the holder is built, and unbind sets every one of those
 * fields back to null.
 */
package net.ralrivel.project.csu.function.askquestion.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

public class AskQuestionDetailAdapter$AskQuestionListViewHolder_ViewBinding<T extends AskQuestionDetailAdapter.AskQuestionListViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup searches source for the id and casts the view to the given type. If the view is
   * missing, the quoted field name identifies the failing field in the error, so every id must
   * exist in the row layout.
   */
  @UiThread
  public AskQuestionDetailAdapter$AskQuestionListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_list_item_ask_question_detail_avatar, "field 'mAvatarIv'", RoundedImageView.class);
    target.mOwnIv = Utils.findRequiredViewAsType(source, R.id.iv_list_item_ask_question_detail_avatar_my, "field 'mOwnIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_list_item_ask_question_name, "field 'mNameTv'", TextView.class);
    target.mContentTxtTv = Utils.findRequiredViewAsType(source, R.id.list_item_content_txt_tv, "field 'mContentTxtTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_comment_time, "field 'mTimeTv'", TextView.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_comment_delete, "field 'mDeleteIv'", ImageView.class);
    target.mAttachGv = Utils.findRequiredViewAsType(source, R.id.ask_question_detail_attachment_rv, "field 'mAttachGv'", GridViewForScrollView.class);
    target.mVoiceFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_list_voice_father, "field 'mVoiceFatherLl'", LinearLayout.class);
    target.mVoiceIconIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_detail_voice_icon, "field 'mVoiceIconIv'", ImageView.class);
    target.mVoiceRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_detail_voice, "field 'mVoiceRl'", RelativeLayout.class);
    target.mVoiceLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_detail_voice_time, "field 'mVoiceLengthTv'", TextView.class);
    target.mReplyEditeIv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_comment_edit, "field 'mReplyEditeIv'", ImageView.class);
    target.mTvToFaq = Utils.findRequiredViewAsType(source, R.id.tv_to_faq, "field 'mTvToFaq'", TextView.class);
    target.mAuditStateTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_detail_list_item_auditState, "field 'mAuditStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call finds target null and throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mOwnIv = null;
    target.mNameTv = null;
    target.mContentTxtTv = null;
    target.mTimeTv = null;
    target.mDeleteIv = null;
    target.mAttachGv = null;
    target.mVoiceFatherLl = null;
    target.mVoiceIconIv = null;
    target.mVoiceRl = null;
    target.mVoiceLengthTv = null;
    target.mReplyEditeIv = null;
    target.mTvToFaq = null;
    target.mAuditStateTv = null;

    // Dropping the holder reference here is what makes any later unbind fail at the null check
    // above.
    this.target = null;
  }
}
