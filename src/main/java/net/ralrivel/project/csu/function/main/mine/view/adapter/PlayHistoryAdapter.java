/*
 * Shows play history entries in a ListView. getView reuses or inflates a row, writes the entry's
 * name and watch time, and loads its image with Picasso. The same fallback image serves as
 * placeholder and on error. Each row's container gets this adapter as click listener and its
 * position as tag. onClick reads that tag back, looks up the entity and hands it to the registered
 * listener, if one is set.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.ralrivel.project.corelib.entity.PlayHistoryEntity;
import net.ralrivel.project.csu.R;

/**
 * 观看历史即使播放历史Adapter
 */
public class PlayHistoryAdapter extends BaseAdapter implements  View.OnClickListener{

    private List<PlayHistoryEntity> mList;
    private Context mContext;
    //监听点击事件
    private onItemClickListener mOnItemClickListener;

    /**
     * Can be set at any time; onClick reads the current value, and null leaves clicks ignored.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public PlayHistoryAdapter(
            List<PlayHistoryEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {

        // Null list means zero rows; the other methods index mList directly and assume it is
        // non-null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mVh = null;
        // A recycled view whose tag holds no holder is discarded and a new row is inflated.
        if (convertView == null || (mVh = (ViewHolder) convertView.getTag()) == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.play_history_listview_item, parent, false);
            mVh = new ViewHolder(convertView);
            convertView.setTag(mVh);
        }
        PlayHistoryEntity entity = mList.get(position);
        mVh.tvPlayHistoryContent.setText(entity.getName());
        mVh.tvPlayHistoryTime.setText(entity.getWatchTime());
        // Picasso loads the image asynchronously into the recycled ImageView; the placeholder
        // shows until the load finishes or fails.
        Picasso.with(mContext)
                .load(entity.getImageUrl())
                .error(R.mipmap.play_history_img)
                .placeholder(R.mipmap.play_history_img)
                .into(mVh.ivPlayHistory);
        // The same adapter instance listens on every row, so the position tag below is what tells
        // rows apart.
        mVh.llPlayHistoryParent.setOnClickListener(this);//监听该内容的点击事件
        // Reset on each bind so a recycled row reports its current position, not the one it was
        // first shown at.
        mVh.llPlayHistoryParent.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_play_history_parent://点击item其他内容
                // Reads the Integer tag set in getView and maps it back into mList.
                int position = (int) v.getTag();// 获取当前点击的position
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position));

                }
                break;
        }
    }

    /**
     * Caches the row's child views, bound once per inflated row and stored as the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_play_history)
        ImageView ivPlayHistory;
        @BindView(R.id.tv_play_history_content)
        TextView tvPlayHistoryContent;
        @BindView(R.id.tv_play_history_time)
        TextView tvPlayHistoryTime;
        @BindView(R.id.tv_play_history_time_length)
        TextView tvPlayHistoryTimeLength;
        @BindView(R.id.ll_play_history_parent)
        LinearLayout llPlayHistoryParent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 监听该Adapter中的点击事件
    public interface onItemClickListener {
        /**
         * Receives the whole entity for the clicked row, not its position.
         */
        void onItemClick(PlayHistoryEntity entity);

    }

}
