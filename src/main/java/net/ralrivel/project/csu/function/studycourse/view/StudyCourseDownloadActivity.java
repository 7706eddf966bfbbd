/*
 * Offline-download screen for one course version: it loads the course outline, shows it as a tree
 * of topics and activities, and queues the checked activities for video download. The three intent
 * extras are read first, then the presenter is asked for data. Its callback
 * initData(StudyCourseEntity) builds the level-1 nodes on a worker thread and attaches the tree
 * view on the UI thread. Clicks toggle each entity's checked flag. The download button walks the
 * tree, rebuilds the selection into a new StudyCourseEntity through init and first, passes it to
 * DownloadVideoManager, then closes the screen.
 */
package net.ralrivel.project.csu.function.studycourse.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.entity.StudyCourseActivitiesEntity;
import net.ralrivel.project.corelib.entity.StudyCourseChildrenEntity;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.FileSizeUtil;
import net.ralrivel.project.corelib.widget.SDCardUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.corelib.widget.network.NetWorkUtils;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.presenter.IStudyCourseDownloadPresenter;
import net.ralrivel.project.csu.function.studycourse.presenter.StudyCourseDownloadPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.videodownload.DownloadVideoManager;
import net.ralrivel.project.csu.function.studycourse.view.treenode.DownLoadTreeNodeActivityHolder;
import net.ralrivel.project.csu.function.studycourse.view.treenode.DownLoadTreeNodeTopicHolder;

/**
 * 离线加载视频下载列表界面
 */
public class StudyCourseDownloadActivity extends MainframeActivity<IStudyCourseDownloadPresenter> implements IStudyCourseDownloadView, TreeNode.TreeNodeClickListener {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;

    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;

    @BindView(R.id.tv_available_space)
    TextView mTvAvailableSpace;

    @BindView(R.id.fl_download)
    FrameLayout mFlDownload;

    @BindView(R.id.rl_download_head)
    RelativeLayout mRlDownloadHead;

    @BindView(R.id.rl_download_bottom)
    RelativeLayout mRlDownloadBottom;

    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;

    @BindView(R.id.iv_course_download)
    ImageView mIvCourseDownload;

    /**
     * Read from the intent and copied onto the loaded course, onto every level-1 entity and onto
     * the download entity, so all of them carry the same course ids.
     */
    private String mTrainCourseId;

    private AndroidTreeView mTreeView;

    private String mCourseVersionName;

    private String mCourseVersionId;

    /**
     * Last activity node toggled through onClick(TreeNode, Object).
     */
    private TreeNode mCurrentTreeNode;

    /**
     * Filled by checkDownload, keyed by course activity id, so two nodes with the same id keep
     * only the later one; init is run once for each entry.
     */
    private Map<String, TreeNode> mCheckedDataMap;

    private Map<String, TreeNode> mCheckedTopicMap;

    private StudyCourseEntity mStudyCourseDownloadEntity;

    /**
     * Rebuilt on every beginDownload; maps a node id to the list of entities init has collected
     * under that id, holding activity or topic entities depending on the node.
     */
    private Map<String, Object> mStudyCourseMap;

    /**
     * Typed reference to the same object createPresenter returns, used by the tree callbacks for
     * parseTopicData, selectNode and getParent.
     */
    private StudyCourseDownloadPresenterImpl mStudyCourseDownloadPresenter;

