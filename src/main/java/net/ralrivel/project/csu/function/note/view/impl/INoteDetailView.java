package net.ralrivel.project.csu.function.note.view.impl;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 *
 * 笔记详情视图接口
 *
 */
public interface INoteDetailView extends IAeduMvpView{

}
