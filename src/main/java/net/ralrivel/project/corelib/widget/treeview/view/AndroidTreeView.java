/*
 * Turns a TreeNode tree into views. getView builds a ScrollView holding a vertical layout, gives
 * the root a holder whose children container is that layout, and expands the root. Expanding a
 * node rebuilds its children container from its children and recurses into those whose expanded
 * flag is set. Nodes without a holder get a default one that shows String.valueOf(value) in a
 * TextView. Each node row gets a click listener that calls the node's own listener and then
 * toggles the node.
 */
package net.ralrivel.project.corelib.widget.treeview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

/**
 * 树形视图：getView() 返回一个 ScrollView，其第一个子视图是放第一层节点的 LinearLayout。
 * 点击节点先回调节点的监听，再展开/收起该节点（不可点击的节点不响应）。
 */
public class AndroidTreeView {
    private final Context mContext;
    private final TreeNode mRoot;
    /**
     * When true, expanding any node other than the root fades its children container in over 200
     * ms.
     */
    private boolean use_default_animation = false;
    /**
     * While true, clicking a node also toggles its expansion after its click listener has run.
     */
    private boolean enableAutoToggle = true;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.use_default_animation = defaultAnimation;
    }

    public View getView() {
        ScrollView view = new ScrollView(mContext);
        final LinearLayout viewTreeItems = new LinearLayout(mContext);
        viewTreeItems.setOrientation(LinearLayout.VERTICAL);
        view.addView(viewTreeItems, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The root has no row of its own (createNodeView returns null), and its children container
        // is redirected to the scroll layout, so first-level nodes appear directly in the
        // ScrollView.
        mRoot.setViewHolder(new TreeNode.BaseNodeViewHolder(mContext) {
            @Override
            public View createNodeView(TreeNode node, Object value) {
                return null;
            }

            @Override
            public ViewGroup getNodeItemsView() {
                return viewTreeItems;
            }
        });
        // Expanding the root is what adds the first-level rows; deeper levels appear only where a
        // node's expanded flag is already set.
        expandNode(mRoot, false);
        return view;
    }

    public void expandNode(TreeNode node) {
        expandNode(node, false);
    }

    public void collapseNode(TreeNode node) {
        collapseNode(node, false);
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node, false);
        } else {
            expandNode(node, false);
        }
    }

    private void expandNode(TreeNode node, boolean includeSubnodes) {
        node.setExpanded(true);
        TreeNode.BaseNodeViewHolder parentViewHolder = getViewHolderForNode(node);
        ViewGroup itemsView = parentViewHolder.getNodeItemsView();
        // Children are re-added on every expand. Their views are cached in their holders, so they
        // are moved back rather than rebuilt.
        itemsView.removeAllViews();
        parentViewHolder.toggle(true);
        for (TreeNode n : node.getChildren()) {
            addNode(itemsView, n);
            // Restores children that were open before this node was collapsed. includeSubnodes is
            // always false from the public methods.
            if (n.isExpanded() || includeSubnodes) {
                expandNode(n, includeSubnodes);
            }
        }
        itemsView.setVisibility(View.VISIBLE);
        // The root is excluded, so the first display from getView does not fade in.
        if (use_default_animation && node != mRoot) {
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(200);
            itemsView.startAnimation(alpha);
        }
    }

    private void collapseNode(TreeNode node, boolean includeSubnodes) {
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder nodeViewHolder = getViewHolderForNode(node);
        // Collapsing only hides the container; child views stay attached until the next expand
        // clears and re-adds them.
        nodeViewHolder.getNodeItemsView().setVisibility(View.GONE);
        nodeViewHolder.toggle(false);
        // The public collapse passes false, so descendants keep their expanded flag and reappear
        // open when this node is expanded again.
        if (includeSubnodes) {
            for (TreeNode n : node.getChildren()) {
                collapseNode(n, true);
            }
        }
    }

    private void addNode(ViewGroup container, final TreeNode n) {
        TreeNode.BaseNodeViewHolder viewHolder = getViewHolderForNode(n);
        View nodeView = viewHolder.getView();
        // A cached node view may still sit in the container from an earlier expand or an earlier
        // getView. addView rejects a child that has a parent, so it is detached first.
        if (nodeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        container.addView(nodeView);
        // The wrapper's first child is the node's own row and its last is the children container.
        // Putting the listener on the row keeps taps on children from toggling the parent. When
        // createNodeView returned null the wrapper has only one child, and the wrapper itself
        // takes the click.
        View clickView = ((ViewGroup) nodeView).getChildCount() > 1 ? ((ViewGroup) nodeView).getChildAt(0) : nodeView;
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!n.isClickable()) {
                    return;
                }
                // The node listener runs before the toggle, so it still sees the expanded state
                // from before the click.
                if (n.getClickListener() != null) {
                    n.getClickListener().onClick(n, n.getValue());
                }
                if (enableAutoToggle) {
                    toggleNode(n);
                }
            }
        });
    }

    /**
     * Creates and attaches a default holder the first time a node without one is shown. The tree
     * view is set only if the holder has none yet.
     */
    private TreeNode.BaseNodeViewHolder getViewHolderForNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder viewHolder = node.getViewHolder();
        if (viewHolder == null) {
            viewHolder = new TreeNode.BaseNodeViewHolder(mContext) {
                @Override
                public View createNodeView(TreeNode node, Object value) {
                    android.widget.TextView tv = new android.widget.TextView(context);
                    tv.setText(String.valueOf(value));
                    return tv;
                }
            };
            node.setViewHolder(viewHolder);
        }
        if (viewHolder.getTreeView() == null) {
            viewHolder.setTreeView(this);
        }
        return viewHolder;
    }
}
