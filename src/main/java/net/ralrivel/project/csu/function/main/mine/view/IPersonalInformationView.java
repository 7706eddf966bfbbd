/*
 * Declares two view callbacks on top of IAeduMvpView: initData, which takes a SchoolInfoEntity,
 * and initFail, which takes no arguments.
 */
package net.ralrivel.project.csu.function.main.mine.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SchoolInfoEntity;

/**
 * 个人信息视图接口
 *
 */

public interface IPersonalInformationView extends IAeduMvpView {
    void initData(SchoolInfoEntity schoolInfo);
    void initFail();
}
