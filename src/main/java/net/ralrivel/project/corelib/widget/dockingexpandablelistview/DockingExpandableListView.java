package net.ralrivel.project.corelib.widget.dockingexpandablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller.IDockingController;
import net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;

/**
 * 组头可悬停在顶部的 ExpandableListView：适配器实现 IDockingController 决定悬停状态，
 * 点击悬停的组头等同于点击该组
 */
public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View mDockingHeader;
    private IDockingHeaderUpdateListener mListener;
    private OnScrollListener mOuterScrollListener;
    private boolean mDockingHeaderVisible;
    private int mDockingHeaderGroup = -1;
    private boolean mTouchOnHeader;

    public DockingExpandableListView(Context context) {
        this(context, null);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        mDockingHeader = header;
        mListener = listener;
        requestLayout();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOuterScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDockingHeader != null) {
            measureChild(mDockingHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mDockingHeader != null) {
            mDockingHeader.layout(0, 0, mDockingHeader.getMeasuredWidth(), mDockingHeader.getMeasuredHeight());
            updateDockingHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDockingHeader != null && mDockingHeaderVisible) {
            drawChild(canvas, mDockingHeader, getDrawingTime());
        }
    }

    private void updateDockingHeader(int firstVisibleItem) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (mDockingHeader == null || !(adapter instanceof IDockingController) || adapter.getGroupCount() == 0) {
            mDockingHeaderVisible = false;
            return;
        }
        long packed = getExpandableListPosition(firstVisibleItem);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (group < 0) {
            mDockingHeaderVisible = false;
            return;
        }
        int state = ((IDockingController) adapter).getDockingState(group, child);
        int width = mDockingHeader.getMeasuredWidth();
        int height = mDockingHeader.getMeasuredHeight();
        switch (state) {
            case IDockingController.DOCKING_HEADER_DOCKED:
                notifyHeader(group);
                mDockingHeader.layout(0, 0, width, height);
                mDockingHeaderVisible = true;
                break;
            case IDockingController.DOCKING_HEADER_DOCKING:
                notifyHeader(group);
                View first = getChildAt(0);
                int offset = first != null && first.getBottom() < height ? first.getBottom() - height : 0;
                mDockingHeader.layout(0, offset, width, height + offset);
                mDockingHeaderVisible = true;
                break;
            default:
                mDockingHeaderVisible = false;
                break;
        }
        mDockingHeaderGroup = mDockingHeaderVisible ? group : -1;
    }

    private void notifyHeader(int group) {
        if (mListener != null) {
            mListener.onUpdate(mDockingHeader, group, isGroupExpanded(group));
            // 内容变化后重新测量，保证标题完整显示
            mDockingHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDockingHeaderVisible && mDockingHeader != null) {
            boolean inHeader = ev.getY() >= mDockingHeader.getTop() && ev.getY() <= mDockingHeader.getBottom();
            if (ev.getAction() == MotionEvent.ACTION_DOWN && inHeader) {
                mTouchOnHeader = true;
                return true;
            }
            if (mTouchOnHeader) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    mTouchOnHeader = false;
                    if (inHeader && mDockingHeaderGroup >= 0) {
                        int group = mDockingHeaderGroup;
                        int flatPos = getFlatListPosition(getPackedPositionForGroup(group));
                        performItemClick(mDockingHeader, flatPos, getExpandableListAdapter().getGroupId(group));
                        setSelectedGroup(group);
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    mTouchOnHeader = false;
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOuterScrollListener != null) {
            mOuterScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOuterScrollListener != null) {
            mOuterScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        updateDockingHeader(firstVisibleItem);
        invalidate();
    }
}
