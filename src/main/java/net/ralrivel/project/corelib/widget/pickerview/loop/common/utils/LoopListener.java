/*
 * Callback that takes the int index of a selected item.
 */
package net.ralrivel.project.corelib.widget.pickerview.loop.common.utils;

/**
 * 选择监听回调接口
 */
public interface LoopListener {
	void onItemSelect(int index);
}
