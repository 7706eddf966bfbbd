/*
 * Backs a list of font sizes in which each row shows its label drawn at the size it stands for.
 * Tapping a row reports that row's position to the listener given through setOnItemClickListener.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.ralrivel.project.csu.R;

/**
 * 字体大小列表：每行以该字号显示名称(三档时为 小/中/大)，点击回调所在位置
 */
public class FontSizeAdapter extends BaseAdapter {

    private Context mContext;
    private float[] mDatas;
    private OnItemClickListener mOnItemClickListener;

    public FontSizeAdapter(Context context, float[] datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the list shows nothing rather than failing.
        return mDatas == null ? 0 : mDatas.length;
    }

    @Override
    public Object getItem(int position) {
        return mDatas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.work_font_size_item, parent, false);
        }
        // The TextView is looked up on every bind, so a recycled row is always refilled with the
        // values for its new position.
        textView = (TextView) convertView.findViewById(R.id.tv_work_font_size_item);
        float size = mDatas[position];
        // TextView.setTextSize(float) reads the value as scaled pixels (sp), so each row previews
        // its own size.
        textView.setTextSize(size);
        textView.setText(getLabel(position));
        // The click listener is replaced on every bind, so a recycled row reports its current
        // position and not the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before any listener is set are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    private String getLabel(int position) {
        // With exactly three sizes the labels come from string resources by position; with any
        // other count the size is cut to an int, so 16.5 shows as "16".
        if (mDatas.length == 3) {
            int[] labels = new int[]{R.string.work_font_size_small, R.string.work_font_size_middle, R.string.work_font_size_large};
            return mContext.getString(labels[position]);
        }
        return String.valueOf((int) mDatas[position]);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
