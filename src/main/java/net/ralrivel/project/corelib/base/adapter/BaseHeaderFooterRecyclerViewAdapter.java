/*
 * Extends the base adapter so fixed header views come before the data rows and footer views come
 * after them, all in one RecyclerView. The base adapter makes each view type equal to the adapter
 * position, so onCreateViewHolder receives a position and splits it into the header, data or
 * footer range. onBindViewHolder repeats the same split to set the holder's position and click
 * listener. Header and footer holders wrap the added View and bind no data, while data rows are
 * built by the subclass through onCreateNormalViewHolder.
 */
package net.ralrivel.project.corelib.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部或尾部的RecyclerView适配器基类
 *
 * @param <T> 泛型参数，需要展示在RecyclerView中的实体类
 */
@SuppressLint("RecyclerView")
public abstract class BaseHeaderFooterRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    //头部View列表，可添加多个头部View
    private List<View> headerViewList;

    //尾部View列表，可添加多个尾部View
    private List<View> footerViewList;

    /**
     * Header and footer rows have their own listeners, and the position they receive is the index
     * within the header or footer list, not the adapter position.
     */
    private OnItemClickListener mOnHeaderItemClickListener;
    private OnItemClickListener mOnFooterItemClickListener;

    public BaseHeaderFooterRecyclerViewAdapter(@NonNull Context context) {
        super(context);
    }

    public BaseHeaderFooterRecyclerViewAdapter(@NonNull Context context, @NonNull List<T> data) {
        super(context, data);
    }

    @Override
    public final ViewHolder<T> onCreateViewHolder(RecyclerView parent, int position) {
        // The int here is the view type, which the base adapter sets to the adapter position. With
        // 2 headers, 3 data rows and 1 footer, position 5 is at or past 2+3 and becomes footer
        // index 0, while position 3 becomes data index 1.
        if (position < getHeaderCount()) {
            return onCreateHeaderViewHolder(parent, position);
        } else if (position >= getHeaderCount() + getDataCount()) {
            return onCreateFooterViewHolder(parent, position - getHeaderCount() - getDataCount());
        } else {
            // getItemType turns the data index into the type handed to the subclass; by default it
            // returns the index unchanged.
            return onCreateNormalViewHolder(getRecyclerView(), getItemType(position - getHeaderCount()));
        }
    }

    /**
     * 创建HeaderView的ViewHolder
     *
     * @param parent
     * @param position
     * @return
     */
    public ViewHolder<T> onCreateHeaderViewHolder(RecyclerView parent, int position) {
        return new InnerViewHolder<>(getHeaderView(position));
    }

    /**
     * 创建FooterView的ViewHolder
     *
     * @param parent
     * @param position
     * @return
     */
    public ViewHolder<T> onCreateFooterViewHolder(RecyclerView parent, int position) {
        return new InnerViewHolder<>(getFooterView(position));
    }

    public abstract ViewHolder<T> onCreateNormalViewHolder(RecyclerView parent, int itemType);

    /**
     * 获取HeaderView
     *
     * @param position
     * @return
     */
    private View getHeaderView(int position) {
        return this.headerViewList == null ? null : headerViewList.get(position);
    }

    /**
     * 获取FooterView
     *
     * @param position
     * @return
     */
    private View getFooterView(int position) {
        return this.footerViewList == null ? null : footerViewList.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder<T> holder, int position) {
        // Uses the same three ranges as onCreateViewHolder. Header and footer holders get only a
        // position and a listener, while data rows are also filled through update with the item at
        // the shifted index.
        if (position < getHeaderCount()) {
            //头部View
            holder.position = position;
            holder.setOnClickListener(mOnHeaderItemClickListener);
        } else if (position >= (getHeaderCount() + getDataCount())) {
            //尾部View
            holder.position = position - getHeaderCount() - getDataCount();
            holder.setOnClickListener(mOnFooterItemClickListener);
        } else {
            //数据项
            int dataPosition = position - getHeaderCount();
            holder.position = dataPosition;

            holder.update(dataPosition, getData(dataPosition));
            holder.setOnClickListener(mOnItemClickListener);
        }

    }

    @Override
    public int getItemCount() {
        // Headers, then data, then footers: these three counts set the position ranges that the
        // create and bind methods test.
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override
    public void update(int position, @NonNull T data) {
        getData().set(position, data);
        // The data index is shifted past the headers to give the row's adapter position.
        this.notifyItemChanged(position + getHeaderCount(), data);
    }

    /**
     * 获取头部项的数量
     *
     * @return
     */
    private int getHeaderCount() {
        // A null list means no header was ever added, and it counts as zero.
        return headerViewList == null ? 0 : headerViewList.size();
    }

    /**
     * 获取尾部项的数量
     *
     * @return
     */
    private int getFooterCount() {
        return footerViewList == null ? 0 : footerViewList.size();
    }

    /**
     * 获取列表数据项的数量
     *
     * @return
     */
    protected int getDataCount() {
        // This class overrides getItemCount to include headers and footers, so super is called
        // here to get the data list size alone.
        return super.getItemCount();
    }

    /**
     * 添加头部View
     *
     * @param view
     */
    public void addHeaderView(View view) {
        if (headerViewList == null) {
            headerViewList = new ArrayList<>();
        }
        headerViewList.add(view);
        // Every row after the new header moves down one position, and its view type moves with it,
        // so the whole set is refreshed rather than one inserted item.
        this.notifyDataSetChanged();
    }

    /**
     * 添加尾部View
     *
     * @param view
     */
    public void addFooterView(View view) {
        if (footerViewList == null) {
            footerViewList = new ArrayList<>();
        }
        footerViewList.add(view);
        this.notifyDataSetChanged();
    }

    /**
     * 设置头部View的点击事件
     *
     * @param listener
     */
    public void setOnHeaderItemClickListener(OnItemClickListener listener) {
        mOnHeaderItemClickListener = listener;
    }

    /**
     * 设置尾部View的点击事件
     *
     * @param listener
     */
    public void setOnFooterItemClickListener(OnItemClickListener listener) {
        mOnFooterItemClickListener = listener;
    }

    /**
     * 内部类ViewHolder
     *
     * @param <T>
     */
    private static class InnerViewHolder<T> extends ViewHolder<T> {

        /**
         * Holder for header and footer rows: the passed View is the row itself, and update is left
         * empty because these rows carry no data item.
         */
        InnerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void update(int position, T data) {

        }
    }
}
