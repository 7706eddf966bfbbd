/*
 * Callbacks the message presenter uses to hand a loaded page, a failure, or a mark-read result to
 * the screen.
 */
package net.ralrivel.project.csu.function.main.msg.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeMsgEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

public interface IMsgView extends IAeduMvpView {
    void initData(HomeMsgEntity entity);
    void initFail();
    void initMsgLog(CommonEntity commonEntity);
}
