/*
 * Adapter for search result rows that inflates the result item layout and binds no data, so each
 * row shows the layout as inflated.
 */
package net.ralrivel.project.corelib.common.function.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.SearchHistoryEntity;

/**
 * 搜索结果适配器
 */

public class SearchResultAdapter extends BaseRecyclerViewAdapter<SearchHistoryEntity> implements View.OnClickListener {

    public SearchResultAdapter(Context mContext, List<SearchHistoryEntity> data) {
        super(mContext, data);
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<SearchHistoryEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new SearchResultAdapter.ViewHolder(inflate(R.layout.search_result_list_item_layout));
    }

    /**
     * Row taps reach the activity through the base adapter's OnItemClickListener, not through this
     * method.
     */
    @Override
    public void onClick(View view) {
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<SearchHistoryEntity> {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds nothing, so the entries passed in affect only how many rows appear.
         */
        @Override
        public void update(int position, SearchHistoryEntity data) {

        }
    }

}
