package net.ralrivel.project.corelib.common.xrecyclerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;

/**
 * Fragment of list
 * <p>
 * Base on RecyclerView and XRecyclerView library.
 * <p>
 * Subclasses:
 * - extends this class
 * - implement the onCreateViewHolder method
 * - {@link XRecyclerView} can be create by specifying the properties by to onRecyclerViewCreated method if necessary.
 */
public abstract class BaseRecyclerListFragment<D, P extends IAeduMvpPresenter> extends BaseFragment<P> {
    /**
     * The adapter is built over the list returned by getData(), so replacing this field after
     * onCreateView leaves the adapter on the old list; mutate it in place instead.
     */
    protected List<D> data = new ArrayList<>();
    protected XRecyclerView mRecyclerView;
    protected BaseRecyclerViewAdapter<D> mAdapter;

    @Override
    @NonNull
    protected View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // A new list view is built on every onCreateView, so the adapter and any setup done in
        // onRecyclerViewCreated are rebuilt each time the view is recreated.
        mRecyclerView = new BaseXRecyclerView(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // getData() is called once here; a subclass overriding it decides which list the adapter
        // shows.
        mAdapter = new ListAdapter<>(this, getData());
        mRecyclerView.setAdapter(mAdapter);
        // Runs last, after the layout manager and adapter are set, so subclasses can add headers,
        // footers or decorations over both.
        onRecyclerViewCreated(mRecyclerView);
        return mRecyclerView;
    }

    /**
     * Data for list.
     *
     * @return data for list.
     */
    public List<D> getData() {
        return data;
    }

    /**
     * After the {@link XRecyclerView} object has been created and set the {@link RecyclerView.LayoutManager}.
     * You can set some properties in this method, such as:
     * - header refresh item
     * - footer refresh item
     * - item decoration
     * - animation effect
     *
     * @param recyclerView
     */
    protected void onRecyclerViewCreated(XRecyclerView recyclerView) {
    }

    /**
     * Static, holding the fragment by an explicit field; view holder creation is delegated to the
     * fragment's abstract method.
     */
    private static class ListAdapter<D> extends BaseRecyclerViewAdapter<D> {
        private final BaseRecyclerListFragment mFragment;

        ListAdapter(BaseRecyclerListFragment fragment, List<D> data) {
            // Uses the fragment's activity, so this adapter must only be built while the fragment
            // is attached.
            super(fragment.getActivity(), data);
            this.mFragment = fragment;
        }

        @Override
        public ViewHolder<D> onCreateViewHolder(RecyclerView parent, int viewType) {
            return mFragment.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
     */
    protected abstract BaseRecyclerViewAdapter.ViewHolder<D> onCreateViewHolder(RecyclerView parent, int viewType);
}
