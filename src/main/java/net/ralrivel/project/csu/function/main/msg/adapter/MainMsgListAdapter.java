package net.ralrivel.project.csu.function.main.msg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.HomeMsgEntity;
import net.ralrivel.project.csu.R;

/**
 * @desc 消息列表适配器
 */

public class MainMsgListAdapter extends BaseRecyclerViewAdapter<HomeMsgEntity.PaginateDataBean> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the list passed to the two-argument constructor and is read to hide the bottom line on
     * the last row. The one-argument constructor leaves it null, so update() would then throw.
     */
    private List<HomeMsgEntity.PaginateDataBean> mDatas;

    public MainMsgListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public MainMsgListAdapter(@NonNull Context context, @NonNull List<HomeMsgEntity.PaginateDataBean> dataList) {
        super(context, dataList);
        mContext = context;
        mDatas = dataList;
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MainMsgListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params from the XML are not
        // applied against the RecyclerView.
        return new MainMsgListViewHolder(inflate(R.layout.item_home_msg_list, null));
    }

    /**
     * Row holder; all bound views must exist in item_home_msg_list or binding fails at
     * construction.
     */
    class MainMsgListViewHolder extends ViewHolder<HomeMsgEntity.PaginateDataBean> {
        @BindView(R.id.iv_home_msg_selected)
        ImageView mMsgIv;
        @BindView(R.id.tv_home_msg_content)
        TextView mMsgContentTv;
        @BindView(R.id.tv_home_msg_time)
        TextView mTimeTv;
        @BindView(R.id.rl_home_msg_top_layout)
        RelativeLayout mTopRl;
        @BindView(R.id.tv_home_msg_bottom_line)
        TextView mBottomLineTv;

        MainMsgListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(final int position, final HomeMsgEntity.PaginateDataBean data) {
            // A read value of 1 hides the unread marker with INVISIBLE rather than GONE, so the
            // row layout keeps its space.
            if(data.getRead() == 1) {
                mMsgIv.setVisibility(View.INVISIBLE);
            } else {
                mMsgIv.setVisibility(View.VISIBLE);
            }
            mMsgContentTv.setText(data.getContent());
            mTimeTv.setText(data.getCreateTime());
            // Compares against mDatas, the list given at construction, so rows added later count
            // only if that same list object grows.
            if(position == mDatas.size() - 1) {
                mBottomLineTv.setVisibility(View.GONE);
            } else {
                mBottomLineTv.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind. The captured position is the one from this bind
            // and is passed back with getData(position).
            mTopRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getData(position),position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data,int position);
    }

}
