/*
 * Wraps a LoopView in a frame and keeps mData in the same order as the strings given to the wheel.
 * The index that LoopView reports in onItemSelect therefore picks the matching PickerItem, which
 * goes to OnPickedListener together with the request code set earlier.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.pickerview.loop.common.utils.LoopListener;
import net.ralrivel.project.corelib.widget.pickerview.loop.common.view.LoopView;
import net.ralrivel.project.corelib.widget.pickerview.picker.common.model.PickerItem;

/**
 * 单列选择器：滚轮停下时回调 OnPickedListener（带请求码，便于区分多个选择器）
 */
public class PickerView extends FrameLayout implements LoopListener {
    private final LoopView mLoopView;
    private final List<PickerItem> mData = new ArrayList<>();
    private OnPickedListener mListener;
    /**
     * Stays 0 until setRequestCode is called.
     */
    private int mRequestCode;

    public interface OnPickedListener {
        void onPicked(int reqCode, PickerItem item);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoopView = new LoopView(context);
        mLoopView.setListener(this);
        // The wheel fills the width and measures its own five-row height.
        addView(mLoopView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPickedListener(OnPickedListener listener) {
        mListener = listener;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public void setData(List<PickerItem> data) {
        mData.clear();
        List<String> texts = new ArrayList<>();
        if (data != null) {
            for (PickerItem item : data) {
                mData.add(item);
                // The two lists grow together, which keeps their positions aligned.
                texts.add(item.getText());
            }
        }
        mLoopView.setItems(texts);
    }

    public void setSelected(int position) {
        // Only moves the wheel; it does not call onPicked.
        mLoopView.setCurrentItem(position);
    }

    @Override
    public void onItemSelect(int index) {
        // Indexes outside the current data are dropped.
        if (mListener != null && index >= 0 && index < mData.size()) {
            mListener.onPicked(mRequestCode, mData.get(index));
        }
    }
}