    /**
     * Stays null until initData(StudyCourseEntity) receives a non-null course; beginDownload does
     * nothing while it is null.
     */
    private TreeNode mRootTreeNode;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_study_course_download);
        // Binding has to come before initView, which writes into the bound mTvAvailableSpace.
        ButterKnife.bind(this);
        // 隐藏标题栏
        setHeaderPanelVisibility(View.GONE);

        // Any of these extras may be null if the caller did not put it; they are stored as they
        // are.
        mCourseVersionId = this.getIntent().getStringExtra("courseVersionId");

        mTrainCourseId = this.getIntent().getStringExtra("trainCourseId");

        mCourseVersionName = this.getIntent().getStringExtra("courseVersionName");

        initView();

        initData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        // Supplies the screen title string as the tracking title.
        return getString(R.string.activity_study_course_download_title);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mCheckedDataMap = new HashMap<>();
        mCheckedTopicMap = new HashMap<>();

        // Free SD card space, formatted for display and shown once when the screen opens; it is
        // not refreshed later.
        String size = FileSizeUtil.FormetFileSize(SDCardUtil.getSDFreeSize());
        mTvAvailableSpace.setText("可用空间" + size);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // 请求参数
        Map<String, String> map = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no current user nothing is requested and no loading dialog appears, so the tree
        // stays empty and the download button returns at once.
        if(user != null){
            map.put("userId", user.getUserId());
            map.put("trainCourseId", mTrainCourseId);
            // 获取数据
            getPresenter().loadData(map);

            // 显示dialog
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected IStudyCourseDownloadPresenter createPresenter() {
        // Keeps the concrete implementation as well as returning it; the activity passes itself as
        // both arguments.
        mStudyCourseDownloadPresenter = new StudyCourseDownloadPresenterImpl(this, this);
        return mStudyCourseDownloadPresenter;
    }

    /**
     * 数据加载完成，构建下载树
     */
    @Override
    public void initData(StudyCourseEntity studyCourseEntity) {
        // 取消dialog
        LoadingProgressDialog.cancelLoadingDialog();
        // A null course only dismisses the dialog; mRootTreeNode keeps its earlier value.
        if(studyCourseEntity == null){
            return;
        }

        try {
            // 补充课程属性
            studyCourseEntity.setCourseVersionId(mCourseVersionId);
            studyCourseEntity.setTrainCourseId(mTrainCourseId);
            studyCourseEntity.setCourseVersionName(mCourseVersionName);

            // A new root replaces any earlier tree before the worker fills it.
            mRootTreeNode = TreeNode.root();

            // Building nodes and reading the database happen off the UI thread; only
            // initDownLoadView is posted back to it.
            AppContext.getInstance().executeThread(new Runnable() {
                @Override
                public void run() {
                    // 添加数据至树形图中
                    List<StudyCourseChildrenEntity> studyCourseChildrenEntityList = studyCourseEntity.getChildren();
                    // Node states stored earlier for this user, train course and version; the same
                    // map goes to every view holder and to parseTopicData.
                    Map<String, VideoTree> videoTreeMap = VideoTreeProxyDao.queryCheckedNodeData(StudyCourseDownloadActivity.this, UserManager.getInstance().getCurrentUserId(),
                            studyCourseEntity.getTrainCourseId() , studyCourseEntity.getCourseVersionId());
                    // 判断是否有专题节点
                    if(studyCourseChildrenEntityList != null && studyCourseChildrenEntityList.size() > 0){
                        for(int i = 0; i < studyCourseChildrenEntityList.size(); i++){
                            StudyCourseChildrenEntity studyCourseChildrenEntity = studyCourseChildrenEntityList.get(i);
                            studyCourseChildrenEntity.setParentId(studyCourseEntity.getCourseVersionId());
                            studyCourseChildrenEntity.setLevel(1);
                            studyCourseChildrenEntity.setTrainCourseId(mTrainCourseId);
                            studyCourseChildrenEntity.setCourseVersionId(mCourseVersionId);
                            // The topic's child count adds its sub-topics and its activities, with
                            // a null list counting as 0; 2 sub-topics and 3 activities give 5.
                            int childCount = studyCourseChildrenEntity.getChildren() == null ? 0 : studyCourseChildrenEntity.getChildren().size();
                            int childrenCount = studyCourseChildrenEntity.getActivities() == null ? 0 : studyCourseChildrenEntity.getActivities().size();
                            studyCourseChildrenEntity.setChildCount(childCount + childrenCount);

                            // 为专题节点绑定ViewHolder
                            DownLoadTreeNodeTopicHolder viewHolder = new DownLoadTreeNodeTopicHolder(StudyCourseDownloadActivity.this, videoTreeMap);
                            // Topic nodes use the topic id as node id, while activity nodes below
                            // use the course activity id, which is the key init looks up in
                            // mStudyCourseMap.
                            TreeNode topicNode = new TreeNode(studyCourseChildrenEntity).setViewHolder(viewHolder);
                            topicNode.setNodeId(studyCourseChildrenEntity.getId());
                            studyCourseChildrenEntity.setTreeNode(topicNode);
                            mRootTreeNode.addChild(topicNode);

                            // A do-nothing node click listener; topic selection goes through the
                            // holder's item listener below.
                            topicNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                                @Override
                                public void onClick(TreeNode node, Object value) {

                                }
                            });

                            // 解析专题数据
                            mStudyCourseDownloadPresenter.parseTopicData(studyCourseChildrenEntity, videoTreeMap);

                            // Flips the topic's checked flag and lets the presenter carry the new
                            // state through the subtree with selectNode.
                            viewHolder.setOnItemClickListener(new DownLoadTreeNodeTopicHolder.OnClickListener() {
                                @Override
                                public void onItemClick(TreeNode treeNode) {
                                    try{
                                        // Any cast or presenter failure is printed and the click
                                        // is dropped.
                                        StudyCourseChildrenEntity mCurrentTopicNodeEntity = (StudyCourseChildrenEntity) treeNode.getValue();
                                        mCurrentTopicNodeEntity.setChecked(!mCurrentTopicNodeEntity.isChecked());
                                        mStudyCourseDownloadPresenter.selectNode(treeNode, mCurrentTopicNodeEntity.isChecked(), false);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    // Activities sitting directly under the course become level-1 siblings of the
                    // topics, with the course version id as parent id.
                    List<StudyCourseActivitiesEntity> studyCourseActivitiesEntityList = studyCourseEntity.getActivities();
                    if(studyCourseActivitiesEntityList != null && studyCourseActivitiesEntityList.size() > 0){
                        for(StudyCourseActivitiesEntity studyCourseActivitiesEntity : studyCourseActivitiesEntityList){
                            studyCourseActivitiesEntity.setLevel(1);
                            studyCourseActivitiesEntity.setTrainCourseId(mTrainCourseId);
                            studyCourseActivitiesEntity.setCourseVersionId(mCourseVersionId);
                            studyCourseActivitiesEntity.setParentId(studyCourseEntity.getCourseVersionId());
                            // 为活动节点绑定ViewHolder
                            DownLoadTreeNodeActivityHolder viewHolder2 = new DownLoadTreeNodeActivityHolder(StudyCourseDownloadActivity.this, videoTreeMap);
                            TreeNode treeNode = new TreeNode(studyCourseActivitiesEntity).setViewHolder(viewHolder2);
                            treeNode.setNodeId(studyCourseActivitiesEntity.getCourseActivityId());
                            // Marker 2 means the node sits directly under the root; onClick uses
                            // it to skip updating a parent.
                            treeNode.setIsVirtual(2);
                            studyCourseActivitiesEntity.setTreeNode(treeNode);
                            mRootTreeNode.addChild(treeNode);

                            // The activity's node clicks go to this activity's onClick(TreeNode,
                            // Object).
                            treeNode.setClickListener(StudyCourseDownloadActivity.this);
                        }
                    }

                    // The view tree has to be created and attached on the UI thread.
                    StudyCourseDownloadActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initDownLoadView(mRootTreeNode);
                        }
                    });
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Failure only dismisses the loading dialog; no message is shown and the tree stays empty.
     */
    @Override
    public void initFail() {
        // 取消dialog
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @OnClick({R.id.iv_header_left, R.id.iv_course_download})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_course_download:
                // Only a mobile connection without Wi-Fi goes through the setting check; on Wi-Fi,
                // or when neither check passes, the download starts straight away.
                if(!NetWorkUtils.checkWifiNetWork(StudyCourseDownloadActivity.this)
                        && NetWorkUtils.checkMobileNetWork(StudyCourseDownloadActivity.this)){
                    // Caching on mobile data is off unless the user has turned this preference on.
                    boolean video_cache = mPreference.getBoolean("setting.cache.key.non-wifi", false);
                    if(!video_cache){
                        confirmCache();
                    }else{
                        beginDownload();
                    }
                }else{
                    beginDownload();
                }
                break;
        }
    }

    /**
     * 弹出设置提示框
     * */
    private void confirmCache(){
        // The message says caching pauses on the carrier network and points to Settings; the two
        // buttons read as go to settings and cancel.
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, "运营商网络下已暂停，如任需缓存可以到【设置】里开启", "去设置", "取消");
        dialog.setConfirmButtonTextColor(R.color.royalblue);
        dialog.setCancelButtonTextColor(R.color.gray);
        // Confirm opens the cache settings screen by intent action and closes the dialog; cancel
        // only closes it. Neither one starts a download.
        dialog.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_SETTING_CACHE);
                startActivity(intent);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Records one checked node in the download selection and climbs toward the root. A node below
     * level 1 adds its entity to the list stored in mStudyCourseMap under its own node id. It then
     * adds the entity to the parent topic's selected activities or children (the first one's list
     * becomes that selection), and recurses on the parent. A level-1 node ends the climb and merges
     * its list into mStudyCourseDownloadEntity without adding duplicates. mStudyCourseMap and mStudyCourseDownloadEntity must already have
     * been created, which beginDownload does before calling this.
     */
    private void init(TreeNode treeNode) {
        // 一级节点
        if (treeNode.getParent() != null && treeNode.getLevel() == 1) {
            // 当前节点是专题
            if (treeNode.getViewHolder() instanceof DownLoadTreeNodeTopicHolder) {
                // For a level-1 topic the list starts with the topic itself. Example: checked
                // activities A and B under expanded level-1 topic T. init(A) stores [A] under A's
                // id, sets T's selected activities to [A] and climbs to T, which stores [T] and
                // becomes the download's selectChildren. init(B) adds B to T's activities, and at
                // T the existing [T] is rescanned with nothing new added.
                List<StudyCourseChildrenEntity> list = new ArrayList<>();
                // A collapsed topic takes all of its activities, nested topics included, through
                // first, replacing what the climb added before.
                if(!treeNode.isExpanded()){
                    // 未展开：选中其下全部活动
                    first(treeNode);
                    list.add((StudyCourseChildrenEntity) treeNode.getValue());
                }else{
                    // The first visit under this topic's id records the topic as a new selection.
                    if (!mStudyCourseMap.containsKey(treeNode.getNodeId())) {
                        mStudyCourseMap.put(treeNode.getNodeId(),list);
                        list.add((StudyCourseChildrenEntity) treeNode.getValue());
                    }else if (mStudyCourseMap.containsKey(treeNode.getNodeId())) {
                        // Later visits rescan the topic's direct children and add any checked
                        // activity or sub-topic that is not yet in each stored entity's selected
                        // lists.
                        list = (List<StudyCourseChildrenEntity>) mStudyCourseMap.get(treeNode.getNodeId());
                        // 遍历treeNode的子节点
                        for (StudyCourseChildrenEntity studyCourseChildrenEntity : list){
                            for (TreeNode treeNode1 : treeNode.getChildren()){
                                // 当前节点是活动
                                if(treeNode1.getViewHolder() instanceof DownLoadTreeNodeActivityHolder){
                                    if(((StudyCourseActivitiesEntity)treeNode1.getValue()).isChecked() &&
                                            !studyCourseChildrenEntity.getSelectActivities().contains((StudyCourseActivitiesEntity) treeNode1.getValue())){
                                        studyCourseChildrenEntity.getSelectActivities().add((StudyCourseActivitiesEntity) treeNode1.getValue());
                                    }
                                }
                                // 当前节点是专题
                                else{
                                    if(((StudyCourseChildrenEntity)treeNode1.getValue()).isChecked() &&
                                            !studyCourseChildrenEntity.getSelectChildren().contains((StudyCourseChildrenEntity) treeNode1.getValue())){
                                        studyCourseChildrenEntity.getSelectChildren().add((StudyCourseChildrenEntity) treeNode1.getValue());
                                    }
                                }
                            }
                        }
                    }
                }

                // 将下载列表添加至集合当中
                List<StudyCourseChildrenEntity> selectChildren = mStudyCourseDownloadEntity.getSelectChildren();
                // The first selection list becomes the download entity's own list; later lists are
                // merged into it without duplicates.
                if(selectChildren == null){
                    mStudyCourseDownloadEntity.setSelectChildren(list);
                }else if (list != null && !list.isEmpty()) {
                    for (StudyCourseChildrenEntity entity : list) {
                        if (!selectChildren.contains(entity)) {
                            selectChildren.add(entity);
                        }
                    }
                }
            }
            // 当前节点是活动
            else {
                // For an activity directly under the course the list is keyed by the parent's id,
                // which is the root's id, so every such activity ends up in one shared list.
                List<StudyCourseActivitiesEntity> list = null;
                // 获取或创建该节点对应的列表
                if (!mStudyCourseMap.containsKey(treeNode.getParent().getNodeId())) {
                    list = new ArrayList<>();
                    mStudyCourseMap.put(treeNode.getParent().getNodeId(),list);
                }else if (mStudyCourseMap.containsKey(treeNode.getParent().getNodeId())) {
                    list = (List<StudyCourseActivitiesEntity>) mStudyCourseMap.get(treeNode.getParent().getNodeId());
                }
                // No duplicate check here; an activity reached twice under the same key appears
                // twice in this list, while the merge below still skips entities already present.
                list.add((StudyCourseActivitiesEntity) treeNode.getValue());

                // 将下载列表添加至集合当中
                List<StudyCourseActivitiesEntity> selectActivities = mStudyCourseDownloadEntity.getSelectActivities();
                // If the download entity has no activities yet it takes this list itself, so later
                // additions to the list also show up there.
                if(selectActivities == null){
                    mStudyCourseDownloadEntity.setSelectActivities(list);
                }else if (list != null && !list.isEmpty()) {
                    for (StudyCourseActivitiesEntity entity : list) {
                        if (!selectActivities.contains(entity)) {
                            selectActivities.add(entity);
                        }
                    }
                }
            }
        } else {
            // 非一级节点：加入父节点的选中列表后向上递归
            // 当前节点是活动
            if (treeNode.getViewHolder() instanceof DownLoadTreeNodeActivityHolder) {
                StudyCourseActivitiesEntity studyCourseActivitiesEntity = (StudyCourseActivitiesEntity)treeNode.getValue();
                List<StudyCourseActivitiesEntity> list = null;
                // 获取或创建该节点对应的列表
                if (!mStudyCourseMap.containsKey(treeNode.getNodeId())) {
                    list = new ArrayList<>();
                    mStudyCourseMap.put(treeNode.getNodeId(),list);
                }else if (mStudyCourseMap.containsKey(treeNode.getNodeId())) {
                    list = (List<StudyCourseActivitiesEntity>) mStudyCourseMap.get(treeNode.getNodeId());
                }
                // Appended to the list kept under the activity's own node id before the parent
                // topic is updated.
                list.add(studyCourseActivitiesEntity);

                // 加入父专题的选中活动，同一专题下已选中的活动保留
                StudyCourseChildrenEntity studyCourseChildrenEntity = (StudyCourseChildrenEntity) treeNode.getParent().getValue();
                // A parent whose selection list is still null takes this node's list; an existing
                // selection only gains the entity if it is missing.
                if (studyCourseChildrenEntity.getSelectActivities() == null) {
                    studyCourseChildrenEntity.setSelectActivities(list);
                } else if (!studyCourseChildrenEntity.getSelectActivities().contains(studyCourseActivitiesEntity)) {
                    studyCourseChildrenEntity.getSelectActivities().add(studyCourseActivitiesEntity);
                }
            }
            // 当前节点是专题
            else if(treeNode.getViewHolder() instanceof DownLoadTreeNodeTopicHolder){
                StudyCourseChildrenEntity studyCourseChildrenEntity = (StudyCourseChildrenEntity)treeNode.getValue();
                List<StudyCourseChildrenEntity> list = null;
                // 获取或创建该节点对应的列表
                if (!mStudyCourseMap.containsKey(treeNode.getNodeId())) {
                    list = new ArrayList<>();
                    mStudyCourseMap.put(treeNode.getNodeId(),list);
                }else if (mStudyCourseMap.containsKey(treeNode.getNodeId())) {
                    list = (List<StudyCourseChildrenEntity>) mStudyCourseMap.get(treeNode.getNodeId());
                }
                // Topic entities are added to their list only once, unlike activities.
                if (!list.contains(studyCourseChildrenEntity)) {
                    list.add(studyCourseChildrenEntity);
                }

                // 加入父专题的选中子专题，已选中的其他子专题保留
                StudyCourseChildrenEntity dtn = (StudyCourseChildrenEntity) treeNode.getParent().getValue();
                // Same pattern for the parent topic's selected sub-topics: take this list when
                // none exists, otherwise add the topic if missing.
                if (dtn.getSelectChildren() == null) {
                    dtn.setSelectChildren(list);
                } else if (!dtn.getSelectChildren().contains(studyCourseChildrenEntity)) {
                    dtn.getSelectChildren().add(studyCourseChildrenEntity);
                }
            }
            // Climbs one level; the recursion stops when it reaches a level-1 node with a parent.
            init(treeNode.getParent());
        }
    }

    /**
     * Selects every activity of a collapsed topic, depth first: each sub-topic node is visited
     * before the topic's own activity list becomes its selection. A topic with no activities keeps
     * its current selection, and sub-topic nodes are only visited when the entity lists
     * sub-topics.
     */
    private void first(TreeNode node){
        StudyCourseChildrenEntity childrenEntity = (StudyCourseChildrenEntity) node.getValue();
        List<StudyCourseChildrenEntity> childrenEntityList = childrenEntity.getChildren();
        List<StudyCourseActivitiesEntity> activitiesEntityList = childrenEntity.getActivities();
        List<TreeNode> treeNodeList = node.getChildren();

        // Children are matched by holder type, so only topic nodes recurse and activity nodes are
        // left alone.
        if(childrenEntityList != null && !childrenEntityList.isEmpty()){
            for(TreeNode treeNode : treeNodeList){
                if(treeNode.getViewHolder() instanceof DownLoadTreeNodeTopicHolder){
                    first(treeNode);
                }
            }
        }
        if(activitiesEntityList != null && !activitiesEntityList.isEmpty()){
            ((StudyCourseChildrenEntity) node.getValue()).setSelectActivities(activitiesEntityList);
        }
    }
    /**
     * The tree view wraps the whole node tree; its first child is the container that receives the
     * fade-in.
     */
    private void initDownLoadView(TreeNode treeNode){
        mTreeView = new AndroidTreeView(this, treeNode);
        mTreeView.setDefaultAnimation(true);
        ViewGroup treeViewGroup = (ViewGroup)mTreeView.getView();
        ViewGroup treeCantainer = (ViewGroup) treeViewGroup.getChildAt(0);


        // Fades each row from fully transparent to opaque over 500 ms when the container is first
        // laid out.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
        alphaAnimation.setDuration(500);
        LayoutAnimationController controller = new LayoutAnimationController(alphaAnimation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

        //设置动画效果
        treeCantainer.setLayoutAnimation(new LayoutAnimationController(alphaAnimation));

        // The tree fills the download frame; it is added each time a load finishes, without
        // clearing the frame first.
        mFlDownload.addView(treeViewGroup,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }



    /**
     * Null until the first load has finished and initDownLoadView has run.
     */
    public AndroidTreeView getTreeView(){
        return mTreeView;
    }

    /**
     * Root of the current tree, or null before any course has loaded.
     */
    public TreeNode getRootTreeNode(){
        return mRootTreeNode;
    }


    /**
     * Handles clicks on activity nodes: flips the entity's checked flag and the holder's shown
     * state to match. The value is cast to an activity entity, so it has to be registered only on
     * activity nodes, as initData does.
     */
    @Override
    public void onClick(TreeNode node, Object value) {
        StudyCourseActivitiesEntity mCurrentActivityNodeEntity = (StudyCourseActivitiesEntity) value;
        mCurrentTreeNode = node;
        DownLoadTreeNodeActivityHolder currentTreeNode = (DownLoadTreeNodeActivityHolder) mCurrentTreeNode.getViewHolder();
        if (mCurrentActivityNodeEntity.isChecked()) {
            mCurrentActivityNodeEntity.setChecked(false);
            currentTreeNode.setDownLoadState(false);
        } else {
            mCurrentActivityNodeEntity.setChecked(true);
            currentTreeNode.setDownLoadState(true);
        }

        // Activities under a topic let the presenter update their parent; nodes directly under the
        // root have no topic to update.
        if(mCurrentTreeNode.getIsVirtual() != 2){
            // 处理父节点
            mStudyCourseDownloadPresenter.getParent(mCurrentTreeNode);
        }
    }

    /**
     * 递归收集已选中且未下载完成的活动
     * */
    private void checkDownload(TreeNode treeNode){
        // Depth-first walk of every descendant of the given node, whatever its holder type.
        List<TreeNode> treeNodes = treeNode.getChildren();
        for (TreeNode treeNode1 : treeNodes){
            if(treeNode1.getViewHolder() instanceof DownLoadTreeNodeActivityHolder){
                StudyCourseActivitiesEntity studyCourseActivitiesEntity = (StudyCourseActivitiesEntity)treeNode1.getValue();
                // Checked activities that have already finished downloading are left out, so only
                // outstanding ones are queued; unchecked ones never enter the map.
                if(studyCourseActivitiesEntity.isChecked() && studyCourseActivitiesEntity.getDownloadState() != DownloadStateEnum.Succeed.getValue()){
                    mCheckedDataMap.put(studyCourseActivitiesEntity.getCourseActivityId(), treeNode1);
                }
            }
            // Topic and activity nodes alike are searched if they have children.
            if(treeNode1.getChildren() != null && !treeNode1.getChildren().isEmpty()){
                checkDownload(treeNode1);
            }
        }
    }

    /**
     * 开始下载
     * */
    private void beginDownload(){
        // Pressing download before the course has loaded does nothing.
        if(mRootTreeNode == null){
            return;
        }
        AppContext.getInstance().executeThread(new Runnable() {
            @Override
            public void run() {
                // Fresh per run, so init starts from an empty node-id map and an empty download
                // entity.
                mStudyCourseMap = new HashMap<>();
                //将选取的活动封装成课程实体，以便下载调用
                mStudyCourseDownloadEntity = new StudyCourseEntity();
                mStudyCourseDownloadEntity.setTrainCourseId(mTrainCourseId);
                mStudyCourseDownloadEntity.setCourseVersionId(mCourseVersionId);
                mStudyCourseDownloadEntity.setCourseVersionName(mCourseVersionName);
                // 递归检查下载
                checkDownload(mRootTreeNode);
                // HashMap order is unspecified, so the order in which init visits the checked
                // nodes, and so the order of the selection lists, is not the tree order.
                if(mCheckedDataMap != null && !mCheckedDataMap.isEmpty()){
                    Iterator<String> iterator = mCheckedDataMap.keySet().iterator();
                    while(iterator.hasNext()){
                        String key = iterator.next();
                        TreeNode treeNode = mCheckedDataMap.get(key);
                        init(treeNode);
                    }
                }else{
                    // With nothing to download the worker stops quietly: no toast, and the screen
                    // stays open.
                    return;
                }

                // 将下载列表加入下载队列
                DownloadVideoManager.getInstance().addData(mStudyCourseDownloadEntity);

                // The toast and finish run on the UI thread once the entity has been handed to the
                // download manager.
                StudyCourseDownloadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disToast("下载开始，可在[缓存管理]中进行管理");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 显示带图标的提示
     * */
    private void disToast(String text){
        // Built on the application context and centred on screen; the message says the download
        // has started and can be managed under cache management.
        Toast toast = Toast.makeText(CSUApplication.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Casts the default toast view to a LinearLayout so the download icon can be inserted into
        // it.
        LinearLayout toastView = (LinearLayout)toast.getView();
        ImageView imageCodeProject = new ImageView(this);
        imageCodeProject.setImageResource(R.mipmap.manage_download);
        // Index 0 places the icon ahead of the message text. A text toast has no view of its own
        // on newer platforms, where it shows the text alone.
        if (toastView != null) {
            toastView.addView(imageCodeProject, 0);
        }
        toast.show();
    }
}
