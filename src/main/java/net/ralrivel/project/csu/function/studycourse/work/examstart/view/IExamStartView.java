package net.ralrivel.project.csu.function.studycourse.work.examstart.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HeartbeatCheckResultEntity;

/**
 * 考试开始界面视图接口
 */
public interface IExamStartView extends IAeduMvpView {
    
    /**
     * 检查能否查看答案,成功时回调
     */
    void checkWorkParseSuccess();
    
    /**
     * 检查能否查看答案,失败时回调
     */
    void checkWorkParseFail();
    
    /**
     * 作业考试作答验证，成功时回调
     * @param data 实体
     */
    void checkDoWorkDataSuccess(HeartbeatCheckResultEntity data);
    
    /**
     * 作业考试作答验证，失败时回调
     */
    void checkDoWorkDataFail();
}
