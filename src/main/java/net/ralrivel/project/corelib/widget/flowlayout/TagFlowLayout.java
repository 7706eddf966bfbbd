/*
 * Shows one child view per adapter item in a flow layout. setAdapter registers this layout with
 * the adapter and builds the tags. Each later notifyDataChanged on the adapter calls onChanged,
 * which removes all children and rebuilds them in item order, wiring each one to the tag-click
 * listener.
 */
package net.ralrivel.project.corelib.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 生成标签的流式布局，每个数据项对应一个子视图；点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registration comes before the build so that later notifyDataChanged calls reach this
        // layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old children are removed first so a rebuild never keeps stale tags; a null adapter
        // leaves the layout empty.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // The loop index is copied to a final so each click handler reports its own position,
            // e.g. the third tag reports 2; the listener field is read at click time, so it may be
            // set before or after setAdapter.
            final int position = i;
            addView(tagView);
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
