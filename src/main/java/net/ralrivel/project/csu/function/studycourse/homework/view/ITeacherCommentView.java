/*
 * Callbacks for the teacher comment screen: one delivers the list of comment entities, the other
 * reports that loading failed.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeacherCommentEntity;

/**
 * Function:老师点评信息View
 */

public interface ITeacherCommentView extends IAeduMvpView {
    void initData(List<TeacherCommentEntity> data);

    void initFail();
}
