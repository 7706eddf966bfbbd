/*
 * Connects the fields of an AskQuestionListViewHolder to the child views of one inflated list item
 * and later disconnects them. The constructor finds each view by id inside the source view and
 * assigns it, cast to the field's type, to the matching holder field. unbind sets those same
 * fields to null and drops the target, so each binding can be undone exactly once.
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

/**
 * The type parameter lets one binding class serve the holder type and any subclass of it.
 */
public class AskQuestionListAdapter$AskQuestionListViewHolder_ViewBinding<T extends AskQuestionListAdapter.AskQuestionListViewHolder>
        implements Unbinder {

    /**
     * the target
     */
    protected T target;

    /**
     * the constructor
     *
     * @param target the target viewHolder
     */
    @UiThread
    public AskQuestionListAdapter$AskQuestionListViewHolder_ViewBinding(T target, View source) {
        // The holder is kept so unbind can reach the same fields later.
        this.target = target;
        // Utils.findRequiredViewAsType throws an exception naming the field when the id is absent
        // from the source view or the view has another type, so a layout mismatch shows up at bind
        // time instead of as a null field later.
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_home_list_item_avatar, "field 'mAvatarIv'", RoundedImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_home_list_item_name, "field 'mNameTv'", TextView.class);
        target.mContentTxtTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_home_list_item_content_txt, "field 'mContentTxtTv'", TextView.class);
        target.mAttachmentGv = Utils.findRequiredViewAsType(source, R.id.attachment_rv, "field 'mAttachmentGv'", GridViewForScrollView.class);
        target.mVoiceIconIv = Utils.findRequiredViewAsType(source, R.id.voice_icon_iv, "field 'mVoiceIconIv'", ImageView.class);
        target.mVoiceRl = Utils.findRequiredViewAsType(source, R.id.voice_rl, "field 'mVoiceRl'", RelativeLayout.class);
        target.mVoiceFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_list_voice_father, "field 'mVoiceFatherLl'", LinearLayout.class);
        target.mVoiceLengthTv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'mVoiceLengthTv'", TextView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_home_list_item_date, "field 'mDateTv'", TextView.class);
        target.mReplyNumTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_home_list_item_reply_num, "field 'mReplyNumTv'", TextView.class);
        // The view with id rl_ask_question_container must be a LinearLayout, matching the holder
        // field's declared type.
        target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_container, "field 'mContainerRl'", LinearLayout.class);
        target.mAuditStateTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_home_list_item_auditState, "field 'mAuditStateTv'", TextView.class);
        target.mReplyLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_home_list_item_reply_num, "field 'mReplyLl'", LinearLayout.class);
        target.mChapterSectionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_chapter_section_name, "field 'mChapterSectionNameTv'", TextView.class);
        target.mTeacherFlagIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_home_list_item_identity, "field 'mTeacherFlagIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already null and throws, so calling unbind twice is an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here, so the holder no longer references
        // any of the row's views.
        target.mAvatarIv = null;
        target.mNameTv = null;
        target.mContentTxtTv = null;
        target.mAttachmentGv = null;
        target.mVoiceIconIv = null;
        target.mVoiceRl = null;
        target.mVoiceFatherLl = null;
        target.mVoiceLengthTv = null;
        target.mDateTv = null;
        target.mReplyNumTv = null;
        target.mContainerRl = null;
        target.mAuditStateTv = null;
        target.mReplyLl = null;
        target.mChapterSectionNameTv = null;
        target.mTeacherFlagIv = null;

        // Dropping the target is what makes a later unbind call fail with the exception above.
        this.target = null;
    }
}
