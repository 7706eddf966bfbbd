/*
 * A mutable tree node that holds a parent link, a child list, any value, and UI flags such as
 * expanded, selected and clickable, plus extra id and marker fields. BaseNodeViewHolder lazily
 * builds each node's view as a vertical wrapper: the node's own view, then a hidden container for
 * its children. AndroidTreeView fills and shows that container. setViewHolder also stores the node
 * in the holder, which getNodeView needs in order to read the value.
 */
package net.ralrivel.project.corelib.widget.treeview.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;

/**
 * 树节点（基于 AndroidTreeView 的节点模型，增加了节点 id、视频标记、虚节点标记、是否展开过）
 */
public class TreeNode {
    /**
     * Set only by addChild. The root's null parent is the stop condition for getLevel and
     * getTopParentTreeNode.
     */
    private TreeNode mParent;
    /**
     * getChildren returns this live list. Adding to it directly skips addChild, so the child's
     * parent link is not set.
     */
    private final List<TreeNode> children;
    private BaseNodeViewHolder mViewHolder;
    private TreeNodeClickListener mClickListener;
    private Object mValue;
    private boolean mExpanded;
    private boolean mSelected;
    /**
     * Defaults to true; AndroidTreeView ignores clicks on nodes set to false.
     */
    private boolean mClickable = true;

    private String nodeId;
    private boolean video;
    private int isVirtual;
    private boolean hasExpanded;

    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        children = new ArrayList<>();
        mValue = value;
    }

    /**
     * Returns the parent, not the child, so root.addChild(a).addChild(b) puts both a and b under
     * root. The child is not removed from any earlier parent's list.
     */
    public TreeNode addChild(TreeNode childNode) {
        childNode.mParent = this;
        children.add(childNode);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return mParent;
    }

    /**
     * 根节点为 0，根的子节点为 1，依此类推
     */
    public int getLevel() {
        // Counts parent links up to the root. Example: for root -> A -> B, B follows two links, so
        // its level is 2.
        int level = 0;
        TreeNode root = this;
        while (root.mParent != null) {
            root = root.mParent;
            level++;
        }
        return level;
    }

    /**
     * 第一层的祖先节点（自身在第一层时为自身；根节点返回自身）
     */
    public TreeNode getTopParentTreeNode() {
        TreeNode node = this;
        // Example: for root -> A -> B -> C, starting at C the loop moves to B and then to A, and
        // stops because A's parent (the root) has no parent, so it returns A.
        while (node.mParent != null && node.mParent.mParent != null) {
            node = node.mParent;
        }
        return node;
    }

    public Object getValue() {
        return mValue;
    }

    public void setValue(Object value) {
        mValue = value;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Only sets the flag and returns this. AndroidTreeView reads the flag to re-expand children
     * that were open before, and also updates it itself.
     */
    public TreeNode setExpanded(boolean expanded) {
        mExpanded = expanded;
        return this;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        // Writes the back-reference the holder needs. If one holder is given to two nodes, it
        // keeps pointing at the later one.
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public TreeNode setClickListener(TreeNodeClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public TreeNodeClickListener getClickListener() {
        return mClickListener;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public boolean isHasExpanded() {
        return hasExpanded;
    }

    public void setHasExpanded(boolean hasExpanded) {
        this.hasExpanded = hasExpanded;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * 节点视图：getView() 是节点自身视图（createNodeView 的结果，只创建一次）加上其下的子节点容器
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        protected Context context;
        private View mView;
        private ViewGroup mNodeItemsView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public View getView() {
            // Cached, so through getView createNodeView runs at most once per holder and the same
            // views are reused on each expand.
            if (mView != null) {
                return mView;
            }
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            View nodeView = getNodeView();
            // A null node view is allowed, as in the root's holder; the wrapper then holds only
            // the children container.
            if (nodeView != null) {
                wrapper.addView(nodeView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout items = new LinearLayout(context);
            items.setOrientation(LinearLayout.VERTICAL);
            // Starts hidden; AndroidTreeView.expandNode makes it visible and collapseNode hides it
            // again.
            items.setVisibility(View.GONE);
            wrapper.addView(items, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mNodeItemsView = items;
            mView = wrapper;
            return mView;
        }

        /**
         * 当前节点自身的视图（子类保存 createNodeView 返回的视图时覆盖）
         */
        public View getCurrentNodeView() {
            // By default this returns the whole wrapper, children container included, not only the
            // createNodeView result.
            return mView;
        }

        @SuppressWarnings("unchecked")
        public View getNodeView() {
            // mNode must already be set through TreeNode.setViewHolder, or this call fails on
            // null. The value is cast unchecked to E.
            return createNodeView(mNode, (E) mNode.getValue());
        }

        public ViewGroup getNodeItemsView() {
            // Building the view first guarantees the container field is not null.
            getView();
            return mNodeItemsView;
        }

        public boolean isInitialized() {
            return mView != null;
        }

        public void setTreeView(AndroidTreeView treeView) {
            this.tView = treeView;
        }

        public AndroidTreeView getTreeView() {
            return tView;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * A hook with no default behaviour. AndroidTreeView calls it with true after expanding and
         * false after collapsing, for example to swap an arrow icon.
         */
        public void toggle(boolean active) {
        }
    }
}
