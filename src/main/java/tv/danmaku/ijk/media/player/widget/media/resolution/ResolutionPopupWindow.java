/*
 * Drop-down popup that lists resolution choices and reports the type code of the chosen one. The
 * constructor inflates the layout and sizes the window to its content. It makes the window
 * focusable and outside-touchable with a transparent background, then builds a ResolutionAdapter
 * over the list it was given. A tap becomes the entity's type code, goes to OnChildClickListener,
 * and the popup closes. Callers that change the shared list, such as moving the current flag, call
 * refreshData. showPopupWindow toggles between showing and closing.
 */
package tv.danmaku.ijk.media.player.widget.media.resolution;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * 清晰度选择窗口
 */
public class ResolutionPopupWindow extends PopupWindow {

    private Context mContext;
    private View contentView;

    private ListView mListView;

    private OnChildClickListener mOnChildClickListener;//选中一个

    private List<ResolutionEntity> mDatas;

    private ResolutionAdapter mResolutionAdapter;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    public ResolutionPopupWindow(Activity context, List<ResolutionEntity> dataList) {

        this.mContext = context;
        this.mDatas = dataList;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件

        contentView = inflater.inflate(R.layout.resolution_popupwindow, null);

        mListView = (ListView) contentView.findViewById(R.id.listview);

        // 屏幕宽高
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置PopupWindow的View
        setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        // 点击窗体外部可关闭
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);

        // 初始化数据
        initData();
    }

    private void initData() {
        // With a null or empty list no adapter is created, so the list stays blank and refreshData
        // does nothing.
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        mResolutionAdapter = new ResolutionAdapter(mContext, mDatas);
        mResolutionAdapter.setOnItemClickListener(new ResolutionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter's position indexes this same list, so it selects the tapped entity.
                ResolutionEntity resolutionEntity = mDatas.get(position);
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onItemClick(resolutionEntity.getResolutionType());
                }
                // The popup closes after each tap, whether or not a listener is set.
                dismiss();
            }
        });
        mListView.setAdapter(mResolutionAdapter);
    }

    public void refreshData() {
        //刷新adapter从而刷新ListView
        if (mResolutionAdapter != null)
            mResolutionAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出选择窗口
     */
    public void showPopupWindow(View parent) {
        // A second call while visible closes the popup instead of showing it again.
        if (!this.isShowing()) {
            showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Despite the parameter name, the value passed is the entity's resolution type code, not its
     * row position.
     */
    public interface OnChildClickListener {
        void onItemClick(int position);
    }
}
