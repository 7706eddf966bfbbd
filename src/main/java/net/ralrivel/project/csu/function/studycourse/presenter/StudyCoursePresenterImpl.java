/*
 * Sends course-study requests to the model and passes each reply on to the view. Each public load
 * or record method takes request parameters and gives the model a request tag, a fixed integer
 * code and a handler built for this presenter. The reply comes back as a Message in handleMessage,
 * where arg1 is matched against the same codes to pick a private overload of the same name. That
 * overload treats arg2 == 0 as success, casts obj to the type expected for that code and calls the
 * view's matching success or fail method. The model is looked up once in the constructor, and
 * every request method relies on it.
 */
package net.ralrivel.project.csu.function.studycourse.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseHomeworkEntity;
import net.ralrivel.project.corelib.entity.CourseStudyIntroductionEntity;
import net.ralrivel.project.corelib.entity.CourseVideoPositionEntity;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyCourseModel;
import net.ralrivel.project.csu.function.studycourse.view.IStudyCourseView;

/**
 * 课程学习的Prsenter的实现类
 */
public class StudyCoursePresenterImpl extends BasePresenter<IStudyCourseView> implements IStudyCoursePresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * Set only in the constructor; every request method dereferences it without a null check.
     */
    private IStudyCourseModel mStudyCourseModel;

    public StudyCoursePresenterImpl(Context context, IStudyCourseView view) {
        super(context, view);
        // The lookup key must name a model that implements IStudyCourseModel, otherwise this cast
        // throws during construction.
        mStudyCourseModel = (IStudyCourseModel) getMvpMode("study_course_model");
    }
    /**
     * 该作用为加载"课程介绍"的数据
     * @param params
     */
    @Override
    public void loadIntroductionData(Map<String, String> params) {
        // The integer code is echoed back in msg.arg1, and handleMessage has a case for this same
        // value; if the two get out of step, the reply is silently ignored.
        mStudyCourseModel.getIntroductionData(getDefaultTag(),589892,params,getHandler(this));
    }
    /**
     * 该作用为加载"视频列表"的数据
     * @param params
     */
    @Override
    public void loadVideoData(Map<String, String> params) {
        mStudyCourseModel.getVideoListData(getDefaultTag(),589879,params,getHandler(this));
    }
    /**
     * 该作用为加载"资料"的数据
     * @param params
     */
    @Override
    public void loadWorkData(Map<String, String> params) {
        mStudyCourseModel.getWorkListData(getDefaultTag(),589895,params,getHandler(this));
    }
    /**
     * 该作用为加载"作业"的数据
     * @param params
     */
    @Override
    public void loadHomeworkData(Map<String, String> params) {
        mStudyCourseModel.getHomeworkListData(getDefaultTag(),589904,params,getHandler(this));
    }
    /**
     * 该作用为加载"讨论"的数据
     * @param params
     */
    @Override
    public void loadDiscussData(Map<String, String> params) {
        mStudyCourseModel.getDiscussListData(getDefaultTag(),589910,params,getHandler(this));
    }
    /**
     * 该作用为加载"视频播放位置保持操作"的数据
     * @param params
     */
    @Override
    public void loadVideoPath(Map<String, String> params) {
        mStudyCourseModel.getVideoPathData(getDefaultTag(),589893,params,getHandler(this));
    }
    /**
     * 该作用为加载"记录存储播放的时长"的数据
     * @param params
     */
    @Override
    public void recordVideoLength(Map<String, String> params) {
        // The reply for this code carries no data the presenter reads; only its arg2 status is
        // used.
        mStudyCourseModel.recordVideoLengthData(getDefaultTag(),589894,params,getHandler(this));
    }

    /**
     * 该方法为接收处理网络返回数据的回调方法，它通过判断msg.arg1的值来选择调用相应的方法
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the view is gone are dropped here, so the private handlers
        // below can call getView() without a null check.
        if(getView()==null){
            return;
        }
        // The switch has no default, so a code without a case, such as a new request added only
        // above, is ignored.
        switch (msg.arg1){
            case 589893:
                loadVideoPathData(msg);
                break;
            case 589894:
                recordVideoLengthData(msg);
                break;
            case 589895:
                // The Message argument selects the private overload below, not the public Map
                // method that sends the request.
                loadWorkData(msg);
                break;
            case 589904:
                loadHomeworkData(msg);
                break;
            case 589910:
                loadDiscussData(msg);
                break;
            case 589879:
                loadVideoData(msg);
                break;
            case 589892:
                loadIntroductionData(msg);
                break;
        }
    }

    /**
     * 该方法是用来加载课程简介的数据
     * @param msg
     */
    private void loadIntroductionData(Message msg) {
        // Any nonzero arg2, such as 1 or -1, counts as failure; only 0 reaches the cast, and then
        // obj must be a CourseStudyIntroductionEntity or a ClassCastException is thrown.
        if(msg.arg2!=0){
            getView().loadIntroductionDataFail();
        }else{
            CourseStudyIntroductionEntity entity = (CourseStudyIntroductionEntity) msg.obj;
            getView().loadIntroductionDataSuccess(entity);
        }

    }

    /**
     * 该方法是用来加载视频列表的数据
     * @param msg
     */
    private void loadVideoData(Message msg) {
        if(msg.arg2!=0){
            getView().loadVideoDataFail();
        }else{
            StudyCourseEntity entity = (StudyCourseEntity) msg.obj;
            getView().loadVideoDataSuccess(entity);
        }
    }

    /**
     * 该方法是用来加载"资料"的数据
     * @param msg
     */
    private void loadWorkData(Message msg) {
        if(msg.arg2!=0){
            getView().loadWorkDataFail();
        }else{
            // The raw List is passed through as is; its element type is not checked here.
            List list = (List) msg.obj;
            getView().loadWorkDataSuccess(list);
        }
    }

    /**
     * 该方法是用来加载"作业"的数据
     * @param msg
     */
    private void loadHomeworkData(Message msg) {
        if(msg.arg2!=0){
            getView().loadHomeworkDataFail();
        }else{
            CourseHomeworkEntity entity = (CourseHomeworkEntity) msg.obj;
            getView().loadHomeworkDataSuccess(entity);
        }
    }

    /**
     * 该方法是用来加载"讨论"的数据
     * @param msg
     */
    private void loadDiscussData(Message msg) {
        if(msg.arg2!=0){
            getView().loadDiscussDataFail();
        }else{
            // As with the "资料" reply, the list goes to the view unchecked and may be whatever list
            // the model produced.
            List listArray = (List) msg.obj;
            getView().loadDiscussDataSuccess(listArray);
        }
    }

    /**
     * 该方法是用来加载"视频路径"的数据
     * @param msg
     */
    private void loadVideoPathData(Message msg) {
        if(msg.arg2!=0){
            getView().loadVideoPathDataFail();
        }else{
            CourseVideoPositionEntity entity = (CourseVideoPositionEntity) msg.obj;
            getView().loadVideoPathDataSuccess(entity);
        }
    }

    /**
     * 该方法是存储已经播放的时长
     * @param msg
     */
    private void recordVideoLengthData(Message msg) {
        if(msg.arg2!=0){
            getView().recordVideoLengthDataFail();
        }else{
            // Success needs no payload; the view is only told that the played length was stored.
            getView().recordVideoLengthDataSuccess();
        }
    }
}
