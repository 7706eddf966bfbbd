/*
 * Provides static helpers over the greenDAO VideoTree table, whose rows form a per-user tree of
 * course, topic and video nodes that carry download state. Each call gets its DAO from
 * DbManager.getDaoSession(context) and keeps no state of its own. The CRUD and raw-query wrappers
 * pass straight through to greenDAO. queryCheckedNodeData starts at the row whose targetId equals
 * the course version id and recurses through topic rows, collecting downloaded videos and marking
 * a topic complete once enough of its children have been counted. findDownloadCourseCacheList
 * groups video rows under course names and adds segment sizes from VideoTsProxyDao; methods marked
 * synchronized lock the class, so they run one at a time but not against the unsynchronized ones.
 */
package net.ralrivel.project.corelib.database.db;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.database.greendao.VideoTreeDao;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.dictionary.TreeNodeTypeEnum;
import net.ralrivel.project.corelib.entity.CourseCacheEntity;

/**
 * @Description : VideoTree代理类
 */
public class VideoTreeProxyDao {
    /**
     * Always inserts a new row; save below updates instead when the entity already has a key.
     */
    public static void insert(Context context, VideoTree entity) {
        DbManager.getDaoSession(context).getVideoTreeDao().insert(entity);
    }

    public static void insert(Context context, List<VideoTree> list) {
        // Returns early so an empty or null list never opens a transaction; the save, update and
        // delete list overloads below have no such guard.
        if (null == list || list.isEmpty()) {
            return;
        }
        // insertInTx writes every row in one transaction, so a failing row leaves none of the
        // batch inserted.
        DbManager.getDaoSession(context).getVideoTreeDao().insertInTx(list);
    }

    public static void insert(Context context, VideoTree... entityArray) {
        // An empty varargs call, such as insert(context), returns here without touching the
        // database.
        if (null == entityArray || entityArray.length == 0) {
            return;
        }
        DbManager.getDaoSession(context).getVideoTreeDao().insertInTx(entityArray);
    }

    public static void save(Context context, VideoTree entity) {
        // greenDAO save inserts when the entity's key is null and updates the row with that key
        // otherwise.
        DbManager.getDaoSession(context).getVideoTreeDao().save(entity);
    }

    public static void save(Context context, List<VideoTree> list) {
        // All rows are inserted or updated inside one transaction.
        DbManager.getDaoSession(context).getVideoTreeDao().saveInTx(list);
    }

    public static void save(Context context, VideoTree... entityArray) {
        DbManager.getDaoSession(context).getVideoTreeDao().saveInTx(entityArray);
    }

    public static void delete(Context context, VideoTree entity) {
        // The row is located by the entity's primary key, not by comparing other columns.
        DbManager.getDaoSession(context).getVideoTreeDao().delete(entity);
    }

    public static void delete(Context context, List<VideoTree> list) {
        // Deletes all listed entities by key in one transaction.
        DbManager.getDaoSession(context).getVideoTreeDao().deleteInTx(list);
    }

    public static void delete(Context context, VideoTree... entityArray) {
        DbManager.getDaoSession(context).getVideoTreeDao().deleteInTx(entityArray);
    }

    public static void deleteByKey(Context context, long key) {
        // Deletes the single row whose primary key equals key; a missing key deletes nothing.
        DbManager.getDaoSession(context).getVideoTreeDao().deleteByKey(key);
    }

    public static void deleteByKey(Context context, List<Long> keyList) {
        // All keys are deleted inside one transaction.
        DbManager.getDaoSession(context).getVideoTreeDao().deleteByKeyInTx(keyList);
    }

    public static void deleteByKey(Context context, Long... keyArray) {
        DbManager.getDaoSession(context).getVideoTreeDao().deleteByKeyInTx(keyArray);
    }

    /**
     * 删除视频
     *
     * @param context
     * @param videoId
     * @throws Exception
     */
    public synchronized static void deleteByKeyVideo(Context context, String videoId) throws Exception {
        // Removes every row with this target id; nothing is removed when no row has it.
        List<VideoTree> entityList = queryRaw(context, " where " + VideoTreeDao.Properties.TargetId.columnName + " = ? ", videoId);
        // No matching row means nothing to delete and no transaction is started.
        if (null == entityList || entityList.isEmpty()) {
            return;
        }
        // The matched rows go in one transaction, so they are removed together or not at all.
        DbManager.getDaoSession(context).getVideoTreeDao().deleteInTx(entityList);
    }

