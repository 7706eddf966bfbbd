/*
 * Queues video downloads for the current user. Each add method hands a Runnable to
 * AppContext.executeThread. That Runnable writes or refreshes a VideoTree row in the Waiting state
 * through VideoTreeProxyDao, posts a bus event, then starts a DownloadVideoAsyncTask and records
 * it in videoAsyncTaskMapping under the node's target id. The StudyCourseEntity overload walks the
 * selected topic tree recursively, saving one Topic row per node and one Video row per activity.
 * removeTask and removeAllTask cancel unfinished tasks and drop them from the map, while
 * updateDownloadState2Failed marks the user's tree and ts rows as failed.
 */
package net.ralrivel.project.csu.function.studycourse.videodownload;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.db.VideoTsProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.dictionary.TreeNodeTypeEnum;
import net.ralrivel.project.corelib.entity.StudyCourseActivitiesEntity;
import net.ralrivel.project.corelib.entity.StudyCourseChildrenEntity;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;

public class DownloadVideoManager {
	
	private static DownloadVideoManager instance;
	
	/**
	 * Creates the shared instance on the first call; every later caller gets the same object and
	 * therefore the same task map.
	 */
	public static DownloadVideoManager getInstance() {
		if(instance == null) {
			instance = new DownloadVideoManager();
		}
		return instance;
	}
	
	//key:视频id, Value:DownloadVideoAsyncTask
	private Map<String, DownloadVideoAsyncTask>  videoAsyncTaskMapping = new HashMap<String, DownloadVideoAsyncTask>();
	
