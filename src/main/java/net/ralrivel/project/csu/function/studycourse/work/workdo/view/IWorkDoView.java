package net.ralrivel.project.csu.function.studycourse.work.workdo.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.OtsDataResult;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;

/**
 * 先做后看界面接口
 *
 */
public interface IWorkDoView extends IAeduMvpView {
    /**
     * 加载数据失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void loadDataFail(int errorCode, String errorMsg);

    /**
     * 加载数据成功
     * @param dataResult 数据结果
     */
    void loadDataSuccess(OtsDataResult dataResult);

    /**
     * 获取保存数据失败
     */
    void submitDataFail();

    /**
     * 获取保存数据成功
     * @param entity 保存数据存储实体
     */
    void submitDataSuccess(SubmitWorkDataEntity entity);
}
