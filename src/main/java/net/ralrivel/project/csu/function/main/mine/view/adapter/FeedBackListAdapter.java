/*
 * Shows a list of feedback strings in a RecyclerView and reports taps on a row, or on its delete
 * icon, to an OnItemClickListener. One onClick handler serves every row and looks up the tapped
 * string by the position stored at bind time.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.csu.R;

/**
 * 功能：问题与反馈  .
 */
public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.ViewHolder>
        implements View.OnClickListener {


    private Context mContext;
    /**
     * Held by reference. Positions stored in tags refer to this list as it was at the last bind,
     * so the adapter must be notified after the list changes before taps map correctly again.
     */
    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;// 回调

    public FeedBackListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.feedback_recyclerview_item, parent, false));
        return holder;
    }

    /**
     * Shows the item text and tags the row and its delete icon with the position, which onClick
     * below reads back.
     */
    @Override
    public void onBindViewHolder(FeedBackListAdapter.ViewHolder holder, int position) {
        holder.mQuestionContentTv.setText(mList.get(position));
        holder.mRlFeedbackParent.setTag(position);
        holder.mRlFeedbackParent.setOnClickListener(this);
        holder.mIvFeedbackDelete.setTag(position);
        holder.mIvFeedbackDelete.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {

        // Both checks run for every click, but a view has a single id, so at most one callback
        // fires. With no listener registered, the tap is ignored.
        if (v.getId() == R.id.rl_feedback_parent) {   //详情
            int position = (int) v.getTag();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mList.get(position));
            }
        }

        if (v.getId() == R.id.iv_feedback_delete) {   //删除
            int position = (int) v.getTag();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.deleteItemClick(mList.get(position));
            }
        }
    }

    /**
     * Binds its fields with ButterKnife after super has stored itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_feedback_head)
        RoundedImageView mIvFeedbackHead;
        @BindView(R.id.tv_feedback_name)
        TextView mTvFeedbackName;
        @BindView(R.id.question_content_tv)
        TextView mQuestionContentTv;
        @BindView(R.id.tv_feedback_time)
        TextView mTvFeedbackTime;
        @BindView(R.id.iv_feedback_delete)
        ImageView mIvFeedbackDelete;
        @BindView(R.id.rl_feedback_parent)
        RelativeLayout mRlFeedbackParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the item string itself rather than its position.
     */
    public interface OnItemClickListener {
        public void onItemClick(String feedBackEntity);

        public void deleteItemClick(String feedBackEntity);
    }
}
