/*
 * Declares two argument-free view callbacks on top of IAeduMvpView: submitFeedBackSuccess and
 * submitFeedBackFail.
 */
package net.ralrivel.project.csu.function.main.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 创建反馈视图接口
 *
 */

public interface ICreateFeedBackView extends IAeduMvpView {
    void submitFeedBackSuccess();
    void submitFeedBackFail();
}
