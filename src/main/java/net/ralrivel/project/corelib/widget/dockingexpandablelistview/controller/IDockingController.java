package net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller;

/**
 * 由 ExpandableListAdapter 实现：告诉 DockingExpandableListView 顶部悬停组头的状态
 */
public interface IDockingController {
    /** 不显示悬停组头（第一项是收起的组） */
    int DOCKING_HEADER_HIDDEN = 1;
    /** 正在被下一组顶出（第一项是组的最后一个子项） */
    int DOCKING_HEADER_DOCKING = 2;
    /** 悬停在顶部 */
    int DOCKING_HEADER_DOCKED = 3;

    /**
     * @param firstVisibleGroup 第一个可见项所在的组
     * @param firstVisibleChild 第一个可见项在组内的位置，组头本身为 -1
     */
    int getDockingState(int firstVisibleGroup, int firstVisibleChild);
}
