/*
 * Builds the row for one topic in the online study tree and responds to taps on it. Deeper topics
 * are indented further and drawn in smaller text. The arrow is made visible only for topics that
 * have children or activities. On a tap, a top-level topic first collapses every other expanded
 * top-level node through the owning StudyCourseActivity. The tapped node's arrow is then set from
 * its expanded state.
 */
package net.ralrivel.project.csu.function.studycourse.view.treenode;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.StudyCourseChildrenEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.view.StudyCourseActivity;

/**
 * 学生中心在线学习课程层级Node
 */
public class TreeNodeTopicHolder extends TreeNode.BaseNodeViewHolder<StudyCourseChildrenEntity> implements TreeNode.TreeNodeClickListener {
    private StudyCourseActivity mStudyCourseActivity;

    private View mView;
    private Context mContext;

    public TreeNodeTopicHolder(Context context) {
        super(context);
        this.mContext = context;
        // The context must be a StudyCourseActivity, or this cast throws ClassCastException.
        mStudyCourseActivity = (StudyCourseActivity) context;
    }

    @Override
    public View getCurrentNodeView() {
        return mView;
    }

    @Override
    public View createNodeView(TreeNode node, StudyCourseChildrenEntity studyCourseChildrenEntity) {
        // Level-1 topics use the top-level layout and deeper topics the child layout. Both layouts
        // must contain tv_topic_name and iv_arrow.
        View convertView = View.inflate(context, studyCourseChildrenEntity.getLevel() == 1 ?
                R.layout.online_study_topic_node_layout : R.layout.online_study_topic_node_child_layout, null);
        TextView tvTopicName = (TextView) convertView.findViewById(R.id.tv_topic_name);
        ImageView ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

        //设置列表Item间距及字号大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
        // Level 2 indents the arrow by 2 × setting_length_46 and uses setting_text_size_50 in
        // pixels. Level 1 keeps the layout's margin and text size.
        if (studyCourseChildrenEntity.getLevel() == 2) {
            lp.setMargins((int) (studyCourseChildrenEntity.getLevel() * mContext.getResources().getDimension(R.dimen.setting_length_46)),
                    0, 0, 0);
            tvTopicName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.setting_text_size_50));
        } else if (studyCourseChildrenEntity.getLevel() > 2) {
            // Deeper levels indent by level × setting_length_46 and shrink the text by
            // setting_length_2 per level. For example, level 3 gets 3 × setting_length_46 of
            // indent and a text size of setting_text_size_50 − 3 × setting_length_2.
            int marginLeft = (int) ((studyCourseChildrenEntity.getLevel() * mContext.getResources().getDimension(R.dimen.setting_length_46)));
            lp.setMargins(marginLeft, 0, 0, 0);
            tvTopicName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.setting_text_size_50) -
                    mContext.getResources().getDimension(R.dimen.setting_length_2) * studyCourseChildrenEntity.getLevel());
        }

        tvTopicName.setText(studyCourseChildrenEntity.getName());
        // Only topics with at least one child or activity make the arrow visible. Other topics
        // keep the layout's default arrow visibility.
        if ((studyCourseChildrenEntity.getChildren() != null && studyCourseChildrenEntity.getChildren().size() > 0) || (studyCourseChildrenEntity.getActivities() != null && studyCourseChildrenEntity.getActivities().size() > 0)) {
            ivArrow.setVisibility(View.VISIBLE);
        }
        node.setClickListener(this);
        mView = convertView;
        return convertView;
    }

    @Override
    public void onClick(TreeNode treeNode, Object o) {
        // The entity must not be null, because getLevel is called on it directly.
        StudyCourseChildrenEntity entity = (StudyCourseChildrenEntity) o;

        if (entity.getLevel() == 1) {
            // Every top-level node must already have built its view, or findViewById is called on
            // null.
            for (TreeNode node : mStudyCourseActivity.getRootTreeNode().getChildren()) {
                View view1 = node.getViewHolder().getCurrentNodeView();
                ImageView iv = (ImageView) view1.findViewById(R.id.iv_arrow);
                if (node != treeNode && node.isExpanded() && iv != null) {
                    mStudyCourseActivity.getTreeView().collapseNode(node);
                    // Each collapsed sibling gets the blue down arrow.
                    iv.setImageResource(R.mipmap.arrow_down_blue);
                }
            }
        }
        // These null checks return quietly when the tapped node has no holder, no built view or no
        // arrow.
        TreeNode.BaseNodeViewHolder baseNodeViewHolder = treeNode.getViewHolder();
        if (baseNodeViewHolder == null) return;
        View view = baseNodeViewHolder.getCurrentNodeView();
        if (view == null) return;
        ImageView iv = (ImageView) view.findViewById(R.id.iv_arrow);
        if (iv == null) return;
        // Expanded nodes show the blue down arrow and collapsed nodes the blue up arrow.
        iv.setImageResource(treeNode.isExpanded() ? R.mipmap.arrow_down_blue : R.mipmap.arrow_up_blue);
    }
}
