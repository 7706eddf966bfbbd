package net.ralrivel.project.csu.function.note.presenter.impl;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.note.view.impl.INoteDetailView;

/**
 * name：笔记详情
 */
public interface INoteDetailPresenter extends IAeduMvpPresenter<INoteDetailView, IAeduMvpModel> {

}
