/*
 * Shows a list of online test plans in a full-screen popup with a dimmed background and reports
 * the tapped plan to a registered listener. init builds the content view and the adapter once,
 * from the constructor. Tapping an item calls the listener, if one is set, and then dismisses the
 * popup. showPopupWindow toggles: it opens the popup below a given anchor view, or closes it when
 * it is already showing.
 */
package net.ralrivel.project.csu.function.onlinetest.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

import net.ralrivel.project.corelib.entity.OnlineTestPlanEntity;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.adapter.OnlineTestPlanListAdapter;

public class OnlineTestPlanPopWindow extends PopupWindow {
    private Context mContext;
    /**
     * Optional; it can be set any time before a tap, because it is read at click time.
     */
    private OnItemSelectListener mOnItemSelectListener;
    private RecyclerView mRecyclerView;

    public OnlineTestPlanPopWindow(Context context, List<OnlineTestPlanEntity> dataList) {
        super(context);
        mContext = context;
        init(dataList);
    }

    public interface OnItemSelectListener {
        void onItemClick(OnlineTestPlanEntity item);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mOnItemSelectListener = listener;
    }

    private void init(List<OnlineTestPlanEntity> dataList) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_online_test_plan, null);
        setContentView(contentView);
        // 设置宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置是否可以获取焦点
        setFocusable(true);
        //设置点击外部是否可以dismiss，默认不可以，所以这里设置true
        setOutsideTouchable(true);
        //更新下popupwindow
        update();
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // ARGB colour with alpha 0x4c, about 30% opaque black, so the screen behind shows through
        // dimmed.
        ColorDrawable dw = new ColorDrawable(0x4c000000);
        setBackgroundDrawable(dw);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        OnlineTestPlanListAdapter onlineTestPlanListAdapter = new OnlineTestPlanListAdapter(mContext, dataList);
        onlineTestPlanListAdapter.setOnItemClickListener(new OnlineTestPlanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemClick((OnlineTestPlanEntity) data);
                }
                // The popup closes after every tap, even when no listener is set.
                OnlineTestPlanPopWindow.this.dismiss();
            }
        });
        mRecyclerView.setAdapter(onlineTestPlanListAdapter);
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // On API 24 and up the popup is placed at an absolute position: y is the anchor's top
            // in the window plus its height, so a top of 200 and a height of 100 put it at y 300,
            // just below the anchor. mContext must be an Activity here, or the cast fails.
            if (Build.VERSION.SDK_INT >= 24) { // 适配7.0.
                int[] location = new int[2];
                parent.getLocationInWindow(location);
                this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                    location[1] + parent.getHeight());
            } else {
                this.showAsDropDown(parent);
            }
        } else {
            this.dismiss();
        }
    }

}
