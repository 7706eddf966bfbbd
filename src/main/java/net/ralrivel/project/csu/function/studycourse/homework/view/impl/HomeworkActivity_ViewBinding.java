/*
 * Wires the views of HomeworkActivity's layout into its fields and connects three clickable views
 * to its onClick method. The constructor looks up each id in the source view and casts it to the
 * field's type. The edit button, the write button and the teacher-comment panel also get a click
 * listener, and a reference to each of these three views is kept. unbind reverses the work: it
 * nulls every field, removes the three listeners and drops the target. A second call to unbind
 * throws.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.csu.R;

public class HomeworkActivity_ViewBinding<T extends HomeworkActivity> implements Unbinder {
    /**
     * Null only after unbind, and unbind uses that null to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listeners set on these three views.
     */
    private View btnHomeworkEditView;
    private View rlHomeworkDetailTeacherCommentParentView;
    private View btnWriteHomeworkView;

    @UiThread
    public HomeworkActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // the expected type. The message string names the field in that error.
        target.mTvHomeworkTitleName = Utils.findRequiredViewAsType(source, R.id.tv_homework_title_name, "field 'mTvHomeworkTitleName'", TextView.class);
        target.mWvHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.wv_homework_detail, "field 'mWvHomeworkDetail'", WebView.class);
        target.mTvHomeworkDetailMyAnswerTip = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_my_answer_tip, "field 'mTvHomeworkDetailMyAnswerTip'", TextView.class);
        target.mTvHomeworkDetailMyAnswerAttachmentNum = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_my_answer_attachment_num, "field 'mTvHomeworkDetailMyAnswerAttachmentNum'", TextView.class);
        // The divider is stored as a plain View, so no type check applies to it.
        target.mVerticalView = Utils.findRequiredView(source, R.id.vertical_view, "field 'mVerticalView'");
        
        // A clickable view is found once. The same reference is then cast into the field, given
        // the listener, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_homework_edit, "field 'mBtnHomeworkEdit' and method 'onClick'");
        target.mBtnHomeworkEdit = Utils.castView(view, R.id.btn_homework_edit, "field 'mBtnHomeworkEdit'", Button.class);
        btnHomeworkEditView = view;
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap does not start the target screen twice. Each accepted click goes to the activity's
        // onClick, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        
        target.mLlHomeworkDetailMyAnswerRight = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_my_answer_right, "field 'mLlHomeworkDetailMyAnswerRight'", LinearLayout.class);
        target.mRlHomeworkDetailMyAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_detail_my_answer, "field 'mRlHomeworkDetailMyAnswer'", RelativeLayout.class);
        target.mWvHomeworkDetailMyAnswer = Utils.findRequiredViewAsType(source, R.id.wv_homework_detail_my_answer, "field 'mWvHomeworkDetailMyAnswer'", WebView.class);
        target.mGvHomeworkDetailMyAnswerAttachment = Utils.findRequiredViewAsType(source, R.id.gv_homework_detail_my_answer_attachment, "field 'mGvHomeworkDetailMyAnswerAttachment'", GridViewForScrollView.class);
        target.mLlHomeworkDetailMyAnswerParent = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_my_answer_parent, "field 'mLlHomeworkDetailMyAnswerParent'", LinearLayout.class);
        target.mIvHomeworkDetailTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_homework_detail_teacher_avatar, "field 'mIvHomeworkDetailTeacherAvatar'", ImageView.class);
        target.mTvHomeworkDetailTeacherCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_teacher_comment_tip, "field 'mTvHomeworkDetailTeacherCommentTip'", TextView.class);
        target.mTvHomeworkDetailTeacherCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_teacher_comment_score, "field 'mTvHomeworkDetailTeacherCommentScore'", TextView.class);
        target.mTvHomeworkDetailTeacherCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_teacher_comment_content, "field 'mTvHomeworkDetailTeacherCommentContent'", TextView.class);
        
        // The teacher-comment panel follows the same pattern, so a tap anywhere on it reaches
        // onClick.
        view = Utils.findRequiredView(source, R.id.rl_homework_detail_teacher_comment_parent, "field 'mRlHomeworkDetailTeacherCommentParent' and method 'onClick'");
        target.mRlHomeworkDetailTeacherCommentParent = Utils.castView(view, R.id.rl_homework_detail_teacher_comment_parent, "field 'mRlHomeworkDetailTeacherCommentParent'", RelativeLayout.class);
        rlHomeworkDetailTeacherCommentParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        
        // The write button is bound last of the three clickable views and shares the edit button's
        // branch in onClick.
        view = Utils.findRequiredView(source, R.id.btn_write_homework, "field 'mBtnWriteHomework' and method 'onClick'");
        target.mBtnWriteHomework = Utils.castView(view, R.id.btn_write_homework, "field 'mBtnWriteHomework'", Button.class);
        btnWriteHomeworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        
        target.mRlWriteHomeworkParent = Utils.findRequiredViewAsType(source, R.id.rl_write_homework_parent, "field 'mRlWriteHomeworkParent'", RelativeLayout.class);
        target.mRlWriteHomeworkAndTeacherCommentParent = Utils.findRequiredViewAsType(source, R.id.rl_write_homework_and_teacher_comment_parent, "field 'mRlWriteHomeworkAndTeacherCommentParent'", RelativeLayout.class);
        target.mLlHomeworkNoData = Utils.findRequiredViewAsType(source, R.id.ll_homework_no_data, "field 'mLlHomeworkNoData'", LinearLayout.class);
        target.mRlHomeworkParent = Utils.findRequiredViewAsType(source, R.id.rl_homework_parent, "field 'mRlHomeworkParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails fast here, before any view or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is nulled, so the activity stops holding the layout's views.
        target.mTvHomeworkTitleName = null;
        target.mWvHomeworkDetail = null;
        target.mTvHomeworkDetailMyAnswerTip = null;
        target.mTvHomeworkDetailMyAnswerAttachmentNum = null;
        target.mVerticalView = null;
        target.mBtnHomeworkEdit = null;
        target.mLlHomeworkDetailMyAnswerRight = null;
        target.mRlHomeworkDetailMyAnswer = null;
        target.mWvHomeworkDetailMyAnswer = null;
        target.mGvHomeworkDetailMyAnswerAttachment = null;
        target.mLlHomeworkDetailMyAnswerParent = null;
        target.mIvHomeworkDetailTeacherAvatar = null;
        target.mTvHomeworkDetailTeacherCommentTip = null;
        target.mTvHomeworkDetailTeacherCommentScore = null;
        target.mTvHomeworkDetailTeacherCommentContent = null;
        target.mRlHomeworkDetailTeacherCommentParent = null;
        target.mBtnWriteHomework = null;
        target.mRlWriteHomeworkParent = null;
        target.mRlWriteHomeworkAndTeacherCommentParent = null;
        target.mLlHomeworkNoData = null;
        target.mRlHomeworkParent = null;

        // The listeners are removed because each one refers back to the target activity.
        btnHomeworkEditView.setOnClickListener(null);
        btnHomeworkEditView = null;
        rlHomeworkDetailTeacherCommentParentView.setOnClickListener(null);
        rlHomeworkDetailTeacherCommentParentView = null;
        btnWriteHomeworkView.setOnClickListener(null);
        btnWriteHomeworkView = null;

        // Clearing the target last makes any later call to unbind hit the check above.
        this.target = null;
    }
}
