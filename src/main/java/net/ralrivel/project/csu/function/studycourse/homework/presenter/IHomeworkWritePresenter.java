/*
 * Presenter contract for writing homework: submitHomework takes the form parameters plus the
 * attachment list, of which local entries are uploaded before the homework is submitted.
 */
package net.ralrivel.project.csu.function.studycourse.homework.presenter;

import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.function.studycourse.homework.view.IHomeworkWriteView;

public interface IHomeworkWritePresenter extends IAeduMvpPresenter<IHomeworkWriteView, IAeduMvpModel>{
    public void submitHomework(Map<String,String> params, List<HomeworkAttachEntity> attachList);
}
