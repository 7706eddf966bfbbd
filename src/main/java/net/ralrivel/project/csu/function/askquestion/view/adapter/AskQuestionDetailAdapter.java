/*
 * Binds the replies to one question as RecyclerView rows. Each row shows an avatar, name, HTML
 * content and time. It then works out whether the delete, edit, to-FAQ and audit-state views are
 * shown, using the row's own flag and audit state, the entry type, the ask or FAQ type, a
 * visibility flag, the course-finished flag and the current user's role. The visibility steps run
 * in a fixed order, and a later step overwrites an earlier one, so the last matching rule decides.
 * Attachments are split into images, shown in a preview-enabled grid, and voice clips, shown as a
 * bar whose width follows the clip length. Taps on the row's controls are passed to the
 * OnItemClickListener.
 */
package net.ralrivel.project.csu.function.askquestion.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.AuditStateEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.RoleTypeEnum;
import net.ralrivel.project.corelib.entity.AskQuestionDetailReplyEntity;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.csu.R;

/**
 * 问答列表适配器
 */
public class AskQuestionDetailAdapter extends BaseRecyclerViewAdapter<AskQuestionDetailReplyEntity.PaginateDataBean> {
    /**
     * The same list as the base class's, which the rows are read from; resetData swaps both
     * references and redraws every row without copying.
     */
    private List<AskQuestionDetailReplyEntity.PaginateDataBean> mDataList;
    /**
     * Used for image loading, reading resources and building preview dialogs.
     */
    private Context mContext;
    /**
     * May be null; the to-FAQ, delete and edit taps check for null before calling it.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * When equal to BooleanEnum.True, the to-FAQ view stays hidden for non-student users.
     */
    private int mIsVisibility;
    /**
     * The exact value "finished" hides the delete, edit and to-FAQ views in every branch that
     * checks it.
     */
    private String mCourseFinished;
    /**
     * FROMHOME hides delete and edit outright; FROMSTUDY recomputes them from the row's audit
     * state.
     */
    private int mFromType;
    /**
     * Compared with the FAQ, TEAFAQ and TEAASKLIST values to hide or allow the action views.
     */
    private int mAskOrFaqType;

    /**
     * Only stores the value; rows that are already bound keep their views until they are bound
     * again.
     */
    public void setFromType(int type) {
        this.mFromType = type;
    }

    public void resetData(List<AskQuestionDetailReplyEntity.PaginateDataBean> dataList) {
        mDataList = dataList;
        update(dataList);
    }

    /**
     * mCourseFinished is compared with equals on every bind, so it must not be null; the short
     * constructor sets it to an empty string.
     */
    public AskQuestionDetailAdapter(@NonNull Context context, @NonNull List<AskQuestionDetailReplyEntity.PaginateDataBean> data, int fromType, int askOrFaq, int isVisibility,
                                    String courseFinished) {
        // The base class receives the same list object that mDataList points to.
        super(context, data);
        mContext = context;
        mDataList = data;
        mFromType = fromType;
        mAskOrFaqType = askOrFaq;
        mIsVisibility = isVisibility;
        mCourseFinished = courseFinished;
    }

