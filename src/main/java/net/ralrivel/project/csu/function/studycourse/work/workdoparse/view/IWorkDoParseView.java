/*
 * Callbacks the analysis presenter uses: one when loading fails, and one that carries the loaded
 * OtsData on success.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdoparse.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.OtsData;

public interface IWorkDoParseView extends IAeduMvpView {
    /**
     * 获取试卷试题数据失败信息
     */
    void loadWorkParseDataFail();

    /**
     * 获取试卷试题数据成功信息
     *
     * @param otsData  解析数据
     */
    void loadWorkParseDataSuccess(OtsData otsData);
}
