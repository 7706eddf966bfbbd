/*
 * Builds the row for one topic in the download selection tree and handles its two kinds of click.
 * createNodeView indents the arrow by level and copies the checked state from the parent topic. It
 * then greys or re-enables the checkbox using the shared map of download records keyed by topic
 * id. A tap on the checkbox sends the row's TreeNode, kept as the checkbox tag, to the registered
 * OnClickListener. A tap on the row goes through the tree click listener: for top-level topics it
 * collapses every other expanded top-level node, then sets this node's arrow. It relies on the
 * owning StudyCourseDownloadActivity for the root node and the tree view.
 */
package net.ralrivel.project.csu.function.studycourse.view.treenode;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.entity.StudyCourseActivitiesEntity;
import net.ralrivel.project.corelib.entity.StudyCourseChildrenEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.view.StudyCourseDownloadActivity;

/**
 * 下载列表课程层级node
 */
public class DownLoadTreeNodeTopicHolder extends TreeNode.BaseNodeViewHolder<StudyCourseChildrenEntity> implements TreeNode.TreeNodeClickListener, View.OnClickListener {
    private TextView mTvTopicName;
    private View mView;
    private ImageView mIvArrow;
    private CheckBox mCbCheck;
    private Context mContext;
    private OnClickListener mOnItemClickListener;//勾选框的点击监听
    private StudyCourseDownloadActivity mStudyCourseDownloadActivity;
    /**
     * Download records keyed by topic id. When it is null or empty, checkbox states stay as set
     * from the parent.
     */
    private Map<String, VideoTree> mVideoTreeMap;

    /**
     * 设置勾选框Item点击监听
     */
    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public DownLoadTreeNodeTopicHolder(Context context, Map<String, VideoTree> videoTreeMap) {
        super(context);
        this.mContext = context;
        // The context must be a StudyCourseDownloadActivity, or this cast throws
        // ClassCastException.
        mStudyCourseDownloadActivity = (StudyCourseDownloadActivity) context;
        this.mVideoTreeMap = videoTreeMap;
    }

    @Override
    public View getCurrentNodeView() {
        return mView;
    }

    @Override
    public View createNodeView(TreeNode node, StudyCourseChildrenEntity studyCourseChildrenEntity) {
        View convertView = View.inflate(context, studyCourseChildrenEntity.getLevel() == 1 ?
                R.layout.study_download_topic_list_item : R.layout.study_download_topic_list_item, null);
        mIvArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
        mTvTopicName = (TextView) convertView.findViewById(R.id.tv_topic_name);
        mCbCheck = (CheckBox) convertView.findViewById(R.id.cb_topic);
        View dividerLine = (View) convertView.findViewById(R.id.view_divider_line);
        // Level 2 indents the arrow by setting_length_100. Deeper levels use half that dimension
        // per level, so level 4 gives 0.5 × 4 = 2 times setting_length_100. Level 1 keeps the
        // layout's margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvArrow.getLayoutParams();
        if (studyCourseChildrenEntity.getLevel() == 2) {
            lp.setMargins((int) mContext.getResources().getDimension(R.dimen.setting_length_100),
                    0, 0, 0);
        } else if (studyCourseChildrenEntity.getLevel() > 2) {
            int marginLeft = (int) (0.5 * (studyCourseChildrenEntity.getLevel() * mContext.getResources().getDimension(R.dimen.setting_length_100)));
            lp.setMargins(marginLeft, 0, 0, 0);
        }
        // A topic whose parent topic is checked becomes checked too, both on screen and in the
        // entity, so a checked subtree stays checked as its children are built. The node must have
        // a parent; a parent with a null value, such as the root, skips this step.
        if (node.getParent().getValue() != null &&
                ((StudyCourseChildrenEntity) node.getParent().getValue()).isChecked()) {
            mCbCheck.setChecked(true);
            mCbCheck.setButtonDrawable(R.drawable.common_checkbox_selector);
            mCbCheck.setEnabled(true);
            studyCourseChildrenEntity.setChecked(true);
        }

        mTvTopicName.setText(studyCourseChildrenEntity.getName());
        String targetId = studyCourseChildrenEntity.getId();

        // Only topics with a record are changed here. A succeeded download greys the name and
        // disables the box, and any other state restores the enabled look. Unlike activity rows,
        // the entity's flags and the node's clickability are not touched.
        if (mVideoTreeMap != null && !mVideoTreeMap.isEmpty() && mVideoTreeMap.containsKey(targetId)) {
            VideoTree videoTree = mVideoTreeMap.get(targetId);
            if (videoTree != null && videoTree.getDownloadState() == DownloadStateEnum.Succeed.getValue()) {
                mTvTopicName.setTextColor(mContext.getResources().getColor(R.color.gray));
                mCbCheck.setButtonDrawable(R.mipmap.study_uncheck);
                mCbCheck.setEnabled(false);
            } else {
                mTvTopicName.setTextColor(mContext.getResources().getColor(R.color.black));
                mCbCheck.setButtonDrawable(R.drawable.common_checkbox_selector);
                mCbCheck.setEnabled(true);
            }
        }
        mCbCheck.setOnClickListener(this);
        // The tag carries the node to onClick(View), which reads it back from the clicked view.
        mCbCheck.setTag(node);
        // The divider line is hidden while the topic is extended and shown otherwise.
        dividerLine.setVisibility(studyCourseChildrenEntity.isExtend() ? View.GONE : View.VISIBLE);

        // Taps on the row go to onClick(TreeNode, Object) below.
        node.setClickListener(this);
        mView = convertView;
        return convertView;
    }

