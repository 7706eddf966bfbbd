/*
 * Feeds a RecyclerView with question rows, each showing avatar, author, teacher flag, section
 * name, HTML content, date, reply count, audit state and attachments.
 * AskQuestionListViewHolder.update fills one row from a PaginateDataBean; its attachments are
 * split into image URLs, shown in a grid through AskListItemSameSizePicAdapter and opened in
 * PreviewDialog on tap, and voice entries, whose bubble width grows with audio length. mTypeCode,
 * set through setTypeCode, decides whether reply counts appear. Row taps and voice taps are
 * forwarded to the OnItemClickListener.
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

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.AskQuestionEnum;
import net.ralrivel.project.corelib.dictionary.AuditStateEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.entity.AskQuestionListItemEntity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.csu.R;

/**
 * 问题适配器
 *
 */

public class AskQuestionListAdapter extends BaseRecyclerViewAdapter<AllAskQuestionListEntity.PaginateDataBean> {

    private Context mContext;
    /**
     * Refers to the same list as the base class's data; resetData reassigns both together.
     */
    private List<AllAskQuestionListEntity.PaginateDataBean> mPicList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Compared with AskQuestionEnum.FAQ in update; until setTypeCode is called it holds Java's
     * default 0.
     */
    private int mTypeCode;
    /**
     * Shared by all rows: each setPicOrVoiceData call replaces it with a new list, so it holds
     * only the images of the row bound most recently.
     */
    private List<String> imageList;

    /**
     * The data list is kept both by the base class and as mPicList; resetData replaces both.
     */
    public AskQuestionListAdapter(@NonNull Context context, @NonNull List<AllAskQuestionListEntity.PaginateDataBean> data) {
        super(context, data);
        mContext = context;
        mPicList = data;
    }

    /**
     * 设置类型
     */
    public void setTypeCode(int typeCode){
        mTypeCode = typeCode;
    }

    /**
     * 重置数据
     */
    public void resetData(List<AllAskQuestionListEntity.PaginateDataBean> list){
        // Both references are swapped together so row binding and mPicList read the same list.
        mPicList = list;
        mDataList = list;
    }

    /**
     * Generic in the row data type; the adapter stores it raw and passes PaginateDataBean items to
     * onItemClick.
     */
    public interface OnItemClickListener<T> {

        /**
         * 点击item触发方法
         */
        void onItemClick(T data, int pos);

        /**
         * 点击编辑触发方法
         */
        void onEditClick(T datas, int pos, List<AskQuestionListItemEntity> picList);

        /**
         * 点击删除触发方法
         */
        void onDeleteClick(T datas, int pos);

        /**
         * 点击语音播放
         */
        void playVoice(AskQuestionListItemEntity entity, ImageView voiceIconIv, int pos);

    }