	/**
	 * Queues one video node. The caller returns at once, and a null argument still schedules a
	 * Runnable that simply exits.
	 */
	public void addData(final VideoTree videoTreeData) {

		AppContext.getInstance().executeThread(new Runnable() {
			
			@Override
			public void run() {
				if (videoTreeData == null) {
					return;
				}

				// The user id is overwritten with the current user before it is read back, so the
				// database lookup below is always scoped to whoever is logged in.
				videoTreeData.setUserId(UserManager.getInstance().getCurrentUserId());

				String userId = videoTreeData.getUserId();
				String trainCourseId = videoTreeData.getTrainCourseId();
				String courseVersionId = videoTreeData.getCourseVersionId();
				String targetId = videoTreeData.getTargetId();

				//避免重复下载
				if (!videoAsyncTaskMapping.containsKey(targetId)) {
					//下载状态设置成 等待状态
					videoTreeData.setDownloadState(DownloadStateEnum.Waiting.getValue());
					// When a row already exists, only its stored state is reset to Waiting; the
					// passed object's other fields are not written back. Either way the passed
					// object, not the stored row, is what the task downloads.
					if ( VideoTreeProxyDao.isExist(CSUApplication.getInstance(),userId, trainCourseId,courseVersionId,targetId)) {
						VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(),userId, trainCourseId,courseVersionId,targetId);
						if (videoTree != null) {
							videoTree.setDownloadState(DownloadStateEnum.Waiting.getValue());
							VideoTreeProxyDao.update(CSUApplication.getInstance(),videoTree);
						}
					}else {
						VideoTreeProxyDao.save(CSUApplication.getInstance(),videoTreeData);
					}
					
					//通知已有视频在下载
					downloadEvent();
					DownloadVideoAsyncTask downloadVideoAsyncTask = new DownloadVideoAsyncTask();
					downloadVideoAsyncTask.execute(videoTreeData);
					
					// The task is recorded under the same targetId that the duplicate check above
					// tests, so a second addData for a video whose task is still mapped does
					// nothing.
					videoAsyncTaskMapping.put(videoTreeData.getTargetId(), downloadVideoAsyncTask);
					
				}
			}
		});
	}
	
	/**
	 * Each item gets its own background Runnable through addData, which does the duplicate
	 * filtering, so items are not processed in a guaranteed order.
	 */
	public void addDataList(List<VideoTree> videoTreeList) {
		if (videoTreeList == null || videoTreeList.isEmpty()) {
			return;
		}
		
		//避免视频重复下载
		for (VideoTree itemVideoTree : videoTreeList) {
			addData(itemVideoTree);
		}
		
	}

	/**
	 * Queues a whole course selection: it writes a Course row, then walks the selected topics and
	 * activities beneath it.
	 */
	public void addData(final StudyCourseEntity treeNodeData) {

		AppContext.getInstance().executeThread(new Runnable() {
			
			@Override
			public void run() {
				if (treeNodeData == null) {
					return;
				}
		
				String userId = UserManager.getInstance().getCurrentUserId();
				String trainCourseId = treeNodeData.getTrainCourseId();
				String courseVersionId = treeNodeData.getCourseVersionId();
		
				//课程信息
				VideoTree courseVideoTree = new VideoTree();
				courseVideoTree.setUserId(userId);
				courseVideoTree.setTrainCourseId(trainCourseId);
				courseVideoTree.setCourseVersionId(courseVersionId);
				// The course node uses courseVersionId as its target id, so topics and videos
				// directly under it take courseVersionId as their parentId to link to this row.
				courseVideoTree.setTargetId(courseVersionId);
				courseVideoTree.setTargetName(treeNodeData.getCourseVersionName());
				courseVideoTree.setTargetType(TreeNodeTypeEnum.Course.getValue());
				courseVideoTree.setDownloadState(DownloadStateEnum.Waiting.getValue());
				
				if (VideoTreeProxyDao.isExist(CSUApplication.getInstance(), userId,trainCourseId,courseVersionId, courseVersionId)) {
					VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId,trainCourseId,courseVersionId, courseVersionId);
					if (videoTree != null) {
						videoTree.setDownloadState(DownloadStateEnum.Waiting.getValue());
						VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
					}
				} else {
					VideoTreeProxyDao.save(CSUApplication.getInstance(), courseVideoTree);
				}
		
				// 多层主题
				List<StudyCourseChildrenEntity> topicDataList = treeNodeData.getSelectChildren();
				// Top-level topics are stamped with course, version, parent and user ids before
				// saving, because saveOrUpdateTopicVideoTreeData reads its lookup keys from these
				// fields; addTopicVideo then recurses into the topic's children.
				if( topicDataList != null && !topicDataList.isEmpty()){
					for (StudyCourseChildrenEntity topicItem : topicDataList) {
						topicItem.setTrainCourseId(trainCourseId);// 课程id
						topicItem.setCourseVersionId(courseVersionId);// 课程版本id
						topicItem.setParentId(courseVersionId);// 父节点id
						topicItem.setUserId(userId);// 用户id

						saveOrUpdateTopicVideoTreeData(topicItem);
						addTopicVideo(topicItem);
					}
				}
		
				// 视频
				List<StudyCourseActivitiesEntity> videoDataList = treeNodeData.getSelectActivities();
				if( videoDataList != null && !videoDataList.isEmpty()){
					for (StudyCourseActivitiesEntity videoItem : videoDataList) {
						videoItem.setTrainCourseId(trainCourseId);// 课程id
						videoItem.setCourseVersionId(courseVersionId);// 课程版本id
						videoItem.setParentId(courseVersionId);// 父节点id
						videoItem.setUserId(userId);// 用户id
						
						//该视频没有在下载
						if (!videoAsyncTaskMapping.containsKey(videoItem.getCourseActivityId())) {
							VideoTree videoTree = saveOrUpdateVideoVideoTreeData(videoItem);					
							removeTask(videoTree.getTargetId());
							DownloadVideoAsyncTask downloadVideoAsyncTask = new DownloadVideoAsyncTask();
							downloadVideoAsyncTask.execute(videoTree);
							
							videoAsyncTaskMapping.put(videoTree.getTargetId(),downloadVideoAsyncTask);
						}
					}

				}
		
			}
		});	
	}

	/**
	 * Recurses through nested topics, and the recursion depth equals the tree depth. For course →
	 * topic A → topic B → video V, A's parentId is courseVersionId, B's parentId is A's id, and
	 * V's parentId is B's id.
	 */
	private void addTopicVideo(StudyCourseChildrenEntity topicData) {
		// 多层主题
		List<StudyCourseChildrenEntity> topicDataList = topicData.getSelectChildren();
		if( topicDataList != null && !topicDataList.isEmpty()){
			for (StudyCourseChildrenEntity topicItem : topicDataList) {
				topicItem.setTrainCourseId(topicData.getTrainCourseId());// 课程id
				topicItem.setCourseVersionId(topicData.getCourseVersionId());// 课程版本id
				topicItem.setParentId(topicData.getId());// 父节点id
				topicItem.setUserId(UserManager.getInstance().getCurrentUserId());// 用户id


				saveOrUpdateTopicVideoTreeData(topicItem);
				addTopicVideo(topicItem);
			}
		}

		// 视频
		List<StudyCourseActivitiesEntity> videoDataList = topicData.getSelectActivities();
		if( videoDataList != null && !videoDataList.isEmpty()){
			for (StudyCourseActivitiesEntity videoItem : videoDataList) {
				videoItem.setTrainCourseId(topicData.getTrainCourseId());// 课程id
				videoItem.setCourseVersionId(topicData.getCourseVersionId());// 课程版本id
				videoItem.setParentId(topicData.getId());// 父节点id
				videoItem.setUserId(UserManager.getInstance().getCurrentUserId());// 用户id
				
				// Videos already mapped to a task are skipped, so a video selected under two
				// topics starts only one download.
				if (!videoAsyncTaskMapping.containsKey(videoItem.getCourseActivityId())) {
					VideoTree videoTree = saveOrUpdateVideoVideoTreeData(videoItem);
					DownloadVideoAsyncTask downloadVideoAsyncTask = new DownloadVideoAsyncTask();
					downloadVideoAsyncTask.execute(videoTree);
					
					videoAsyncTaskMapping.put(videoTree.getTargetId(), downloadVideoAsyncTask);
				}
			}
		}

	}
	
	/**
	 * Builds a Topic node from the entity and inserts it only if no row exists with the same user,
	 * course, version and target id; otherwise only the stored row's state is reset to Waiting.
	 * Name and child count are not refreshed.
	 */
	private VideoTree saveOrUpdateTopicVideoTreeData(final StudyCourseChildrenEntity topicVideoTreeData) {
		if (topicVideoTreeData == null) {
			return null;
		}
		//必要字段，定位节点
		String userId = topicVideoTreeData.getUserId();
		String trainCourseId = topicVideoTreeData.getTrainCourseId();
		String courseVersionId =  topicVideoTreeData.getCourseVersionId();
		String targetId = topicVideoTreeData.getId();
		
		//构建对象
		final VideoTree topicVideoTree = new VideoTree();
		topicVideoTree.setUserId(userId);
		topicVideoTree.setTrainCourseId(trainCourseId);
		topicVideoTree.setCourseVersionId(courseVersionId);
		topicVideoTree.setTargetId(targetId);		
		topicVideoTree.setTargetName(topicVideoTreeData.getName());
		topicVideoTree.setTargetType(TreeNodeTypeEnum.Topic.getValue());
		topicVideoTree.setParentId(topicVideoTreeData.getParentId());
		topicVideoTree.setDownloadState(DownloadStateEnum.Waiting.getValue());
		topicVideoTree.setChildCount(topicVideoTreeData.getChildCount());
		
		//查询数据库
		if (VideoTreeProxyDao.isExist(CSUApplication.getInstance(), userId, trainCourseId, courseVersionId, targetId)) {
			VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId, courseVersionId, targetId);
			if (videoTree != null) {
				videoTree.setDownloadState(DownloadStateEnum.Waiting.getValue());
				VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
			}
		} else {
			VideoTreeProxyDao.save(CSUApplication.getInstance(), topicVideoTree);
		}
		
		//通知已有视频在下载
		downloadEvent();
		
		// Returns the newly built object even when an existing row was updated, so its fields
		// reflect the entity rather than the database.
		return topicVideoTree;
	}
	
	/**
	 * 接收用户选中的视频内容，进行处理
	 */
	private VideoTree saveOrUpdateVideoVideoTreeData(final StudyCourseActivitiesEntity activityData) {
		// Null input yields null. The target id is the course activity id, and the video URL is
		// stored as the m3u8 download path along with total size and resource id. These values
		// only reach the database when the row is new.
		if (activityData == null) {
			return null;
		}
		//必要字段，定位节点
		String userId = activityData.getUserId();
		String trainCourseId = activityData.getTrainCourseId();
		String courseVersionId =  activityData.getCourseVersionId();
		String targetId = activityData.getCourseActivityId();
		
		//构建对象
		final VideoTree activityVideoTree = new VideoTree();
		activityVideoTree.setUserId(userId);
		activityVideoTree.setTrainCourseId(trainCourseId);
		activityVideoTree.setCourseVersionId(courseVersionId);
		activityVideoTree.setTargetId(targetId);		
		activityVideoTree.setTargetName(activityData.getName());
		activityVideoTree.setTargetType(TreeNodeTypeEnum.Video.getValue());
		activityVideoTree.setParentId(activityData.getParentId());
		activityVideoTree.setDownloadState(DownloadStateEnum.Waiting.getValue());
		activityVideoTree.setM3u8DownloadPath(activityData.getVideoUrl());
		activityVideoTree.setVideoTotalSize(activityData.getSize());
		activityVideoTree.setResourceId(activityData.getResourceId());
		
		//查询数据库
		if (VideoTreeProxyDao.isExist(CSUApplication.getInstance(), userId, trainCourseId, courseVersionId, targetId)) {
			VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId, courseVersionId, targetId);
			if (videoTree != null) {
				videoTree.setDownloadState(DownloadStateEnum.Waiting.getValue());
				VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
			}
		} else {
			VideoTreeProxyDao.save(CSUApplication.getInstance(), activityVideoTree);
		}

		//通知已有视频在下载
		downloadEvent();
		
		return activityVideoTree;
	}
	
	/**
	 * Cancels the mapped task if it has not finished, interrupting it if it is running, and always
	 * removes the entry. A later add for the same id can then start a fresh task.
	 */
	public void removeTask(String videoId) {
		if (AeduStringUtil.isEmpty(videoId)) {
			return;
		}
		
		if (videoAsyncTaskMapping == null || videoAsyncTaskMapping.isEmpty()) {
			return;
		}

		//已有任务在下载
		if (videoAsyncTaskMapping.containsKey(videoId)) {

			DownloadVideoAsyncTask removeAsyncTask = videoAsyncTaskMapping.get(videoId);
			if (removeAsyncTask != null ) {
				if (removeAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
					removeAsyncTask.cancel(true);
				}
			}
	
			videoAsyncTaskMapping.remove(videoId);
			
		}
	}
	
	/**
	 * Cancels every unfinished task and empties the map.
	 */
	public void removeAllTask() {
		if (videoAsyncTaskMapping == null || videoAsyncTaskMapping.isEmpty()) {
			return;
		}
		
  
		// 已有任务在下载
		Iterator<String> iterator = videoAsyncTaskMapping.keySet().iterator();

		String key = null;
		while (iterator.hasNext()) {

			key = iterator.next();
			if (videoAsyncTaskMapping.containsKey(key)) {

				DownloadVideoAsyncTask removeAsyncTask = videoAsyncTaskMapping.get(key);
				if (removeAsyncTask != null) {
					if (removeAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
						removeAsyncTask.cancel(true);
					}
				}

				// Removing through the iterator keeps the iteration valid; the map.remove that
				// follows finds nothing left to remove.
				iterator.remove();
				videoAsyncTaskMapping.remove(key);
			}
		}
		
	}
	/**
	 * 通知有视频下载任务
	 */
	public void downloadEvent() {
		// Every call posts the same kind of event with arg1 set to 4; no video id or state travels
		// with it.
		EventBusController.BusEvent event = new EventBusController.BusEvent();
		event.arg1 = 4;
		EventBusController.post(event);		
	}
	
	/**
	 * Marks both the video tree rows and the ts rows of the current user as failed. Any exception
	 * is only printed, so callers get no failure signal.
	 */
	public void updateDownloadState2Failed(){
		try{
			//更新视频树的下载状态
			VideoTreeProxyDao.updateDownloadState2Failed(CSUApplication.getInstance(), UserManager.getInstance().getCurrentUserId());
			
			//更新ts的下载状态
			VideoTsProxyDao.updateDownloadState2Failed(CSUApplication.getInstance(), UserManager.getInstance().getCurrentUserId());
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
