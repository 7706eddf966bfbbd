package net.ralrivel.project.csu.function.schoolinfo.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SchoolInfoEntity;

/**
 * 教务信息
 */

public interface ISchoolInfoView extends IAeduMvpView {
    /**
     * 教务信息获取
     *
     * @param entity
     */
    void initData(SchoolInfoEntity entity);

    /**
     * 获取失败
     */
    void initFail();
}
