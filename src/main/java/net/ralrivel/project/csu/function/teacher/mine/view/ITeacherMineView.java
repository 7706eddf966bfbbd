/*
 * Callbacks the tutor "mine" screen receives: profile data on success, or a failure notice.
 */
package net.ralrivel.project.csu.function.teacher.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TutorMyTeacherDetailEntity;

public interface ITeacherMineView extends IAeduMvpView{
    void initData(TutorMyTeacherDetailEntity data);
    void initFail();
}