    /**
     * The entry type, the ask or FAQ type and the visibility flag stay 0 here, so they match an
     * enum value only if that value happens to be 0.
     */
    public AskQuestionDetailAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
        mCourseFinished = "";
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public AskQuestionListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated without a parent, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        AskQuestionListViewHolder holder = new AskQuestionListViewHolder(inflate(R.layout.item_ask_question_detail_list,
                null));
        return holder;
    }


    /**
     * Holds one reply row's views; the views are filled in by ButterKnife.bind in the constructor.
     */
    class AskQuestionListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<AskQuestionDetailReplyEntity.PaginateDataBean> {
        @BindView(R.id.iv_list_item_ask_question_detail_avatar)
        RoundedImageView mAvatarIv;
        @BindView(R.id.iv_list_item_ask_question_detail_avatar_my)
        ImageView mOwnIv;
        @BindView(R.id.tv_list_item_ask_question_name)
        TextView mNameTv;
        @BindView(R.id.list_item_content_txt_tv)
        TextView mContentTxtTv;
        @BindView(R.id.tv_ask_question_comment_time)
        TextView mTimeTv;
        @BindView(R.id.tv_ask_question_comment_delete)
        ImageView mDeleteIv;
        @BindView(R.id.ask_question_detail_attachment_rv)
        GridViewForScrollView mAttachGv;
        @BindView(R.id.ll_ask_question_list_voice_father)
        LinearLayout mVoiceFatherLl;
        @BindView(R.id.iv_ask_question_detail_voice_icon)
        ImageView mVoiceIconIv;
        @BindView(R.id.rl_ask_detail_voice)
        RelativeLayout mVoiceRl;
        @BindView(R.id.tv_ask_detail_voice_time)
        TextView mVoiceLengthTv;
        @BindView(R.id.tv_ask_question_comment_edit)
        ImageView mReplyEditeIv;
        @BindView(R.id.tv_to_faq)
        TextView mTvToFaq;
        @BindView(R.id.tv_ask_question_detail_list_item_auditState)
        TextView mAuditStateTv;

        AskQuestionListViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; every listed id must exist in the
            // layout.
            ButterKnife.bind(this, view);

        }

        @Override
        public void update(int position, final AskQuestionDetailReplyEntity.PaginateDataBean data) {
            // The default avatar is shown while the image loads and also when loading fails.
            Picasso.with(mContext).load(data.getImageUrl()).placeholder(R.mipmap.default_avatar_blue).error(R.mipmap.default_avatar_blue).into(mAvatarIv);
            mNameTv.setText(data.getRealName());
            // The content is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            mContentTxtTv.setText(Html.fromHtml(data.getContent()));
            mTimeTv.setText(data.getCreateTime());
            // A role type of 1 hides the mOwnIv view; any other value shows it.
            mOwnIv.setVisibility(data.getRoleType() == 1 ? View.GONE : View.VISIBLE);
            if (String.valueOf(data.getIsOwn()) != null) {
                // Own rows get delete and edit unless the course is finished or the list is FAQ;
                // rows from other people hide both.
                if (data.getIsOwn() == 1) {
                    if (mCourseFinished.equals("finished")) {
                        mDeleteIv.setVisibility(View.GONE);
                        mReplyEditeIv.setVisibility(View.GONE);
                    } else {
                        mDeleteIv.setVisibility(View.VISIBLE);
                        mReplyEditeIv.setVisibility(View.VISIBLE);
                    }
                    if (mAskOrFaqType == JumpToAskQuestionTypeEnum.FAQ.getValue()) {
                        mDeleteIv.setVisibility(View.GONE);
                        mReplyEditeIv.setVisibility(View.GONE);
                    }
                } else {
                    mDeleteIv.setVisibility(View.GONE);
                    mReplyEditeIv.setVisibility(View.GONE);
                }
            } else {
                mDeleteIv.setVisibility(View.GONE);
                mReplyEditeIv.setVisibility(View.GONE);
            }
            // The entry type overrides the own-row result above; FROMSTUDY decides without looking
            // at isOwn.
            if (mFromType == JumpToAskQuestionTypeEnum.FROMHOME.getValue()) {
                mDeleteIv.setVisibility(View.GONE);
                mReplyEditeIv.setVisibility(View.GONE);
            } else if (mFromType == JumpToAskQuestionTypeEnum.FROMSTUDY.getValue()) {
                // For rows under audit, both delete and edit are allowed; for any other audit
                // state only delete is allowed, and a finished course hides both.
                if (data.getAuditState() == AuditStateEnum.Auditting.getValue()) {
                    if (mCourseFinished.equals("finished")) {
                        mDeleteIv.setVisibility(View.GONE);
                        mReplyEditeIv.setVisibility(View.GONE);
                    } else {
                        mDeleteIv.setVisibility(View.VISIBLE);
                        mReplyEditeIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mCourseFinished.equals("finished")) {
                        mDeleteIv.setVisibility(View.GONE);
                        mReplyEditeIv.setVisibility(View.GONE);
                    } else {
                        mDeleteIv.setVisibility(View.VISIBLE);
                        mReplyEditeIv.setVisibility(View.GONE);
                    }

                }
            }
            // With no current user, neither role block runs, so the visibility set above stands
            // and mTvToFaq keeps whatever state the recycled view had.
            UserEntity userEntity = UserManager.getInstance().getCurrentUser();
            if (userEntity != null && !RoleTypeEnum.isStudent(userEntity.getRoleType())) {
                // For non-students, to-FAQ is shown only when the type is not TEAFAQ,
                // mIsVisibility is not True and the course is not finished.
                if (mAskOrFaqType != JumpToAskQuestionTypeEnum.TEAFAQ.getValue()) {
                    if (mIsVisibility == BooleanEnum.True.getValue()) {
                        mTvToFaq.setVisibility(View.GONE);
                    } else {
                        if (mCourseFinished.equals("finished")) {
                            mTvToFaq.setVisibility(View.GONE);
                        } else {
                            mTvToFaq.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mTvToFaq.setVisibility(View.GONE);
                }
                // On the teacher ask list, delete is allowed but edit never is; a finished course
                // hides both.
                if (mAskOrFaqType == JumpToAskQuestionTypeEnum.TEAASKLIST.getValue()) {
                    if (mCourseFinished.equals("finished")) {
                        mDeleteIv.setVisibility(View.GONE);
                        mReplyEditeIv.setVisibility(View.GONE);
                    } else {
                        mDeleteIv.setVisibility(View.VISIBLE);
                        mReplyEditeIv.setVisibility(View.GONE);
                    }
                }
            } else if (userEntity != null && RoleTypeEnum.isStudent(userEntity.getRoleType())) {
                mTvToFaq.setVisibility(View.GONE);
                // The exception is caught and printed so a failure here does not abort binding;
                // mAuditStateTv is hidden for other people's rows.
                try {
                    // Under audit shows a gray label, Passed hides it and Unpassed shows a red
                    // label; any other state leaves the label as it was.
                    if (data.getIsOwn() == 1) {
                        if (data.getAuditState() == AuditStateEnum.Auditting.getValue()) {
                            mAuditStateTv.setVisibility(View.VISIBLE);
                            mAuditStateTv.setText("| " + AuditStateEnum.Auditting.getLabel());
                            mAuditStateTv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
                        } else if (data.getAuditState() == AuditStateEnum.Passed.getValue()) {
                            mAuditStateTv.setVisibility(View.GONE);
                        } else if (data.getAuditState() == AuditStateEnum.Unpassed.getValue()) {
                            mAuditStateTv.setVisibility(View.VISIBLE);
                            mAuditStateTv.setText("| " + AuditStateEnum.Unpassed.getLabel());
                            mAuditStateTv.setTextColor(mContext.getResources().getColor(R.color.red_C92C31));
                        }
                    } else {
                        mAuditStateTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (String.valueOf(data.getIsOwn()) != null) {
                    // Student rules for their own reply: edit is allowed only while the reply is
                    // under audit. Both FAQ types and a finished course then hide delete and edit.
                    if (data.getIsOwn() == 1) {
                        if (data.getAuditState() == AuditStateEnum.Auditting.getValue()) {
                            mDeleteIv.setVisibility(View.VISIBLE);
                            mReplyEditeIv.setVisibility(View.VISIBLE);
                        } else {
                            mDeleteIv.setVisibility(View.VISIBLE);
                            mReplyEditeIv.setVisibility(View.GONE);
                        }
                        if (mAskOrFaqType == JumpToAskQuestionTypeEnum.FAQ.getValue() || mAskOrFaqType == JumpToAskQuestionTypeEnum.TEAFAQ.getValue()) {//学生看教师的faq
                            mDeleteIv.setVisibility(View.GONE);
                            mReplyEditeIv.setVisibility(View.GONE);
                        }
                        if (mCourseFinished.equals("finished")) {
                            mDeleteIv.setVisibility(View.GONE);
                            mReplyEditeIv.setVisibility(View.GONE);
                        }
                    }
                }
                // This runs last for students and hides delete and edit on every FAQ-type list and
                // on every reply the student does not own, whatever the earlier steps set.
                if (mAskOrFaqType == JumpToAskQuestionTypeEnum.FAQ.getValue() || mAskOrFaqType == JumpToAskQuestionTypeEnum.TEAFAQ.getValue() || data.getIsOwn() != 1 || String.valueOf(data.getIsOwn()) == null) {//是否显示删除按钮
                    mDeleteIv.setVisibility(View.GONE);
                    mReplyEditeIv.setVisibility(View.GONE);
                }
            }
            // Listeners are set again on every bind and capture this row's data and position at
            // bind time.
            mTvToFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.toFaq(data);
                    }
                }
            });
            mDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Sends both the reply id and the adapter position, so the listener can
                        // delete the reply and update the list.
                        mOnItemClickListener.onItemDeleteClick(data.getId(), position);
                    }
                }
            });
            mReplyEditeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onEditClick(position);
                    }
                }
            });
            // The voice bar is hidden first and shown again only when a voice attachment is bound.
            mVoiceFatherLl.setVisibility(View.GONE);
            // A null attachment list and an empty one are treated alike: the grid is hidden.
            if (data.getAttachResultList() != null && data.getAttachResultList().size() != 0) {
                List<AskQuestionListItemEntity> attachResultList = data.getAttachResultList();
                setPicOrVoiceData(attachResultList, mVoiceIconIv, position);
            } else {
                mAttachGv.setVisibility(View.GONE);
            }

        }

        /**
         * An entry whose fileType equals BooleanEnum.True counts as an image, and every other
         * entry counts as voice. For example, [image, voice, image] gives two grid images and one
         * voice bar. With several voice entries, each one reconfigures the same bar, so the last
         * one sets the length and the tap handler.
         */
        public void setPicOrVoiceData(List<AskQuestionListItemEntity> attachResultList, ImageView mVoiceIconIv, int position) {
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < attachResultList.size(); i++) {
                if (BooleanEnum.True.getValue() == attachResultList.get(i).getFileType()) {
                    imageList.add(attachResultList.get(i).getFileUrl());
                } else {
                    AskQuestionListItemEntity voiceEntity = attachResultList.get(i);
                    setVoiceData(voiceEntity, mVoiceIconIv, position);
                }
            }
            // Called even when there are no images, so the grid is hidden for voice-only rows.
            setPicData(imageList);
        }

        public void setPicData(List<String> imageList) {
            if (imageList.size() > 0) {
                mAttachGv.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, from this row's image URLs.
                AskListItemSameSizePicAdapter itemPicAdapter = new AskListItemSameSizePicAdapter(mContext, imageList);
                initGv(mAttachGv, itemPicAdapter, imageList);
            } else {
                mAttachGv.setVisibility(View.GONE);
            }
        }

        public void setVoiceData(AskQuestionListItemEntity voiceEntity, ImageView mVoiceIconIv, int position) {
            // Shows the voice bar that update hid before handling the attachments.
            mVoiceFatherLl.setVisibility(View.VISIBLE);
            initVoiceData(voiceEntity, mVoiceFatherLl, mVoiceRl, mVoiceLengthTv, mVoiceIconIv, position);
        }
    }


    /**
     * 传入的就是图片,而且设置宽高一样
     */
    private void initGv(GridViewForScrollView mAttachmentGv, AskListItemSameSizePicAdapter adapter, final List<String> list) {
        // The number of columns comes from the image count. A count divisible by 3 gives 3
        // columns. A remainder of 1 gives 1 column only for a single image and 3 for counts such
        // as 4 or 7. A remainder of 2 gives 3 in both branches. So 1 image → 1 column, 2 → 3, 4 →
        // 3.
        switch (list.size() % 3) {
            case 0:
                mAttachmentGv.setNumColumns(3);
                break;
            case 1:
                if (list.size() > 3) {
                    mAttachmentGv.setNumColumns(3);
                } else {
                    mAttachmentGv.setNumColumns(1);
                }
                break;
            case 2:
                if (list.size() > 3) {
                    mAttachmentGv.setNumColumns(3);
                } else {
                    mAttachmentGv.setNumColumns(3);
                }
                break;
            default:
                break;
        }
        mAttachmentGv.setAdapter(adapter);
        // Tapping an image opens a preview of the whole image list, starting at the tapped index.
        mAttachmentGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreviewDialog previewDialog = new PreviewDialog(mContext, list, position);
                previewDialog.show();
            }
        });
    }

    public void initVoiceData(final AskQuestionListItemEntity entity, LinearLayout voiceFatherLl, RelativeLayout voiceLayout, TextView voiceTimeTv, final ImageView
            voiceIconIv, final int pos) {
        // The length is shown followed by two apostrophes, so 15 is displayed as 15''.
        voiceTimeTv.setText(entity.getAudioLength() + "''");
        // The bar width scales the 700 dimension by seconds divided by 60. For example, 30 s gives
        // half of it and 90 s gives 1.5 times it. Widths at or below the 200 dimension are raised
        // to it.
        float voiceTimes = entity.getAudioLength() / 60.00f;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceLayout.getLayoutParams();
        layoutParams.width = (int) (mContext.getResources().getDimension(R.dimen.setting_length_700) * voiceTimes);
        if (layoutParams.width <= mContext.getResources().getDimension(R.dimen.setting_length_200)) {
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.setting_length_200);
        }
        // The bar height is fixed at the 100 dimension, whatever the clip length.
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_100);
        voiceLayout.setLayoutParams(layoutParams);
        // The tap handler is attached only when the file URL is non-null and non-empty.
        if (entity.getFileUrl() != null && !"".equals(entity.getFileUrl())) {
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.playVoice(entity, voiceIconIv, pos);
                }
            });
        }
    }

    /**
     * Receives row actions: play a voice clip, delete or edit the reply at a position, and send a
     * reply to the FAQ.
     */
    public interface OnItemClickListener<T> {

        /**
         * Receives the clip entity, the row's voice icon view and the row position.
         */
        void playVoice(final AskQuestionListItemEntity entity, final ImageView voiceIconIv, final int pos);

        void onItemDeleteClick(String id, int position);

        void onEditClick(int position);

        void toFaq(AskQuestionDetailReplyEntity.PaginateDataBean data);
    }
}