    @Override
    public void onClick(View view) {
        TreeNode treeNode = (TreeNode) view.getTag();
        if (view.getId() == R.id.cb_topic) {
            mOnItemClickListener.onItemClick(treeNode);
        }
    }

    @Override
    public void onClick(TreeNode treeNode, Object o) {
        StudyCourseChildrenEntity entity = (StudyCourseChildrenEntity) o;
        if (entity == null) return;
        if ((entity.getChildren() == null || entity.getChildren().isEmpty())
                && (entity.getActivities() == null || entity.getActivities().isEmpty())
                ) {
            return;
        }
        entity.getTreeNode().setHasExpanded(true);
        List<StudyCourseActivitiesEntity> videoList = entity.getActivities();
        List<StudyCourseChildrenEntity> topicResultEntityList = entity.getChildren();

        // Top-level taps work like an accordion: every other expanded top-level node is collapsed,
        // and its arrow is reset to blue when it has content or grey when it has none. Each
        // sibling's view holder must already have built its view, or findViewById is called on
        // null.
        if (entity.getLevel() == 1) {
            for (TreeNode node : mStudyCourseDownloadActivity.getRootTreeNode().getChildren()) {
                TreeNode.BaseNodeViewHolder baseNodeViewHolder = node.getViewHolder();
                View view1 = baseNodeViewHolder.getCurrentNodeView();
                ImageView iv = (ImageView) view1.findViewById(R.id.iv_arrow);
                if (node != treeNode && node.isExpanded() && iv != null) {
                    mStudyCourseDownloadActivity.getTreeView().collapseNode(node);
                    StudyCourseChildrenEntity entity1 = (StudyCourseChildrenEntity) node.getValue();
                    if ((entity1.getActivities() != null && !entity1.getActivities().isEmpty())
                            || (entity1.getChildren() != null && !entity1.getChildren().isEmpty())) {
                        iv.setImageResource(R.mipmap.arrow_up_blue);
                    } else {
                        iv.setImageResource(R.mipmap.arrow_up_gray);
                    }
                }
            }
        }
        // The arrow is read from the entity's own TreeNode view, so that reference must be set and
        // its view built.
        TreeNode.BaseNodeViewHolder baseNodeViewHolder = entity.getTreeNode().getViewHolder();
        View view = baseNodeViewHolder.getCurrentNodeView();
        ImageView iv = (ImageView) view.findViewById(R.id.iv_arrow);
        // Download-checked topics always get a grey arrow, up when expanded and down when
        // collapsed. Otherwise, topics with content get a blue arrow, down when expanded and up
        // when collapsed, and empty topics get the grey pair.
        if (entity.isDownloadChecked()) {
            if (entity.getTreeNode().isExpanded()) {
                iv.setImageResource(R.mipmap.arrow_up_gray);
            } else {
                iv.setImageResource(R.mipmap.arrow_down_gray);
            }
        } else {
            if ((videoList != null && !videoList.isEmpty()) || (topicResultEntityList != null && !topicResultEntityList.isEmpty())) {
                if (entity.getTreeNode().isExpanded()) {
                    iv.setImageResource(R.mipmap.arrow_down_blue);
                } else {
                    iv.setImageResource(R.mipmap.arrow_up_blue);
                }
            } else {
                if (entity.getTreeNode().isExpanded()) {
                    iv.setImageResource(R.mipmap.arrow_up_gray);
                } else {
                    iv.setImageResource(R.mipmap.arrow_down_gray);
                }
            }
        }
    }

    /**
     * Sets the checked state of the last built checkbox and leaves it enabled in both cases. It
     * must follow createNodeView.
     */
    public void setDownLoadState(boolean downLoadState) {
        if (downLoadState) {
            mCbCheck.setChecked(true);
            mCbCheck.setButtonDrawable(R.drawable.common_checkbox_selector);
            mCbCheck.setEnabled(true);
        } else {
            mCbCheck.setChecked(false);
            mCbCheck.setButtonDrawable(R.drawable.common_checkbox_selector);
            mCbCheck.setEnabled(true);
        }
    }

    /**
     * Receives the TreeNode whose checkbox was tapped.
     */
    public interface OnClickListener {
        void onItemClick(TreeNode treeNode);
    }
}
