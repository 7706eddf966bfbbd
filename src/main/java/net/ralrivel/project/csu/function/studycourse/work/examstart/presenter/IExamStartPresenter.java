package net.ralrivel.project.csu.function.studycourse.work.examstart.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.studycourse.work.examstart.view.IExamStartView;

/**
 * 考试开始界面Presenter接口
 */
public interface IExamStartPresenter extends IAeduMvpPresenter<IExamStartView, IAeduMvpModel> {
   
    /**
     * 检查能否查看答案
     * @param params 参数
     * @param testPaperType 试卷类型
     */
    void checkWorkParse(Map<String, String> params, int testPaperType);
    
    /**
     * 作业考试作答验证
     * @param params 参数
     * @param testPaperType 试卷类型
     */
    void checkDoWork(Map<String, String> params, int testPaperType);
}
