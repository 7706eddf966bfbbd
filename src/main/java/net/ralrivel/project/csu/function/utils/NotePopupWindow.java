/*
 * A full-screen popup over a translucent dark backdrop offers three note entries, share, recommend
 * and mine, which report positions 1, 2 and 3 to an OnChildClickListener. showPopupWindow toggles
 * the popup, so calling it while it is showing closes it. A tap on the backdrop or outside the
 * popup closes it without notifying the listener.
 */
package net.ralrivel.project.csu.function.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.ralrivel.project.csu.R;

/**
 * popupwindow_弹出框
 *
 */
public class NotePopupWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Context mContext;

    public NotePopupWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.note_popupwindow_item, null);
        contentView.findViewById(R.id.tv_share_note).setOnClickListener(this);
        contentView.findViewById(R.id.tv_recommend_note).setOnClickListener(this);
        contentView.findViewById(R.id.tv_my_note).setOnClickListener(this);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置SelectPicPopupWindow的View
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽和高
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Both dimensions fill the screen, so the root of contentView acts as the dimmed backdrop
        // that the click listener below uses to close the popup.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x4c000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击弹出框外部或内容区域时关闭弹出框
        this.setOutsideTouchable(true);
        // The three entries have their own click listeners and consume their clicks, so only a tap
        // on the rest of the layout reaches this handler.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    private OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(
            OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnChildClickListener must be called
        // before an entry can be tapped. The popup stays open after an entry is chosen.
        switch (v.getId()) {
            case R.id.tv_share_note:
                mOnChildClickListener.onItemClick(1);
                break;
            case R.id.tv_recommend_note:
                mOnChildClickListener.onItemClick(2);
                break;
            case R.id.tv_my_note:
                mOnChildClickListener.onItemClick(3);
                break;
            default:
                break;
        }
    }

    public interface OnChildClickListener {
        void onItemClick(int position);
    }


    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Android 7.0 及以上用showAtLocation显示在parent下方
            if (Build.VERSION.SDK_INT >= 24) {
                // location[1] is the parent's top edge in window coordinates, and adding its
                // height gives its bottom edge. The cast needs mContext to be an Activity, which
                // the constructor's parameter type ensures.
                int[] location = new int[2];
                parent.getLocationInWindow(location);
                this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + parent.getHeight());
            } else {
                this.showAsDropDown(parent);
            }
        } else {
            this.dismiss();
        }

    }
}
