/*
 * View callbacks for loading course details. initData receives the loaded StudyCourseEntity on
 * success, and initFail reports a failure without any data.
 */
package net.ralrivel.project.csu.function.studycourse.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;

public interface IStudyCourseDownloadView extends IAeduMvpView {
    /**
     * 下载详情数据成功
     *
     * @param courseEntity 课程详情数据
     */
    void initData(StudyCourseEntity courseEntity);

    /**
     * 下载详情数据失败
     */
    void initFail();
}
