/*
 * Wires the fields of a FeedBackReplyDetailAdapter.ViewHolder to views found by id under a given
 * root view, and clears them again on unbind. The constructor looks up seven views in turn.
 * ButterKnife's Utils throws an exception naming the field if a view is missing or has the wrong
 * type. unbind nulls every field and then drops the target, so it works once per binding.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.csu.R;

public class FeedBackReplyDetailAdapter$ViewHolder_ViewBinding<T extends FeedBackReplyDetailAdapter.ViewHolder> implements Unbinder {


    /**
     * Holds the holder until unbind; a null value here marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public FeedBackReplyDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivFeedbackReplyHead = Utils.findRequiredViewAsType(source, R.id.iv_feedback_reply_head, "field 'ivFeedbackReplyHead'", RoundedImageView.class);
        target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
        target.rlReplyHeadAndNameParent = Utils.findRequiredViewAsType(source, R.id.rl_reply_head_and_name_parent, "field 'rlReplyHeadAndNameParent'", RelativeLayout.class);
        target.tvFeedbackReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_reply_content, "field 'tvFeedbackReplyContent'", TextView.class);
        target.tvFeedbackReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_reply_time, "field 'tvFeedbackReplyTime'", TextView.class);
        target.ivFeedbackReplyDelete = Utils.findRequiredViewAsType(source, R.id.iv_feedback_reply_delete, "field 'ivFeedbackReplyDelete'", ImageView.class);
        // Looked up as a plain View, so no type check is made for this field.
        target.replyDownView = Utils.findRequiredView(source, R.id.reply_down_view, "field 'replyDownView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivFeedbackReplyHead = null;
        target.tvReplyName = null;
        target.rlReplyHeadAndNameParent = null;
        target.tvFeedbackReplyContent = null;
        target.tvFeedbackReplyTime = null;
        target.ivFeedbackReplyDelete = null;
        target.replyDownView = null;

        // Cleared after the fields so that the null check above catches a repeated unbind.
        this.target = null;
    }
}
