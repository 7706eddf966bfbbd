/*
 * Fetches the study-goal summary and the course lists for three learning states, and hands them to
 * the list view. Each load call passes a fixed callback id to the shared study-course model.
 * handleMessage routes on msg.arg1 by those same ids and treats a non-zero msg.arg2 as failure. On
 * a non-null course-list result, the view gets the counts of all three lists but only the list for
 * the state that was requested.
 */
package net.ralrivel.project.csu.function.studycourse.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.CourseListItemEntity;
import net.ralrivel.project.corelib.entity.CourseStudyGoalEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyCourseModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.function.studycourse.view.IStudyCourseListView;

public class StudyCourseListPresenterImpl extends BasePresenter<IStudyCourseListView> implements IStudyCourseListPresenter, WeakReferenceHandler.IHandleMessage{

    private IStudyCourseModel mStudyCourseModel;

    /**
     * These are the learnType values taken by loadCourseData, and they are passed back to the view
     * in both success and failure calls.
     */
    public static final int LEARN_TYPE_LEARNING = 1;    // 正在学习
    public static final int LEARN_TYPE_NOT_LEARN = 2;   // 未开始学习
    public static final int LEARN_TYPE_LEARNED = 3;     // 已经学习

    public StudyCourseListPresenterImpl(Context context, IStudyCourseListView view) {
        super(context, view);


        mStudyCourseModel = (IStudyCourseModel) getMvpMode("study_course_model");
    }

    /**
     * 功能描述 : 获取学习目标信息
     *
     * @param params
     */
    @Override
    public void loadStudyGoalData(Map<String, String> params) {
        mStudyCourseModel.getCourseStudyGoalData(getDefaultTag(), 589828, params, getHandler(this));
    }

    /**
     * 功能描述 : 获取学习课程信息
     *
     * @param params
     */
    @Override
    public void loadCourseData(Map<String, String> params, int learnType) {
        
        int iMvpCallbackId;
        // Any learnType other than 1 or 2 is handled as LEARN_TYPE_LEARNED.
        if (learnType == LEARN_TYPE_LEARNING) {
            iMvpCallbackId = 589829;
        } else if (learnType == LEARN_TYPE_NOT_LEARN) {
            iMvpCallbackId = 589830;
        } else {
            iMvpCallbackId = 589831;
        }
        
        mStudyCourseModel.getCourseListData(getDefaultTag(), iMvpCallbackId, params, getHandler(this));
    }
    

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the view is detached are dropped.
        if (getView() == null) {
            return;
        }

        switch (msg.arg1) {
            // The study-goal reply does not close the loading dialog, unlike the three course-list
            // replies.
            case 589828:

                if (msg.arg2 != 0) {
                    getView().loadStudyGoalDataFail();

                } else {
                    getView().loadStudyGoalDataSuccess((CourseStudyGoalEntity)msg.obj);
                }

                break;
            case 589829:

                // The dialog is closed before the outcome is checked, so it also closes on failure
                // or on a null result.
                LoadingProgressDialog.cancelLoadingDialog();

                if (msg.arg2 != 0) {
                    getView().loadCourseListDataFail(StudyCourseListPresenterImpl.LEARN_TYPE_LEARNING);

                } else {

                    CourseListEntity result = (CourseListEntity) msg.obj;

                    // A null result reports neither success nor failure to the view.
                    if (result != null) {
                        List<CourseListItemEntity> learningList = result.getLearningList();
                        List<CourseListItemEntity> unlearnedList = result.getUnlearnedList();
                        List<CourseListItemEntity> finishedList = result.getFinishedList();

                        // A null or empty list counts as 0. For example, 4 learning courses, a
                        // null unlearned list and 2 finished courses give counts of 4, 0 and 2.
                        int learningCount = learningList != null && !learningList.isEmpty() ? learningList.size() : 0;
                        int notLearnCount = unlearnedList != null && !unlearnedList.isEmpty() ? unlearnedList.size() : 0;
                        int learnedCount = finishedList != null && !finishedList.isEmpty() ? finishedList.size() : 0;

                        getView().loadCourseListDataSuccess(learningCount, notLearnCount, learnedCount, StudyCourseListPresenterImpl.LEARN_TYPE_LEARNING, learningList);
                    }

                }

                break;
            case 589830:

                LoadingProgressDialog.cancelLoadingDialog();

                if (msg.arg2 != 0) {
                    getView().loadCourseListDataFail(StudyCourseListPresenterImpl.LEARN_TYPE_NOT_LEARN);

                } else {

                    CourseListEntity result = (CourseListEntity) msg.obj;

                    if (result != null) {
                        List<CourseListItemEntity> learningList = result.getLearningList();
                        List<CourseListItemEntity> unlearnedList = result.getUnlearnedList();
                        List<CourseListItemEntity> finishedList = result.getFinishedList();

                        int learningCount = learningList != null && !learningList.isEmpty() ? learningList.size() : 0;
                        int notLearnCount = unlearnedList != null && !unlearnedList.isEmpty() ? unlearnedList.size() : 0;
                        int learnedCount = finishedList != null && !finishedList.isEmpty() ? finishedList.size() : 0;

                        // The counts are the same as above, but the list passed on is the
                        // unlearned one.
                        getView().loadCourseListDataSuccess(learningCount, notLearnCount, learnedCount, StudyCourseListPresenterImpl.LEARN_TYPE_NOT_LEARN, unlearnedList);
                    }
                }

                break;

            case 589831:

                LoadingProgressDialog.cancelLoadingDialog();

                if (msg.arg2 != 0) {
                    getView().loadCourseListDataFail(StudyCourseListPresenterImpl.LEARN_TYPE_LEARNED);

                } else {

                    CourseListEntity result = (CourseListEntity) msg.obj;
                    if (result != null) {
                        List<CourseListItemEntity> learningList = result.getLearningList();
                        List<CourseListItemEntity> unlearnedList = result.getUnlearnedList();
                        List<CourseListItemEntity> finishedList = result.getFinishedList();

                        int learningCount = learningList != null && !learningList.isEmpty() ? learningList.size() : 0;
                        int notLearnCount = unlearnedList != null && !unlearnedList.isEmpty() ? unlearnedList.size() : 0;
                        int learnedCount = finishedList != null && !finishedList.isEmpty() ? finishedList.size() : 0;

                        // Here the finished list is the one passed on.
                        getView().loadCourseListDataSuccess(learningCount, notLearnCount, learnedCount, StudyCourseListPresenterImpl.LEARN_TYPE_LEARNED, finishedList);
                    }

                }

                break;

            // Messages with any other arg1 are ignored.
            default:
                break;
        }

    }
}
