package net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller;

import android.view.View;

/**
 * 悬停组头需要显示某一组时回调，由调用方把该组的标题、展开状态画到 headerView 上
 */
public interface IDockingHeaderUpdateListener {
    void onUpdate(View headerView, int groupPosition, boolean expanded);
}
