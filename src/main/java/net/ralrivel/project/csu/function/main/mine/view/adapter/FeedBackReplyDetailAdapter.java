/*
 * Fills a ListView of reply rows from a list of strings, one row per string. getView inflates the
 * row layout only when the recycled view carries no holder tag. It then binds the row through
 * ViewHolder and writes the string into the content text. The delete icon is tagged with the row
 * position so a click can recover its row. A listener for delete callbacks keyed by reply id can
 * be stored through the setter.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.csu.R;

/**   
 * @Description:  消息回复列表适配器
 */
public class FeedBackReplyDetailAdapter extends BaseAdapter {

    private List<String> mList;
    private Context mContext;
    //监听点击事件
    private FeedBackReplyOnItemClickListener mFeedBackReplyOnItemClickListener;


    public void setFeedBackReplyOnItemClickListener(FeedBackReplyOnItemClickListener mFeedBackReplyOnItemClickListener) {
        this.mFeedBackReplyOnItemClickListener = mFeedBackReplyOnItemClickListener;
    }

    public FeedBackReplyDetailAdapter(
            List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {

        // A null list counts as zero rows. getItem and getView still call mList directly, so they
        // assume a non-null list whenever the count is above zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids simply follow the position, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mVh = null;
        // The assignment inside the condition reuses the holder stored in the tag. A recycled view
        // without a holder tag is treated like no view at all, and a fresh row is inflated.
        if (convertView == null || (mVh = (ViewHolder) convertView.getTag()) == null) {
            // Passing the parent with attachToRoot false gives the row its layout params while
            // leaving attaching to the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.feedback_reply_detail_listview_item,
                    parent, false);
            mVh = new ViewHolder(convertView);
            convertView.setTag(mVh);
        }
        // Re-tagged on every bind because recycled rows change position. For example, a row first
        // shown at 0 and reused at 7 must carry 7.
        mVh.ivFeedbackReplyDelete.setTag(position);
        mVh.tvFeedbackReplyContent.setText(mList.get(position));
        return convertView;
    }

    /**
     * Holds a row's child views, looked up once per inflated row by ButterKnife.bind and kept in
     * the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_feedback_reply_head)
        RoundedImageView ivFeedbackReplyHead;
        @BindView(R.id.tv_reply_name)
        TextView tvReplyName;
        @BindView(R.id.rl_reply_head_and_name_parent)
        RelativeLayout rlReplyHeadAndNameParent;
        @BindView(R.id.tv_feedback_reply_content)
        TextView tvFeedbackReplyContent;
        @BindView(R.id.tv_feedback_reply_time)
        TextView tvFeedbackReplyTime;
        @BindView(R.id.iv_feedback_reply_delete)
        ImageView ivFeedbackReplyDelete;
        @BindView(R.id.reply_down_view)
        View replyDownView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_feedback_reply_delete})
    public void onClick(View v) {
        // Expects the Integer position tag that getView sets on the delete icon.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.iv_feedback_reply_delete://删除
                break;
            default:
                break;
        }
    }

    //监听该Adapter中的点击事件
    public interface FeedBackReplyOnItemClickListener {
        /**
         * Receives the reply id as a string rather than a row position.
         */
        void feedBackReplyAdapterDelete(String replyId);
    }

}
