/*
 * Shows a dropdown list of font sizes taken from a float array and reports the size the user
 * picks. The constructor inflates the list layout, sets a transparent background and calls
 * initData, which attaches a FontSizeAdapter only when the array has items. Picking a row passes
 * the float at that position to the child listener and then dismisses the popup.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.adapter.FontSizeAdapter;

/**
 * 字体大小
 */

public class FontSizePopupWindow extends PopupWindow {
    private Context mContext;
    private ListView mListView;
    private float[] mDatas;
    private View contentView;
    private FontSizeAdapter mFontSizeAdapter;
    private OnChildClickListener mOnChildClickListener;

    public FontSizePopupWindow(Activity context, float[] dataList) {
        this.mContext = context;
        this.mDatas = dataList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取弹窗的视图
        contentView = inflater.inflate(R.layout.font_size_popupwindow, null);
        mListView = (ListView) contentView.findViewById(R.id.listview);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹窗的View
        setContentView(contentView);
        // 设置弹窗的宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗可点击
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹窗的背景
        setBackgroundDrawable(dw);

        initData();
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    /**
     * With a null or empty array no adapter is created, so the list stays empty and refreshData
     * does nothing.
     */
    private void initData() {
        if (mDatas == null || mDatas.length == 0) {
            return;
        }
        mFontSizeAdapter = new FontSizeAdapter(mContext, mDatas);
        mFontSizeAdapter.setOnItemClickListener(new FontSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnChildClickListener != null) {
                    // The adapter reports a row position, which is turned into the actual size
                    // here, e.g. position 1 of {14, 16, 18} sends 16.
                    mOnChildClickListener.onItemClick(mDatas[position]);
                }
                dismiss();
            }
        });
        mListView.setAdapter(mFontSizeAdapter);
    }

    /**
     * Redraws the rows from the same array; changes made to the array's contents after
     * construction show up after this call.
     */
    public void refreshData() {
        if (mFontSizeAdapter != null) {
            mFontSizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface OnChildClickListener {
        void onItemClick(float fontSize);
    }
}
