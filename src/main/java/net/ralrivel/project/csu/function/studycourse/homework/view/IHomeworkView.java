/*
 * Callbacks for the homework answering screen: one delivers the loaded homework entity, the other
 * reports that loading failed.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeworkEntity;

/**
 * 作业作答界面View
 */

public interface IHomeworkView extends IAeduMvpView {

    void initData(HomeworkEntity data);

    void initFail();
}
