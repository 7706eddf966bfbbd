package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 项目统一风格的 XRecyclerView：默认开启下拉刷新和加载更多，统一的加载样式与底部文字
 */
public class BaseXRecyclerView extends XRecyclerView {

    public BaseXRecyclerView(Context context) {
        this(context, null);
    }

    public BaseXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullRefreshEnabled(true);
        setLoadingMoreEnabled(true);
        setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        setFootViewText("正在加载...", "没有更多了");
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
