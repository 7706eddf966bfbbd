/*
 * Loads a course's video tree for the download screen and keeps the check state of its topics and
 * videos consistent. loadData requests the video list from the shared study-course model, and
 * handleMessage passes the result or a failure to the view. parseTopicData is called with a root
 * entity whose TreeNode already exists, and it turns the nested course entities into TreeNodes
 * with download holders. Clicking a topic toggles it: selectNode pushes the new state down through
 * its descendants, and getParent then re-evaluates the ancestors. The state lives both in the
 * entities' checked flags and in the holders' displayed download state, and the code updates the
 * two together.
 */
package net.ralrivel.project.csu.function.studycourse.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.entity.StudyCourseActivitiesEntity;
import net.ralrivel.project.corelib.entity.StudyCourseChildrenEntity;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyCourseModel;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.csu.function.studycourse.view.IStudyCourseDownloadView;
import net.ralrivel.project.csu.function.studycourse.view.StudyCourseDownloadActivity;
import net.ralrivel.project.csu.function.studycourse.view.treenode.DownLoadTreeNodeActivityHolder;
import net.ralrivel.project.csu.function.studycourse.view.treenode.DownLoadTreeNodeTopicHolder;

public class StudyCourseDownloadPresenterImpl extends BasePresenter<IStudyCourseDownloadView> implements IStudyCourseDownloadPresenter, WeakReferenceHandler.IHandleMessage {

    private   AndroidTreeView mTreeView;

    private Context mContext;

    private IStudyCourseModel mIStudyCourseModel;

    private StudyCourseDownloadActivity mStudyCourseDownloadActivity;

    /**
     * The context must be a StudyCourseDownloadActivity, because it is cast to one and later used
     * as the click listener for video nodes. Any other context throws ClassCastException here.
     */
    public StudyCourseDownloadPresenterImpl(Context context,  IStudyCourseDownloadView view) {
        super(context, view);
        mContext=context;
        mStudyCourseDownloadActivity= (StudyCourseDownloadActivity) mContext;
        mIStudyCourseModel=(IStudyCourseModel) getMvpMode("study_course_model");
    }



    @Override
    public void handleMessage(Message msg) {

        // The view may be gone by the time the reply arrives, and in that case the message is
        // dropped.
        if (getView() == null) {
            return;
        }

            // Only arg2 is checked: non-zero means failure, and zero means msg.obj holds the
            // StudyCourseEntity. arg1 is never examined, so every message reaching this handler is
            // treated as the video-list reply.
            if (msg.arg2 != 0) {
                getView().initFail();
            }else{
                getView().initData((StudyCourseEntity) msg.obj);
            }

    }



    @Override
    public void loadData(Map<String, String> params) {
        // The reply comes back through the handler from getHandler(this), which is what leads to
        // handleMessage above.
        mIStudyCourseModel.getVideoListData(getDefaultTag(), 589879,  params,getHandler(this));
    }

