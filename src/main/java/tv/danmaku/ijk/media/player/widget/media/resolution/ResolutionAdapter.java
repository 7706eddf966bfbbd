/*
 * Binds a list of ResolutionEntity rows to single-label list items, showing each entry's name and
 * marking the current one as selected. getView reuses convertView through a ViewHolder kept in its
 * tag. The label itself is the click target: its tag carries the row position, which onClick reads
 * back and forwards to the registered OnItemClickListener. The list is stored, not copied, so
 * edits to it appear after notifyDataSetChanged.
 */
package tv.danmaku.ijk.media.player.widget.media.resolution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * 清晰度切换适配器
 */
public class ResolutionAdapter extends BaseAdapter
        implements View.OnClickListener {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    private List<ResolutionEntity> mDatas;

    /**
     * 构造方法
     */
    public ResolutionAdapter(Context context, List<ResolutionEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    //设置列表子项点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the entity, so callers that need the
        // entity index the list themselves.
        return i;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ResolutionEntity compositionEntity = mDatas.get(position);
        ViewHolder holder;
        // A recycled view without a holder tag is treated like a missing one and inflated fresh.
        if (convertView == null || (ViewHolder)convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.resolution_list_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.resolution_list_item_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.label.setOnClickListener(this);
        // The position is set on every bind because a recycled label would otherwise report the
        // row it showed before.
        holder.label.setTag(position);
        holder.label.setText(compositionEntity.getResolutionName());
        holder.label.setSelected(compositionEntity.isCurrent());
        return convertView;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.resolution_list_item_label) {
            // The tag was stored as an autoboxed Integer in getView, so this unboxing cast holds
            // for labels bound there.
            int position = (int) v.getTag();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        }
    }

    public static class ViewHolder {
        TextView label;

    }


    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
