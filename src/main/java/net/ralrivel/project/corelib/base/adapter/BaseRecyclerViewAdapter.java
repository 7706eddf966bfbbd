/*
 * Base RecyclerView adapter that puts its own lighter ViewHolder class in place of the platform
 * one. Every row gets a view type equal to its adapter position. The platform create call is
 * forwarded with that position to the subclass's onCreateViewHolder, and the result is wrapped in
 * ViewHolderWrapper. Binding unwraps the holder and fills it with the data at that position and
 * the shared click listener. The attached RecyclerView is kept between attach and detach and
 * serves as the parent for inflating rows.
 */
package net.ralrivel.project.corelib.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * RecyclerView适配器基类
 *
 * @param <T> 泛型参数，对应列表中的数据项对象
 */
@SuppressLint("RecyclerView")
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolderWrapper<T>> {

    /**
     * 上下文对象
     */
    protected final Context mContext;

    /**
     * Set only while the adapter is attached; it is null before attach and after detach, and
     * inflate returns null then.
     */
    protected RecyclerView mRecyclerView;

    /**
     * The list passed to the constructor is stored itself, so the caller's later changes to it
     * show up here once the adapter is notified.
     */
    protected List<T> mDataList;

    /**
     * Package-private so the header/footer subclass can give it to data rows during bind.
     */
    OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(@NonNull Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerViewAdapter(@NonNull Context context, @NonNull List<T> data) {
        this.mContext = context;
        mDataList = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.mRecyclerView = null;
    }

    public abstract ViewHolder<T> onCreateViewHolder(RecyclerView parent, int viewType);

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected View inflate(@LayoutRes int resId) {
        return inflate(resId, mRecyclerView);
    }

    protected View inflate(@LayoutRes int resId, ViewGroup parent) {
        return inflate(resId, parent, false);
    }

    protected View inflate(@LayoutRes int resId,ViewGroup parent, boolean attach) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView still adds the row itself.
        return mRecyclerView == null ? null : LayoutInflater.from(mContext).inflate(resId, parent, attach);
    }

    public void update(@NonNull List<T> data) {
        this.mDataList = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which is the caller's own list when one was passed in, then
     * refreshes every row.
     */
    public void addDate(@NonNull List<T> data) {
        this.mDataList.addAll(data);
        this.notifyDataSetChanged();
    }

    public void update(int position, @NonNull T data) {
        this.mDataList.set(position, data);
        // The item is passed as the payload. The two-argument bind method ignores payloads, so the
        // row is rebound in full.
        this.notifyItemChanged(position, data);
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getData(int position) {
        // A position at or past the list size gives null instead of throwing; a negative position
        // still reaches List.get.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position,
        // and the create call receives the position as viewType.
        return position;
    }

    public int getItemType(int position) {
        // Hook for subclasses to map a data index to their own row type; by default the index is
        // returned unchanged.
        return position;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolderWrapper<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ViewGroup parent is not passed on; the subclass receives the attached RecyclerView
        // instead.
        ViewHolder<T> holder = onCreateViewHolder(mRecyclerView, viewType);
        return new ViewHolderWrapper<>(holder);
    }

    @Override
    public final void onBindViewHolder(final ViewHolderWrapper<T> holder, final int position) {
        onBindViewHolder(holder.mSubHolder, position);
    }

    public void onBindViewHolder(final ViewHolder<T> holder, final int position) {
        // Position, data and listener are all reset on each bind, so a rebound holder reflects its
        // current row.
        holder.position = position;
        holder.update(position, getData(position));
        holder.setOnClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        // Holders receive the listener only when they are bound, so a full refresh gives existing
        // rows the new one.
        this.notifyDataSetChanged();
    }

    /**
     * 简单ViewHolder基类，完成ViewHolder的基本操作
     *
     * @param <T> 泛型参数，对应列表中的数据项对象
     */
    public static abstract class ViewHolder<T> {

        public final View itemView;

        int position;

        private OnItemClickListener mOnClickListener;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            // These platform listeners are set once and read mOnClickListener and position when a
            // click happens, so later binds change what a click does without resetting them.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(position, v);
                    }
                }
            });
            this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no listener set, the long click is reported as not consumed.
                    return mOnClickListener != null && mOnClickListener.onLongClick(position, v);
                }
            });
        }

        /**
         * 数据项更新时调用，子类可按需实现
         * 这个方法里面仅对itemView做更新，禁止处理点击事件，
         * 因为{@link  #setOnClickListener(OnItemClickListener)}会覆盖点击事件
         *
         * @param position
         * @param data
         */
        public abstract void update(int position, T data);

        /**
         * 设置监听
         * 这里需要注意的是，如果ItemView的点击有响应事件，需要子类自己实现。
         *
         * <br> 以下是实现示例
         * <blockquote><pre>
         * <code> @Override
         * public void onClick(int position, View v) {
         *  if(mListener != null &&  v.getId() == R.id.xxxxx){
         *    mListener.onClick(position,v);
         *  }
         * }</code>
         * </pre></blockquote>
         *
         * @param listener
         */
        void setOnClickListener(OnItemClickListener listener) {
            mOnClickListener = listener;
        }

        /**
         * 获取该View在整个DataSet中的位置
         *
         * @return
         */
        public int getLayoutPosition() {
            return position;
        }

    }

    /**
     * Adapts a ViewHolder to RecyclerView.ViewHolder by sharing its itemView and keeping the inner
     * holder for binding.
     */
    static class ViewHolderWrapper<T> extends RecyclerView.ViewHolder {

        private final ViewHolder<T> mSubHolder;

        ViewHolderWrapper(ViewHolder<T> holder) {
            super(holder.itemView);
            this.mSubHolder = holder;
        }
    }

    public interface OnItemClickListener {

        /**
         * position is the value last bound into the holder: the data index for data rows, or the
         * header or footer index in the subclass.
         */
        void onClick(int position, View v);

        boolean onLongClick(int position, View v);

    }
}
