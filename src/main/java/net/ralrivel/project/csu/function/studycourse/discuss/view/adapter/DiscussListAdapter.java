/*
 * Shows a list of DiscussListEntity topics, each row with a name, a reply count and a start-to-end
 * time span. onCreateViewHolder inflates the row, the holder binds its views in its constructor,
 * and update formats the texts from string resources each time a row is shown. A tap on the row
 * container passes that row's entity to the listener from setOnItemClickListener when one is set.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.DiscussListEntity;
import net.ralrivel.project.csu.R;

public class DiscussListAdapter extends BaseRecyclerViewAdapter<DiscussListEntity> {

    private Context                          mContext;
    /**
     * Checked only at tap time, so it may be set before or after the list is shown.
     */
    private OnItemClickListener<DiscussListEntity> mOnItemClickListener;

    public DiscussListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DiscussListAdapter(@NonNull Context context, @NonNull List<DiscussListEntity> data) {
        super(context, data);
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<DiscussListEntity> l) {
        mOnItemClickListener = l;
    }

    @Override
    public DiscussListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

        // Each holder gets its own row view, inflated without a parent.
        return new DiscussListViewHolder(inflate(R.layout.item_study_course_discuss_list, null));
    }

    class DiscussListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<DiscussListEntity> {

        @BindView(R.id.discuss_name)
        TextView mDiscussName;

        @BindView(R.id.discuss_date)
        TextView mDiscussDate;

        @BindView(R.id.discuss_reply_num)
        TextView mDiscussReplyNum;

        @BindView(R.id.container_rl)
        RelativeLayout mContainerRl;

        DiscussListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(int position, DiscussListEntity data) {
            mDiscussName.setText(data.getName());
            // The reply-count string resource must hold one format placeholder that accepts the
            // value returned by getDiscussNum.
            mDiscussReplyNum.setText(String.format(mContext.getString(R.string.study_course_discuss_reply_num), data.getDiscussNum()));
            // The time resource takes two arguments in this order, start then end, so its
            // placeholders must match that order.
            mDiscussDate.setText(String.format(mContext.getString(R.string.study_course_discuss_time),
                    data.getStartTime(), data.getEndTime()));

            // Replaced on every bind; the captured position is resolved through getData only when
            // the row is tapped.
            mContainerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getData(position));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener<T> {

        void onItemClick(T discussListEntity);
    }
}
