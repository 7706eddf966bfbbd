/*
 * Declares four view callbacks on top of IAeduMvpView: initData, which takes a list of
 * PlayHistoryEntity, plus three argument-free callbacks for the clear-history outcomes and for
 * initFail.
 */
package net.ralrivel.project.csu.function.main.mine.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.PlayHistoryEntity;

/**
 * 播放记录视图接口
 *
 */

public interface IPlayHistoryView extends IAeduMvpView {
    void initData(List<PlayHistoryEntity> playHistoryList);
    void initClearHistorySuccess();
    void initClearHistoryFail();
    void initFail();
}
