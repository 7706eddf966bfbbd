/*
 * Callbacks the homework presenter invokes: initData with the loaded entity, or initFail.
 */
package net.ralrivel.project.csu.function.myhomework.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;

/**
 * name：我的作业
 */
public interface IMyHomeworkView extends IAeduMvpView {
    void initData(AnnouncementEntity entity);

    void initFail();
}