    /**
     * 设置item的点击事件委托
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public AskQuestionListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView here.
        return new AskQuestionListViewHolder(inflate(R.layout.item_ask_question_list, null));
    }

    /**
     * 初始化GridView
     */
    private void initGv(GridViewForScrollView mAttachmentGv, AskListItemSameSizePicAdapter adapter, final List<String> list) {
        // Picks the column count from the number of images: 1 image gives 1 column; 2 gives
        // remainder 2 and 3 columns; 3 gives remainder 0 and 3 columns; 4 gives remainder 1 but is
        // more than 3, so 3 columns. Only a single image gets one column.
        switch (list.size() % 3) {
            case 0:
                mAttachmentGv.setNumColumns(3);
                break;
            case 1:
                //1长度大于3列数目为3
                if (list.size() > 3)
                    mAttachmentGv.setNumColumns(3);
                else
                    mAttachmentGv.setNumColumns(1);
                break;
            case 2:
                if (list.size() > 3)
                    mAttachmentGv.setNumColumns(3);
                else
                    mAttachmentGv.setNumColumns(3);
                break;
        }
        mAttachmentGv.setAdapter(adapter);
        // The preview opens at the tapped index over the same URL list the grid displays, captured
        // through the final parameter.
        mAttachmentGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreviewDialog previewDialog = new PreviewDialog(mContext, list, position);
                previewDialog.show();
            }
        });
    }

    //viewHolder内部类
    class AskQuestionListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<AllAskQuestionListEntity.PaginateDataBean> {

        @BindView(R.id.iv_ask_question_home_list_item_avatar)
        RoundedImageView mAvatarIv;
        @BindView(R.id.iv_ask_question_home_list_item_identity)
        ImageView mTeacherFlagIv;
        @BindView(R.id.tv_ask_question_home_list_item_name)
        TextView mNameTv;
        @BindView(R.id.tv_ask_question_home_list_item_content_txt)
        TextView mContentTxtTv;
        @BindView(R.id.tv_ask_question_chapter_section_name)
        TextView mChapterSectionNameTv;
        @BindView(R.id.attachment_rv)
        GridViewForScrollView mAttachmentGv;
        @BindView(R.id.voice_icon_iv)
        ImageView mVoiceIconIv;
        @BindView(R.id.voice_rl)
        RelativeLayout mVoiceRl;
        @BindView(R.id.ll_ask_question_list_voice_father)
        LinearLayout mVoiceFatherLl;
        @BindView(R.id.voice_time_tv)
        TextView mVoiceLengthTv;
        @BindView(R.id.tv_ask_question_home_list_item_date)
        TextView mDateTv;
        @BindView(R.id.tv_ask_question_home_list_item_reply_num)
        TextView mReplyNumTv;
        @BindView(R.id.rl_ask_question_container)
        LinearLayout mContainerRl;
        @BindView(R.id.tv_ask_question_home_list_item_auditState)
        TextView mAuditStateTv;
        @BindView(R.id.ll_ask_question_home_list_item_reply_num)
        LinearLayout mReplyLl;


        AskQuestionListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void update(final int position, AllAskQuestionListEntity.PaginateDataBean data) {
            // A null entry returns early and leaves whatever the recycled row last displayed.
            if (data == null) {
                return;
            }
            String userAvatar = data.getImageUrl();
            if (AeduStringUtil.isNotEmpty(userAvatar)) {
                Picasso.with(mContext)
                        .load(userAvatar)
                        .placeholder(R.mipmap.default_avatar_blue)
                        .error(R.mipmap.default_avatar_blue)
                        .into(mAvatarIv);
            } else {
                // Cancelling first stops a pending Picasso load from an earlier binding of this
                // recycled view from replacing the default avatar.
                Picasso.with(mContext).cancelRequest(mAvatarIv);
                mAvatarIv.setImageResource(R.mipmap.default_avatar_blue);
            }

            // A roleType of 1 hides the identity flag; any other value shows it.
            mTeacherFlagIv.setVisibility(data.getRoleType() == 1 ? View.GONE : View.VISIBLE);
            // Hidden only when both names are null; otherwise a null part counts as empty, so a
            // section name with no activity name shows just the section name.
            if (data.getSectionName() == null && data.getCourseActivityName() == null) {
                mChapterSectionNameTv.setVisibility(View.GONE);
            } else {
                mChapterSectionNameTv.setVisibility(View.VISIBLE);
                String sectionName = data.getSectionName() == null ? "" : data.getSectionName();
                String courseActivityName = data.getCourseActivityName() == null ? "" : data.getCourseActivityName();
                mChapterSectionNameTv.setText(sectionName + courseActivityName);
            }
            // The content is parsed as HTML, so its markup is rendered rather than shown as text.
            mContentTxtTv.setText(Html.fromHtml(data.getContent()));
            mNameTv.setText(data.getRealName());
            mDateTv.setText(data.getCreateTime());
            // FAQ lists hide the reply count; all other types show answerNum.
            if (mTypeCode == AskQuestionEnum.FAQ.getValue()) {
                mReplyLl.setVisibility(View.GONE);
            } else {
                mReplyLl.setVisibility(View.VISIBLE);
                mReplyNumTv.setText("" + data.getAnswerNum());
            }
            // Pending audit shows a gray label, rejected shows a red one, passed hides it; any
            // other state leaves the label as the recycled row had it.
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

            // Item点击事件
            mContainerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position captured at bind time selects the data passed to the
                        // listener.
                        mOnItemClickListener.onItemClick(getData(position), position);
                    }
                }
            });
            // Without attachments both the image grid and the voice area are hidden.
            if (data.getAttachResultList() != null && data.getAttachResultList().size() > 0) {
                final List<AskQuestionListItemEntity> attachResultList = data.getAttachResultList();
                setPicOrVoiceData(mAttachmentGv, attachResultList, mVoiceIconIv, position);
            } else {
                mAttachmentGv.setVisibility(View.GONE);
                mVoiceFatherLl.setVisibility(View.GONE);
            }
        }

        /**
         * 设置图片语音其中任意一种或者说多种结合 FaQ
         */
        public void setPicOrVoiceData(GridViewForScrollView mAttachmentGv, List<AskQuestionListItemEntity> attachResultList, ImageView mVoiceIconIv, int position) {
            // Entries whose fileType equals BooleanEnum.True's value count as images; every other
            // entry is treated as voice.
            boolean hasVoice = false;
            imageList = new ArrayList<>();
            for (int i = 0; i < attachResultList.size(); i++) {
                //是否是图片（否：语音）
                if (BooleanEnum.True.getValue() == attachResultList.get(i).getFileType()) {
                    imageList.add(attachResultList.get(i).getFileUrl());
                } else {
                    hasVoice = true;
                    //则添加语音
                    final AskQuestionListItemEntity voiceEntity = attachResultList.get(i);
                    // All voice entries bind into the one voice view of the row, so with several
                    // voice entries the last one's length and click handler remain.
                    setVoiceData(voiceEntity, mVoiceIconIv, position);
                }
            }
            // The voice area shows whenever at least one non-image entry was found.
            if (hasVoice) {
                mVoiceFatherLl.setVisibility(View.VISIBLE);
            } else {
                mVoiceFatherLl.setVisibility(View.GONE);
            }
            setPicData(imageList);
        }

        public void setPicData(List<String> imageList) {
            // 是否有图片，有则初始化
            if (imageList.size() > 0) {
                mAttachmentGv.setVisibility(View.VISIBLE);
                AskListItemSameSizePicAdapter itemPicAdapter = new AskListItemSameSizePicAdapter(mContext, imageList);
                initGv(mAttachmentGv, itemPicAdapter, imageList);
            } else {
                mAttachmentGv.setVisibility(View.GONE);
            }
        }


        /**
         * 初始化语音
         */
        public void setVoiceData(final AskQuestionListItemEntity voiceEntity, ImageView voice_icon_iv, int position) {
            // Makes the voice area visible before its size and click handler are set.
            mVoiceFatherLl.setVisibility(View.VISIBLE);
            initVoiceData(voiceEntity, mVoiceFatherLl, mVoiceRl, mVoiceLengthTv, voice_icon_iv, position);
        }


    }

    //设置item中的语音
    public void initVoiceData(final AskQuestionListItemEntity entity, LinearLayout voice_father_ll, RelativeLayout voice_rl, TextView voice_time_tv, final ImageView voice_icon_iv, final int pos) {
        // Shows the audio length followed by a '' suffix.
        voice_time_tv.setText(entity.getAudioLength() + "''");
        // The bubble width is length/60, capped at 1, times the setting_length_700 dimension, and
        // never below setting_length_200. E.g. a length of 30 gives half the setting_length_700
        // width; 90 is capped at the full width; a length whose share falls under the minimum is
        // widened to setting_length_200.
        float voiceTimes = entity.getAudioLength() / 60f;
        if (voiceTimes > 1) {
            voiceTimes = 1;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voice_rl.getLayoutParams();
        layoutParams.width = (int) (mContext.getResources().getDimension(R.dimen.setting_length_700) * voiceTimes);
        if (layoutParams.width <= mContext.getResources().getDimension(R.dimen.setting_length_200)) {
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.setting_length_200);
        }
        // The height is always set to setting_length_100, whatever the length.
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_100);
        voice_rl.setLayoutParams(layoutParams);
        // Only entries with a non-empty URL get a tap handler; a tap passes the entity, the icon
        // view and the row position to playVoice.
        if (entity.getFileUrl() != null && !"".equals(entity.getFileUrl())) {
            voice_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.playVoice(entity, voice_icon_iv, pos);
                }
            });
        }
    }
}
