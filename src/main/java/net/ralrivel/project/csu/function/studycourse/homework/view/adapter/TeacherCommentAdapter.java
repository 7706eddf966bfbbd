/*
 * RecyclerView adapter that lists teacher reviews, one row per comment entity, in list order.
 * onBindViewHolder formats the score from a string resource and colours its leading part grey. It
 * then fills the review date and remark text. The first row gets a distinct point marker, which
 * sets the most recent entry apart, and every later row gets the common marker.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.TeacherCommentEntity;
import net.ralrivel.project.corelib.widget.loop.DateUtils;
import net.ralrivel.project.csu.R;

/**
 * 老师点评列表适配器
 */

public class TeacherCommentAdapter extends RecyclerView.Adapter<TeacherCommentAdapter.VideoViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder call it without a null check.
     */
    private List<TeacherCommentEntity> mDatas;



    public TeacherCommentAdapter(Context context, List<TeacherCommentEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = null;
        holder = new VideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.teacher_comment_list_item, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        TeacherCommentEntity entity = mDatas.get(position);
        String displayScore = String.format(mContext.getResources().getString(R.string.homework_teacher_comment_score), entity.getScore());
        // The grey span runs from 0 to two characters past the last colon. If the colon is at
        // index 5, the span ends at 8 and covers indices 0–7. The formatted text must have at
        // least two characters after its last colon, or setSpan fails on an out-of-range end. With
        // no colon, the end is -1+3=2.
        SpannableStringBuilder displayScoreStyle = new SpannableStringBuilder(displayScore);
        //设置字体颜色
        displayScoreStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_555555)), 0,
                displayScore.lastIndexOf(":") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.itemScore.setText(displayScoreStyle);
        // The review time is rendered with the default date pattern from DateUtils.
        holder.itemDate.setText(DateUtils.date2String(DateUtils.DEFAULT_DATE_FORMAT, entity.getReviewTime()));
        holder.itemContent.setText(entity.getRemark());
        // Position 0 gets the closest-point marker and all other rows get the common marker. This
        // only matches the newest comment if the list is sorted that way.
        holder.itemPoint.setImageResource(position == 0 ? R.mipmap.closest_point : R.mipmap.common_point);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView itemPoint;
        TextView itemDate;
        TextView itemContent;
        TextView itemScore;
        public VideoViewHolder(View view) {
            super(view);
            itemPoint = (ImageView) view.findViewById(R.id.teacher_comment_list_item_point);
            itemDate = (TextView) view.findViewById(R.id.teacher_comment_list_item_date);
            itemContent = (TextView) view.findViewById(R.id.teacher_comment_list_item_content);
            itemScore = (TextView) view.findViewById(R.id.teacher_comment_list_item_score);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