    public static void deleteAll(Context context) {
        // Clears the whole table, for every user and course, not just one tree.
        DbManager.getDaoSession(context).getVideoTreeDao().deleteAll();
    }

    public static void update(Context context, VideoTree entity) {
        // Writes every column of the row with the entity's key; the entity must already have one.
        DbManager.getDaoSession(context).getVideoTreeDao().update(entity);
    }

    public static void update(Context context, List<VideoTree> list) {
        DbManager.getDaoSession(context).getVideoTreeDao().updateInTx(list);
    }

    public static void update(Context context, VideoTree... entityArray) {
        DbManager.getDaoSession(context).getVideoTreeDao().updateInTx(entityArray);
    }

    /**
     * 包装设置sql语句，可以是任意合法的SQL语句
     *
     * @param context
     * @param where
     * @param selectionArg
     * @return {@link VideoTree}
     */
    public static VideoTree unique(Context context, String where, Object... selectionArg) {
        // The where text is appended to the DAO's own SELECT, so it must begin with WHERE;
        // unique() returns null for no row and throws if more than one row matches.
        return (VideoTree) DbManager.getDaoSession(context).getVideoTreeDao().queryRawCreate(where, selectionArg).unique();
    }

    public static VideoTree unique(Context context, String where, Collection<Object> selectionArg) {
        // Same as above, with the bind values taken from a collection in iteration order.
        return (VideoTree) DbManager.getDaoSession(context).getVideoTreeDao().queryRawCreateListArgs(where, selectionArg).unique();
    }

