/*
 * Shows OnlineTestPlanEntity items in a RecyclerView through BaseRecyclerViewAdapter. Each row is
 * inflated from item_online_test_plan_list, bound by ButterKnife in StudyCourseListViewHolder, and
 * filled in update with the plan name. A click on the row container passes that row's entity to
 * the listener set through setOnItemClickListener, if one has been set.
 */
package net.ralrivel.project.csu.function.onlinetest.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.OnlineTestPlanEntity;
import net.ralrivel.project.csu.R;

public class OnlineTestPlanListAdapter extends BaseRecyclerViewAdapter<OnlineTestPlanEntity> {
    private Context mContext;


    public OnlineTestPlanListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public OnlineTestPlanListAdapter(@NonNull Context context, @NonNull List<OnlineTestPlanEntity> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public StudyCourseListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // viewType is ignored: every row uses the same layout, inflated with a null parent.
        return new StudyCourseListViewHolder(this.inflate(R.layout.item_online_test_plan_list, null));
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data);
    }

    class StudyCourseListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<OnlineTestPlanEntity> {
        @BindView(R.id.ll_online_test_plan_container)
        LinearLayout mLlContainer;
        @BindView(R.id.tv_online_test_plan_name)
        TextView mTvName;

        StudyCourseListViewHolder(View view) {
            super(view);
            // Binding in the constructor fills mLlContainer and mTvName before update can use
            // them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(int position, final OnlineTestPlanEntity data) {
            mTvName.setText(data.getName());
            // A new click listener is set on each update, so it captures the entity now bound
            // rather than one from an earlier use of the row. It reads mOnItemClickListener at
            // click time, so a listener set after binding still receives clicks.
            mLlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data);
                    }
                }
            });
        }
    }

}
