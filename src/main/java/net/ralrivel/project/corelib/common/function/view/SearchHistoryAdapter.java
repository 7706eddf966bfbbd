/*
 * Adapter for history and suggestion rows, each showing the entry's content. The searching flag,
 * fixed when the adapter is built, decides whether a row shows a delete icon that removes its
 * entry from the shared list and redraws every row.
 */
package net.ralrivel.project.corelib.common.function.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.SearchHistoryEntity;

/**
 *  搜索历史适配器
 */

public class SearchHistoryAdapter extends BaseRecyclerViewAdapter<SearchHistoryEntity> implements View.OnClickListener {

    private OnItemClickListener mListener;
    private boolean searching;
    /**
     * Same list reference given to the base adapter; removing from it is what the delete icon
     * relies on.
     */
    List<SearchHistoryEntity> mList;

    public SearchHistoryAdapter(Context mContext, List<SearchHistoryEntity> data, boolean searching) {
        super(mContext, data);
        this.searching = searching;
        this.mList = data;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<SearchHistoryEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new SearchHistoryAdapter.ViewHolder(inflate(R.layout.search_history_list_item_layout));
    }

    @Override
    public void onClick(View view) {

    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<SearchHistoryEntity> {

        TextView tvTitle;
        TextView tvNumber;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_backlog_tip);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_backlog_title);
        }

        @Override
        public void update(int position, final SearchHistoryEntity data) {

            if(searching){
                ivImage.setVisibility(View.GONE);
            }else{
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //mList为传进来的数据集合的引用变量
                        //移除数据并通知适配器数据源改变
                        mList.remove(data);
                        notifyDataSetChanged();
                    }
                });
            }

            tvTitle.setText(data.getContent());
        }
    }

}