    /**
     * 按用户、培训课程、课程版本和目标获取唯一数据
     *
     * @param context
     * @param userId
     * @param trainCourseId
     * @param courseVersionId
     * @param targetId
     * @return
     */
    public static VideoTree unique(Context context, String userId, String trainCourseId, String courseVersionId, String targetId) {
        // All four columns must match; null comes back when the target is not cached for this user
        // and course.
        return DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder().where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId), VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.TargetId.eq(targetId)).unique();
    }


    /**
     * 获取视频目标树结构
     *
     * @param context
     * @param courseVersionId 课程版本ID
     * @param targetType      目标类型
     * @return
     * @throws Exception
     */
    public synchronized static List<VideoTree> getVideoListForCourseVersionId(Context context, String courseVersionId, String targetType) throws Exception {
        // Only course version and target type are matched, so rows of every user on that version
        // come back.
        List<VideoTree> videoTreeList = DbManager.getDaoSession(context).getVideoTreeDao()
                .queryBuilder()
                .where(VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.TargetType.eq(targetType))
                .list();

        return videoTreeList;
    }

    public static List<VideoTree> queryRaw(Context context, String where, String... selectionArg) {
        // Each string in selectionArg binds to the next ? in the where text, in order.
        return DbManager.getDaoSession(context).getVideoTreeDao().queryRaw(where, selectionArg);
    }

    public static List<VideoTree> queryAll(Context context) {
        // Loads every row of the table into memory at once.
        return DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder().build().list();
    }

    public static List<VideoTree> queryAllLazy(Context context) {
        // listLazy reads entities from a cursor as they are accessed; the returned LazyList should
        // be closed once the caller is done with it.
        return DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder().build().listLazy();
    }

    /**
     * 分页
     *
     * @param pageSize 每页显示多少条
     * @param pageNo   当前第几页 0 代表 第一页 1 代表第二页 以此类推
     * @return 数据
     */
    public static List<VideoTree> queryByPage(int pageSize, int pageNo, Context context) {
        // The offset is pageSize * pageNo, so pageSize 20 and pageNo 2 skip 40 rows and return
        // rows 41 to 60.
        return DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder().offset(pageSize * pageNo).limit(pageSize).list();
    }

    /**
     * 判断是否有数据
     *
     * @param context
     * @param where
     * @param params
     * @return
     */
    public static boolean isExist(Context context, String where, String... params) {
        // Loads every matching row just to test whether any exists.
        List<VideoTree> entityList = DbManager.getDaoSession(context).getVideoTreeDao().queryRaw(where, params);
        return null != entityList && !entityList.isEmpty();
    }

    public static boolean isExist(Context context, String where, Object... selectionArg) {
        // Calls whose extra arguments are all Strings resolve to the String... overload above;
        // this one throws through unique() when more than one row matches.
        return DbManager.getDaoSession(context).getVideoTreeDao().queryRawCreate(where, selectionArg).unique() != null;
    }

    /**
     * 判断是否有该目标数据
     *
     * @param context
     * @param userId
     * @param trainCourseId
     * @param courseVersionId
     * @param targetId
     * @return
     */
    public static boolean isExist(Context context, String userId, String trainCourseId, String courseVersionId, String targetId) {
        // Same four-column match as the unique lookup, reduced to a yes or no answer.
        VideoTree entity = DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder().where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId), VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.TargetId.eq(targetId)).unique();
        return null != entity;
    }

    /**
     * 将处于给定下载状态的数据更新为下载失败状态
     *
     * @param context
     * @param targetType
     * @param downloadState
     * @param downloadFailState
     */
    public static void updateDownloading2Failed(Context context, int targetType, int downloadState, int downloadFailState) {
        // Matches target type and current state across all users, not one user's rows.
        List<VideoTree> videoTrees = DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder().
                where(VideoTreeDao.Properties.TargetType.eq(targetType), VideoTreeDao.Properties.DownloadState.eq(downloadState)).list();
        if (null == videoTrees || videoTrees.isEmpty())
            return;

        // Only the in-memory entities change here; nothing is stored until the update below.
        for (VideoTree tempEntity : videoTrees) {
            tempEntity.setDownloadState(downloadFailState);
        }


        // Persists the new state for every selected row in one transaction.
        update(context, videoTrees);
    }


    /**
     * 按照课程版本获取已经缓存的知识点或者视频
     *
     * @return 有效的视频集合
     */
    public synchronized static Map<String, VideoTree> queryCheckedNodeData(Context context, @NonNull String userId, @NonNull String trainCourseId, @NonNull String courseVersionId) {
        // Keyed by targetId, so a node reached twice ends up in the result once.
        Map<String, VideoTree> videoTreeMap = new HashMap<>();

        //课程版本目标数据
        VideoTree courseVideoTree = DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder().where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId), VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.TargetId.eq(courseVersionId)).unique();
        // The root of the tree is the row whose targetId equals the course version id; without it
        // the result is empty.
        if (null == courseVideoTree)
            return videoTreeMap;

        // parentId equals courseVersionId here, so the next query fetches the root's direct
        // children.
        String parentId = courseVideoTree.getTargetId();
        List<VideoTree> videoTreeList = DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder()
                .where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId), VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.ParentId.eq(parentId))
                .list();
        if (null == videoTreeList || videoTreeList.isEmpty())
            return videoTreeMap;

        // A video already in the map fails the first test and, not being a topic, is skipped.
        // Topics recurse with the root as their parent, so the root gets no count unless its own
        // type is Topic.
        for (VideoTree tempTree : videoTreeList) {
            if (tempTree.getTargetType() == TreeNodeTypeEnum.Video.getValue() && tempTree.getDownloadState() == DownloadStateEnum.Succeed.getValue() && (!videoTreeMap.containsKey(tempTree.getTargetId()))) {
                videoTreeMap.put(tempTree.getTargetId(), tempTree);
            } else if (tempTree.getTargetType() == TreeNodeTypeEnum.Topic.getValue()) {
                queryCheckedChildNodeData(context, userId, trainCourseId, courseVersionId, tempTree, courseVideoTree, videoTreeMap);
            }
        }
        return videoTreeMap;
    }

    /**
     * 按照课程版本获取已经缓存的知识点或者视频
     * (递归获取，结果放入videoTreeMap)
     */
    private synchronized static void queryCheckedChildNodeData(Context context, String userId, String trainCourseId, String courseVersionId, VideoTree currentVideoTree, VideoTree parentVideoTree, Map<String, VideoTree> videoTreeMap) {

        // Children are found by parentId equal to this node's targetId, limited to the same user,
        // course and version.
        List<VideoTree> videoChildNodeList = DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder()
                .where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId), VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.ParentId.eq(currentVideoTree.getTargetId()))
                .list();
        if (null == videoChildNodeList || videoChildNodeList.isEmpty())
            return;

        // A successful video adds one to this topic's childDownloadSuccessCount, and so does a
        // child topic that completes in its own recursive call.
        for (VideoTree ess : videoChildNodeList) {
            if (ess.getTargetType() == TreeNodeTypeEnum.Video.getValue() && ess.getDownloadState() == DownloadStateEnum.Succeed.getValue() && (!videoTreeMap.containsKey(ess.getTargetId()))) {
                videoTreeMap.put(ess.getTargetId(), ess);

                // The counter adds to whatever value the loaded entity already carried; this
                // change and the state change below stay in memory and are never written back
                // here.
                currentVideoTree.setChildDownloadSuccessCount(currentVideoTree.getChildDownloadSuccessCount() + 1);
            } else if (ess.getTargetType() == TreeNodeTypeEnum.Topic.getValue()) {

                queryCheckedChildNodeData(context, userId, trainCourseId, courseVersionId, ess, currentVideoTree, videoTreeMap);
            }
        }

        // A topic with childCount 3 that counts two downloaded videos and one completed subtopic
        // reaches 3 and is marked Succeed; childCount 0 never qualifies.
        if (currentVideoTree.getChildCount() > 0 && currentVideoTree.getChildCount() <= currentVideoTree.getChildDownloadSuccessCount()) {
            currentVideoTree.setDownloadState(DownloadStateEnum.Succeed.getValue());
            if (!videoTreeMap.containsKey(currentVideoTree.getTargetId())) {
                videoTreeMap.put(currentVideoTree.getTargetId(), currentVideoTree);
            }

            // Only a topic parent is credited, which lets the parent's own check above count this
            // completed subtree.
            if (parentVideoTree.getTargetType() == TreeNodeTypeEnum.Topic.getValue()) {
                parentVideoTree.setChildDownloadSuccessCount(parentVideoTree.getChildDownloadSuccessCount() + 1);
            }
        }
    }

    /**
     * 按照课程版本获取已经缓存的知识点或者视频
     *
     * @return 有效的视频集合
     */
    public synchronized static Map<String, VideoTree> queryCheckedVideoNodeData(Context context, @NonNull String userId, @NonNull
            String trainCourseId, @NonNull String courseVersionId) {

        // Keyed by targetId, so only the first row for each video is kept.
        Map<String, VideoTree> videoTreeMap = new HashMap<>();

        // Only video rows for this user, course and version are fetched; no tree walk is done.
        List<VideoTree> videoTreeList = DbManager.getDaoSession(context).getVideoTreeDao().queryBuilder()
                .where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId), VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.TargetType.eq(TreeNodeTypeEnum.Video.getValue()))
                .list();
        if (null == videoTreeList || videoTreeList.isEmpty())
            return videoTreeMap;

        for (VideoTree tempTree : videoTreeList) {
            // Only rows in the Succeed download state are kept; a later row with the same targetId
            // is dropped.
            if (tempTree.getTargetType() == TreeNodeTypeEnum.Video.getValue() && tempTree.getDownloadState() == DownloadStateEnum.Succeed.getValue() && (!videoTreeMap.containsKey(tempTree.getTargetId()))) {
                videoTreeMap.put(tempTree.getTargetId(), tempTree);
            }
        }
        return videoTreeMap;
    }

    /**
     * 获取课程版本书
     *
     * @param context
     * @return List<CourseCacheEntity>
     * @throws Exception
     */
    public synchronized static List<CourseCacheEntity> findDownloadCourseCacheList(Context context) throws Exception {

        // Selects course rows of every user; the type value is bound as a string argument.
        List<VideoTree> entityList = DbManager.getDaoSession(context).getVideoTreeDao().queryRaw(" where " + VideoTreeDao.Properties.TargetType.columnName + " = ? ", "" + TreeNodeTypeEnum.Course.getValue());
        List<CourseCacheEntity> cacheEntityList = getCourseCacheList(entityList, context);

        return cacheEntityList;
    }

    /**
     * 按课程分割要缓存的知识点（数据是平级的）
     *
     * @param subjectVersionEntityList
     * @return 课程
     */
    private synchronized static List<CourseCacheEntity> getCourseCacheList(List<VideoTree> subjectVersionEntityList, Context context) {
        // Groups by course name, so course rows that share a name produce a single entry.
        Map<String, List<VideoTree>> courseMap = new HashMap<>();
        List<CourseCacheEntity> courseCacheList = new ArrayList<>();
        for (VideoTree tempEntity : subjectVersionEntityList) {
            try {
                // Fetches video rows for this course row's train course and version, without a
                // user filter.
                List<VideoTree> ohterVideoTreeList = queryVideoByTargetType(context, TreeNodeTypeEnum.Video.getValue(), tempEntity.getTrainCourseId(), tempEntity.getCourseVersionId());
                if (null == ohterVideoTreeList || ohterVideoTreeList.isEmpty()) continue;

                for (VideoTree tempOther : ohterVideoTreeList) {
                    // Each video's size is the total of its segments as reported by
                    // VideoTsProxyDao for that targetId.
                    long size = VideoTsProxyDao.getTsTotalSizeByVideo(context, tempOther.getTargetId());
                    tempOther.setVideoSize(size);
                    // Clears the checked flag in memory only, so every returned video starts
                    // unchecked.
                    if (tempOther.getIsChecked()) {
                        tempOther.setIsChecked(false);
                    }
                }

                // The first course row with a given name wins; later ones with that name still run
                // the work above, but their lists are dropped.
                if (!courseMap.containsKey(tempEntity.getTargetName())) {
                    List<VideoTree> videoList = new ArrayList<>();
                    videoList.addAll(ohterVideoTreeList);

                    courseMap.put(tempEntity.getTargetName(), videoList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (courseMap.isEmpty())
            return courseCacheList;
        // HashMap iteration order is unspecified, so the order of courses in the result is not
        // fixed.
        Iterator<Map.Entry<String, List<VideoTree>>> iterator = courseMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<VideoTree>> entry = iterator.next();

            CourseCacheEntity course = new CourseCacheEntity();
            course.setCourseName(entry.getKey());
            course.setKnowledgeList(entry.getValue());
            courseCacheList.add(course);
        }

        return courseCacheList;
    }

    /**
     * 按目标类型获取课程版本下的节点
     *
     * @return VideoTree
     */
    public synchronized static List<VideoTree> queryVideoByTargetType(Context context, int targetType, String trainCourseId, String courseVersionId) {
        // The three where calls are combined with AND.
        return DbManager.getDaoSession(context).getVideoTreeDao()
                .queryBuilder()
                .where(VideoTreeDao.Properties.TargetType.eq(targetType))
                .where(VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId))
                .where(VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId))
                .list();
    }

    /**
     * 判断视频是否已下载完成（下载完成状态）
     *
     * @param context
     * @param userId          用户ID
     * @param trainCourseId   培训课程ID
     * @param courseVersionId 课程版本ID
     * @param targetId        目标ID
     * @return true已下载成功 false 未下载成功
     */
    public synchronized static boolean checkVideoDownloadSuccess(Context context, @NonNull String userId, @NonNull String trainCourseId, @NonNull String courseVersionId, @NonNull String targetId) {

        // The row must be a video in the Succeed state; any other state or type returns false at
        // once.
        VideoTree videoTree = DbManager.getDaoSession(context).getVideoTreeDao()
                .queryBuilder()
                .where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.TrainCourseId.eq(trainCourseId), VideoTreeDao.Properties.CourseVersionId.eq(courseVersionId), VideoTreeDao.Properties.TargetId.eq(targetId), VideoTreeDao.Properties.DownloadState.eq(DownloadStateEnum.Succeed.getValue()), VideoTreeDao.Properties.TargetType.eq(TreeNodeTypeEnum.Video.getValue()))
                .unique();

        if (null == videoTree) return false;

        // The row's state alone is not enough: its stored segment count must also match the stored
        // successful segments.
        int videoTsCount = videoTree.getVideoTsCount();
        int videoTsSuccessCount = VideoTsProxyDao.getVideoTsSuccessCountByVideo(context, userId, trainCourseId, courseVersionId, targetId);
        // With 10 segments and 10 successes the result is true; with 10 and 9, or with 0 and 0, it
        // is false.
        return (videoTsCount > 0 && videoTsSuccessCount > 0 && videoTsCount == videoTsSuccessCount) ? true : false;
    }

    /**
     * 修改下载状态
     *
     * @param context
     * @param userId
     */
    public synchronized static void updateDownloadState2Failed(Context context, String userId) {
        // Picks this user's rows of any node type that are still Waiting or Downloading.
        List<VideoTree> videoTreeList = DbManager.getDaoSession(context).getVideoTreeDao()
                .queryBuilder()
                .where(VideoTreeDao.Properties.UserId.eq(userId), VideoTreeDao.Properties.DownloadState.in(DownloadStateEnum.Waiting.getValue(), DownloadStateEnum.Downloading.getValue()))
                .list();
        if (null == videoTreeList || videoTreeList.isEmpty()) return;

        for (VideoTree tempData : videoTreeList) {
            tempData.setDownloadState(DownloadStateEnum.Failed.getValue());
        }

        // The Failed state is saved for all selected rows in one transaction.
        update(context, videoTreeList);
    }

}
