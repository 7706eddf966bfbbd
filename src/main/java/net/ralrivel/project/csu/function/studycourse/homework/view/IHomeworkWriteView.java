/*
 * Callbacks for the homework writing screen reporting success or failure of saving a file,
 * submitting the homework and uploading a file; only upload success carries a result entity.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;

/**
 * 作业编写界面View
 */

public interface IHomeworkWriteView extends IAeduMvpView {

    void saveFileSuccess();

    void saveFileFail();

    void submitHomeworkSuccess();

    void submitHomeworkFail();

    void upLoadFileSuccess(UploadFileResultEntity entity);

    void upLoadFileFail();
}