    /**
     *
     * @param parentEntity 父层级
     * @param videoTreeMap 家在视频缓存
     */
    public void parseTopicData(StudyCourseChildrenEntity parentEntity, Map<String, VideoTree> videoTreeMap){

        // parentEntity.getTreeNode() must already be set, since each new node is added to it; for
        // the root this has to happen before the first call. Activities are attached before
        // sub-topics, so the video rows come first under any node. Each entity gets the parent's
        // level plus one and inherits its course id, version id and parent id.
        if (parentEntity.getActivities() != null && parentEntity.getActivities().size() > 0) {//判断是否有活动
            for (StudyCourseActivitiesEntity topicVideoResultEntity : parentEntity.getActivities()) {
                topicVideoResultEntity.setLevel(parentEntity.getLevel() + 1);//当前层级
                topicVideoResultEntity.setTrainCourseId(parentEntity.getTrainCourseId());//课程id
                topicVideoResultEntity.setCourseVersionId(parentEntity.getCourseVersionId());
                topicVideoResultEntity.setParentId(parentEntity.getId());
                TreeNode node = new TreeNode(topicVideoResultEntity).setViewHolder(new DownLoadTreeNodeActivityHolder(mContext,videoTreeMap));
                node.setNodeId(topicVideoResultEntity.getCourseActivityId());
                node.setVideo(true);
                topicVideoResultEntity.setTreeNode(node);
                parentEntity.getTreeNode().addChild(node);
                // Video nodes report clicks straight to the activity, while topic clicks go
                // through the holder listener below.
                node.setClickListener(mStudyCourseDownloadActivity);

            }
        }

        if (parentEntity.getChildren() != null && parentEntity.getChildren().size() > 0) {
            for (StudyCourseChildrenEntity topicResultEntity : parentEntity.getChildren()) {

                topicResultEntity.setLevel(parentEntity.getLevel() + 1);//层级
                topicResultEntity.setTrainCourseId(parentEntity.getTrainCourseId());//课程id
                topicResultEntity.setCourseVersionId(parentEntity.getCourseVersionId());
                topicResultEntity.setParentId(parentEntity.getId());
                // A null list counts as zero. For example, a topic with 2 sub-topics and a null
                // activity list gets a child count of 2, and with 3 activities it gets 5.
                int childrenCount = topicResultEntity.getChildren()==null?0:topicResultEntity.getChildren().size();
                int activityCount=topicResultEntity.getActivities()==null?0:topicResultEntity.getActivities().size();
                topicResultEntity.setChildCount(childrenCount+activityCount);//子节点数量
                DownLoadTreeNodeTopicHolder holder=new DownLoadTreeNodeTopicHolder(mContext,videoTreeMap);
                final TreeNode node = new TreeNode(topicResultEntity)
                        .setViewHolder(holder);
                node.setNodeId(topicResultEntity.getId());
                topicResultEntity.setTreeNode(node);
                parentEntity.getTreeNode().addChild(node);
                holder.setOnItemClickListener(new DownLoadTreeNodeTopicHolder.OnClickListener() {
                    @Override
                    public void onItemClick(TreeNode node) {


                        try{
                            StudyCourseChildrenEntity entity = (StudyCourseChildrenEntity) node.getValue();
                            // The toggle happens first so that selectNode sees the new value.
                            // getParent then re-evaluates the ancestors from this node upward. Any
                            // exception is printed and the click otherwise has no further effect.
                            entity.setChecked(!entity.isChecked());
                            selectNode(node, entity.isChecked(), false);
                            getParent(node);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });




                // Recursion depth equals the depth of the course tree. Each topic's TreeNode is
                // set above before its own children are parsed, which satisfies the precondition
                // of the recursive call.
                parseTopicData(topicResultEntity,videoTreeMap);

            }
        }

    }

    /**
     *
     * @param childNode 子节点
     */
    public void getParent(TreeNode childNode){

        // childNode must have a parent whose holder is a DownLoadTreeNodeTopicHolder and whose
        // value is a StudyCourseChildrenEntity; otherwise these casts throw.
        TreeNode parentNode=childNode.getParent();
        DownLoadTreeNodeTopicHolder downLoadTreeNodeTopicHolder = (DownLoadTreeNodeTopicHolder)parentNode.getViewHolder();
        StudyCourseChildrenEntity parentTopicResultEntity=(StudyCourseChildrenEntity)parentNode.getValue();
        // An unchecked child always clears the parent, both on screen and in the entity. A checked
        // child leaves the decision to the count below.
        if (childNode.getValue() instanceof StudyCourseActivitiesEntity) {//判断是否是活动 活动无缓存需要单独处理
            StudyCourseActivitiesEntity topicVideoResultEntity = (StudyCourseActivitiesEntity)childNode.getValue();
            if (!topicVideoResultEntity.isChecked()) {

                downLoadTreeNodeTopicHolder.setDownLoadState(false);//未选中
                parentTopicResultEntity.setChecked(false);
            }

        } else {
            StudyCourseChildrenEntity childTopicResultEntity=(StudyCourseChildrenEntity)childNode.getValue();
            if (!childTopicResultEntity.isChecked()) {

                downLoadTreeNodeTopicHolder.setDownLoadState(false);//未选中
                parentTopicResultEntity.setChecked(false);
            }
        }



        // Counts the children that are checked, plus topics already marked download-checked.
        // Example: of 3 children, a checked video, a checked topic and a topic with
        // isDownloadChecked true count as 3. That equals the child count, so the parent becomes
        // checked.
        int  isCheckedChildren=0;
        for (TreeNode node : parentNode.getChildren()) {

            if(node.getViewHolder() instanceof   DownLoadTreeNodeActivityHolder){//判断是否是活动
             if(((StudyCourseActivitiesEntity) node.getValue()).isChecked()){
                 isCheckedChildren++;
             }
            }else{
                if(((StudyCourseChildrenEntity) node.getValue()).isChecked()||((StudyCourseChildrenEntity) node.getValue()).isDownloadChecked()){
                    isCheckedChildren++;
                }
            }

        }


        if (isCheckedChildren == parentNode.getChildren().size()) {
            downLoadTreeNodeTopicHolder.setDownLoadState(true);//全选
            parentTopicResultEntity.setChecked(true);
        }


        // Propagation continues upward only while the parent is above level 1, so a level-1 node
        // is the highest one re-evaluated.
        if (parentNode.getLevel() > 0) {
            if (parentNode.getLevel() != 1) {
                getParent(parentNode);
            }

        }

    }



    /**
     * 循环遍历刷新节点选中状态，决定是否将子节点加载到内存中并刷新。
     * @param parent  父层级
     * @param selected 选中状态值
     * @param skipCollapsed 是否刷新整个树
     */
    public void selectNode(TreeNode parent, boolean selected, boolean skipCollapsed) {
        parent.setSelected(selected);

        boolean  toContinue=true;
        // The click path passes false, so every descendant is visited. With true, the children of
        // a collapsed node are left untouched.
        if (skipCollapsed) {
          toContinue=parent.isExpanded();
        }


        if (toContinue) {
            for (TreeNode node : parent.getChildren()) {
                try{


                if (!node.isVideo()) {//判断是否是视频
                    DownLoadTreeNodeTopicHolder downLoadTreeNodeTopicHolder = (DownLoadTreeNodeTopicHolder)node.getViewHolder();
                    StudyCourseChildrenEntity studyCourseChildrenEntity=(StudyCourseChildrenEntity)node.getValue();
                    // The holder's display changes only after the parent has been expanded, and
                    // never for a topic that is download-checked. The entity flag below is set in
                    // every case.
                    if(parent.isHasExpanded()){
                        if(!studyCourseChildrenEntity.isDownloadChecked()){
                            downLoadTreeNodeTopicHolder.setDownLoadState(selected);
                        }
                    }
                    studyCourseChildrenEntity.setChecked(selected);//设置选中状态

                    // Recurses with skipCollapsed false, so the whole subtree below this topic is
                    // updated.
                    selectNode(node, selected, false);

                }else{//活动可能有缓存，应单独处理
                    DownLoadTreeNodeActivityHolder   downLoadTreeNodeActivityHolder=(DownLoadTreeNodeActivityHolder)node.getViewHolder();
                    StudyCourseActivitiesEntity  topicVideoResultEntity= (StudyCourseActivitiesEntity) node.getValue();
                    StudyCourseChildrenEntity parentTopicResultEntity=  (StudyCourseChildrenEntity) parent.getValue();

                    // A video copies its topic's checked flag rather than the selected argument.
                    // The two agree because a topic's flag is set before recursing into it, and
                    // the clicked node's flag is set before selectNode is called.
                    topicVideoResultEntity.setChecked(parentTopicResultEntity.isChecked());
                    // Videos whose download succeeded keep their display as it is, although their
                    // checked flag has already been copied above.
                    if(topicVideoResultEntity.getDownloadState()== DownloadStateEnum.Succeed.getValue()){//下载完成不处理
                        continue;
                    }
                    // Video holders are updated only under a topic that has been expanded;
                    // elsewhere only the entity flag is kept.
                    if(parent.isHasExpanded()){//是否展开过
                        if(topicVideoResultEntity.isChecked()){//选中设置UI
                            downLoadTreeNodeActivityHolder.setDownLoadState(true);
                            topicVideoResultEntity.setChecked(true);
                        }else{//不选中设置UI
                            downLoadTreeNodeActivityHolder.setDownLoadState(false);
                            topicVideoResultEntity.setChecked(false);
                        }
                    }else{//未展开过
                        if(topicVideoResultEntity.isChecked()){//选中设置实体
                            topicVideoResultEntity.setChecked(true);
                        }else{//不选中设置实体
                            topicVideoResultEntity.setChecked(false);
                        }
                    }
                }

                }catch (Exception e){
                    // A failure on one child is printed, and the loop goes on with its siblings.
                    e.printStackTrace();
                }
            }
        }
    }
}
