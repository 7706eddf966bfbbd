/*
 * Shows paged announcements as rows with a title, a publish date, a top label and an unread dot,
 * and reports a tapped row's entity to the listener. The adapter keeps a reference to the caller's
 * list, not a copy, and resetData swaps that reference and redraws. Taps are resolved through the
 * row position stored as a tag during bind, which onClick reads back to pick the entity from the
 * current list.
 */
package net.ralrivel.project.csu.function.announcement.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.project.corelib.entity.PaginateDataEntity;
import net.ralrivel.project.corelib.widget.loop.DateUtils;
import net.ralrivel.project.csu.R;

/**
 * 公告列表的适配器
 */
public class AnnouncementListAdapter extends RecyclerView.Adapter<AnnouncementListAdapter.ViewHolder> implements View.OnClickListener {
    private List<PaginateDataEntity> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public AnnouncementListAdapter(List<PaginateDataEntity> paginateDataEntityList, Context context) {
        this.mList = paginateDataEntityList;
        this.mContext = context;
    }

    public void resetData(List<PaginateDataEntity> paginateDataEntityList) {
        this.mList = paginateDataEntityList;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.announcement_recycleview_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaginateDataEntity entity = mList.get(position);
        holder.tvAnnouncementTitle.setText(entity.getTitle());
        holder.tvAnnouncementTime.setText(DateUtils.date2String(DateUtils.DEFAULT_DATE_FORMAT, entity.getPublishedTime()));
        // The adapter itself is the click listener for every row; the tag set next is how onClick
        // knows which position was tapped.
        holder.llAnnouncementParent.setOnClickListener(this);
        holder.llAnnouncementParent.setTag(position);
        // Both flags are compared by calling equals on the entity's value, so each must be
        // non-null; only the string "1" shows the top label.
        if (entity.getToped().equals("1")) {
            holder.toTopTv.setVisibility(View.VISIBLE);
        }else {
            holder.toTopTv.setVisibility(View.GONE);
        }
        if (entity.getIsRead().equals("1")) {
            // INVISIBLE hides the dot for read items but keeps its space in the row.
            holder.pointIv.setVisibility(View.INVISIBLE);
        }else {
            holder.pointIv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_announcement_parent:
                // The tag is the Integer position set in onBindViewHolder. It indexes the
                // adapter's current list, so a tap after resetData reads from the new list.
                int position = (int) v.getTag();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position));
                }
                break;
            default:
                break;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_announcement_title)
        TextView tvAnnouncementTitle;
        @BindView(R.id.tv_announcement_time)
        TextView tvAnnouncementTime;
        @BindView(R.id.ll_announcement_parent)
        LinearLayout llAnnouncementParent;
        @BindView(R.id.tv_announcement_to_top)
        TextView toTopTv;
        @BindView(R.id.iv_announcement_point)
        ImageView pointIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PaginateDataEntity course);
    }


}
