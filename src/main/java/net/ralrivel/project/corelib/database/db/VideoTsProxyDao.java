/*
 * Static helpers that reach the VideoTs table through the greenDAO session returned by
 * DbManager.getDaoSession for the given context, fetching it again on each call and keeping no
 * state between calls. The single-entity, List and varargs overloads map to greenDAO's single-row
 * methods and its in-transaction batch methods, so a batch is written inside one transaction.
 * Lookups identify a segment by user, training-course, course-version and target ids plus the
 * segment name. The two state-reset methods read the matching rows, change downloadState in memory
 * and then write them back through the List overload of update.
 */
package net.ralrivel.project.corelib.database.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.corelib.database.entity.VideoTs;
import net.ralrivel.project.corelib.database.greendao.VideoTsDao;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;

/**
 * 视频片段的代理Dao
 */
public class VideoTsProxyDao {

    public static void insert (Context context, VideoTs entity) {
        DbManager.getDaoSession(context).getVideoTsDao().insert(entity);
    }

    /**
     * A null or empty list returns before any session is fetched, so no empty transaction is
     * opened; the List and varargs overloads of save, delete and update below have no such check.
     */
    public static void insert (Context context, List<VideoTs> entityList) {
        if (null == entityList || entityList.isEmpty()){
            return;
        }
        DbManager.getDaoSession(context).getVideoTsDao().insertInTx(entityList);
    }

    public static void insert (Context context, VideoTs... entities) {
        if (null == entities || entities.length == 0){
            return;
        }
        DbManager.getDaoSession(context).getVideoTsDao().insertInTx(entities);
    }

    /**
     * greenDAO save inserts when the entity's Long id is null and otherwise updates the row with
     * that id, so a freshly built VideoTs is inserted and one loaded from the table is
     * overwritten.
     */
    public static void save (Context context, VideoTs entity){
        DbManager.getDaoSession(context).getVideoTsDao().save(entity);
    }

    public static void save (Context context, List<VideoTs> entityList){
        DbManager.getDaoSession(context).getVideoTsDao().saveInTx(entityList);
    }

    public static void save (Context context, VideoTs... entities){
        DbManager.getDaoSession(context).getVideoTsDao().saveInTx(entities);
    }

    public static void delete (Context context, VideoTs entity) {
        DbManager.getDaoSession(context).getVideoTsDao().delete(entity);
    }

    public static void delete (Context context, List<VideoTs> entityList) {
        DbManager.getDaoSession(context).getVideoTsDao().deleteInTx(entityList);
    }

    public static void delete (Context context, VideoTs... entities) {
        DbManager.getDaoSession(context).getVideoTsDao().deleteInTx(entities);
    }

    /**
     * Removes the row whose autoincrement id equals key; an id with no row deletes nothing.
     */
    public static void deleteByKey(Context context, long key) {
        DbManager.getDaoSession(context).getVideoTsDao().deleteByKey(key);
    }

    public static void deleteByKey(Context context, List<Long> keyList) {
        DbManager.getDaoSession(context).getVideoTsDao().deleteByKeyInTx(keyList);
    }

    public static void deleteByKey(Context context, Long... keys) {
        DbManager.getDaoSession(context).getVideoTsDao().deleteByKeyInTx(keys);
    }

    /**
     * Clears the whole VIDEO_TS table for every user, course and target, not just one video.
     */
    public static void deleteAll(Context context) {
        DbManager.getDaoSession(context).getVideoTsDao().deleteAll();
    }

    /**
     * The row is matched by id, so the entity must carry the id it was inserted or loaded with.
     */
    public static void update(Context context, VideoTs entity) {
        DbManager.getDaoSession(context).getVideoTsDao().update(entity);
    }

    public static void update(Context context, List<VideoTs> entityList) {
        DbManager.getDaoSession(context).getVideoTsDao().updateInTx(entityList);
    }

    public static void update(Context context, VideoTs... entities) {
        DbManager.getDaoSession(context).getVideoTsDao().updateInTx(entities);
    }

    /**
     * 根据自定义 where 条件查询单条数据
     *
     * @param context 上下文
     * @param where where子句格式，形如：col1 = ? and col2 = ? and ...
     * @param selectionArg 查询参数
     * @return VideoTs 视频片段实体
     */
    public static VideoTs unique(Context context, String where, Object... selectionArg) {
        // The where text is appended to greenDAO's select on VIDEO_TS and each ? is bound in order
        // from selectionArg; unique() returns null when nothing matches and throws when more than
        // one row matches.
        return DbManager.getDaoSession(context).getVideoTsDao().queryRawCreate(where, selectionArg).unique();
    }

    /**
     * 根据自定义 where 条件查询单条数据
     *
     * @param context 上下文
     * @param where where子句格式，形如：col1 = ? and col2 = ? and ...
     * @param selectionArg  查询参数
     * @return VideoTs 视频片段实体
     */
    public static VideoTs unique(Context context, String where, Collection<Object> selectionArg) {
        // Same lookup as the varargs overload, with bind values taken from the collection in its
        // iteration order.
        return DbManager.getDaoSession(context).getVideoTsDao().queryRawCreateListArgs(where, selectionArg).unique();
    }

    /**
     * 根据条件查询单条数据
     *
     * @param context 上下文
     * @param userId 用户id
     * @param trainCourseId 培训班课程id
     * @param courseVersionId 课程版本ID
     * @param targetId 章节id、视频id
     * @param tsName 视频片段名称
     * @return VideoTs 视频片段实体
     */
    public static VideoTs unique(Context context, String userId, String trainCourseId, String courseVersionId,
                                 String targetId, String tsName) {
        // The five conditions in one where call are ANDed, so a second row with the same user,
        // course, version, target and name makes unique() throw instead of returning one of them.
        return DbManager.getDaoSession(context).getVideoTsDao().queryBuilder()
                .where(VideoTsDao.Properties.UserId.eq(userId),
                        VideoTsDao.Properties.TrainCourseId.eq(trainCourseId),
                        VideoTsDao.Properties.CourseVersionId.eq(courseVersionId),
                        VideoTsDao.Properties.TargetId.eq(targetId),
                        VideoTsDao.Properties.TsName.eq(tsName)
                ).unique();
    }

    /**
     * 根据条件查询某个视频的所有视频片段
     * @param context 上下文
     * @param trainCourseId 培训班课程id
     * @param courseVersionId 课程版本ID
     * @param targetId 章节id、视频id
     * @return 视频片段实体集合
     */
    public static List<VideoTs> uniqueVideoTs(Context context, String trainCourseId, String courseVersionId, String targetId) {
        // Successive where calls are ANDed, and no user condition is added, so segments stored for
        // every user of the same course, version and target are returned together.
        return DbManager.getDaoSession(context).getVideoTsDao().queryBuilder()
                .where(VideoTsDao.Properties.TrainCourseId.eq(trainCourseId))
                .where(VideoTsDao.Properties.CourseVersionId.eq(courseVersionId))
                .where(VideoTsDao.Properties.TargetId.eq(targetId))
                .list();
    }

    public static List<VideoTs> queryRaw(Context context, String where, String... selectionArg) {
        // Unlike unique, every matching entity is returned, and an empty list when none match.
        return DbManager.getDaoSession(context).getVideoTsDao().queryRaw(where, selectionArg);
    }

    /**
     * 查询所有数据
     *
     * @return 所有视频片段
     */
    public static List<VideoTs> queryAll(Context context){
        // Every row is loaded into memory at once; queryAllLazy is the alternative for large
        // tables.
        return DbManager.getDaoSession(context).getVideoTsDao().queryBuilder().build().list();
    }

    /**
     * 返回一个List视频片段实体信息。该方法使用延迟加载，数据量大的时候应使用此方法
     * @param context 上下文
     * @return VideoTs集合
     */
    public static List<VideoTs> queryAllLazy(Context context) {
        // listLazy builds entities from the cursor only when they are accessed, so the returned
        // LazyList keeps its cursor open until it is closed.
        return DbManager.getDaoSession(context).getVideoTsDao().queryBuilder().build().listLazy();
    }

    /**
     * 分页查询(注意:pageNo从0开始)
     *
     * @param pageSize 页大小
     * @param pageNo 页码
     * @return data
     */
    public static List<VideoTs> queryByPage(final int pageSize,final int pageNo, Context context) {
        // Example: pageSize 20 and pageNo 2 give offset 40 and limit 20, so rows 41 to 60 in
        // default order are returned; a page past the last row comes back empty.
        return DbManager.getDaoSession(context).getVideoTsDao().
                queryBuilder().offset(pageSize * pageNo).limit(pageSize).list();
    }

    /**
     * 对应查询条件是否存在视频片段
     *
     * @param context 上下文
     * @param where where子句格式，形如：col1 = ? and col2 = ? and ...
     * @param selectionArg 查询参数
     * @return boolean (true:存在，false:不存在)
     */
    public static boolean isExist(Context context, String where, String... selectionArg) {
        boolean flag = false;
        // Every matching row is built into an entity just to test whether the list is empty.
        List<VideoTs> entityList = DbManager.getDaoSession(context).getVideoTsDao().queryRaw(where, selectionArg);
        if (null != entityList && !entityList.isEmpty()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 对应查询条件是否存在视频片段
     *
     * @param context 上下文
     * @param where where子句格式，形如：col1 = ? and col2 = ? and ...
     * @param selectionArg 查询参数
     * @return boolean (true:存在，false:不存在)
     */
    public static boolean isExist(Context context, String where, Object... selectionArg) {
        // Binds Object values instead of Strings; when all arguments are Strings, Java overload
        // resolution picks the String varargs version above instead.
        return !DbManager.getDaoSession(context).getVideoTsDao().queryRawCreate(where, selectionArg).list().isEmpty();
    }

    /**
     * 对应查询条件是否存在视频片段信息
     * @param context 上下文
     * @param userId 用户id
     * @param trainCourseId 培训班课程id
     * @param courseVersionId 课程版本ID
     * @param targetId 章节id、视频id
     * @param tsName 视频片段名称
     * @return boolean (true:存在，false:不存在)
     */
    public static boolean isExist(Context context, String userId, String trainCourseId, String courseVersionId,
                                  String targetId, String tsName) {
        // unique() throws when more than one row carries these five values, so this check presumes
        // at most one match and reports a duplicate as an exception rather than true.
        VideoTs entity = DbManager.getDaoSession(context).getVideoTsDao().queryBuilder()
                .where(VideoTsDao.Properties.UserId.eq(userId),
                        VideoTsDao.Properties.TrainCourseId.eq(trainCourseId),
                        VideoTsDao.Properties.CourseVersionId.eq(courseVersionId),
                        VideoTsDao.Properties.TargetId.eq(targetId),
                        VideoTsDao.Properties.TsName.eq(tsName)
                ).unique();
        return (null != entity) ? true : false;
    }

    /**
     * 修改所有处于下载态的视频片段状态为失败
     * @param context 上下文
     * @param downloadingState 下载状态
     * @param downloadFailState 下载失败状态
     */
    public static void updateDownloading2Failed(Context context, int targetType, int downloadingState, int downloadFailState) {
        // Only downloadState is filtered, so segments of every user, course and target that are in
        // downloadingState are switched.
        List<VideoTs> videoTsList = DbManager.getDaoSession(context).getVideoTsDao().queryBuilder()
                .where(VideoTsDao.Properties.DownloadState.eq(downloadingState))
                .list();
        if(null == videoTsList || videoTsList.isEmpty()){
            return;
        }

        for (VideoTs videoTs : videoTsList) {
            videoTs.setDownloadState(downloadFailState);
        }
        // All changed rows are written back in one transaction through the List overload of
        // update.
        update(context, videoTsList);
    }

    public static long getTsTotalSizeByVideo(Context context, String videoId) {
        // Column names come from greenDAO's generated properties and only videoId is bound as a
        // parameter; rows of every user and course sharing this target id are summed. Example:
        // three segments of 1000, 2000 and 500 give 3500.
        String sql = "select sum(" + VideoTsDao.Properties.TsSize.columnName + ") as totalSize from VIDEO_TS where " + VideoTsDao.Properties.TargetId.columnName + " = ? ";
        Cursor cursor = DbManager.getDaoSession(context).getDatabase().rawQuery(sql, new String[]{videoId});
        long videoTotalSize = 0L;
        // An aggregate query returns one row even when no segment matches; the 0L default stays
        // only if the cursor has no row.
        if(cursor.moveToNext()) {
            videoTotalSize = cursor.getLong(0);
        }
        cursor.close();
        return videoTotalSize;
    }


    public static int getVideoTsSuccessCountByVideo(Context context, String userId, String trainCourseId, String courseVersionId, String videoId) {
        // Only segments whose state equals DownloadStateEnum.Succeed for this user, course,
        // version and video are loaded, and their count is the list size.
        List<VideoTs> tsDownloadSuccessList = DbManager.getDaoSession(context).getVideoTsDao().queryBuilder()
                .where(VideoTsDao.Properties.UserId.eq(userId),
                        VideoTsDao.Properties.TrainCourseId.eq(trainCourseId),
                        VideoTsDao.Properties.CourseVersionId.eq(courseVersionId),
                        VideoTsDao.Properties.TargetId.eq(videoId),
                        VideoTsDao.Properties.DownloadState.eq(DownloadStateEnum.Succeed.getValue())
                ).list();
        if (null == tsDownloadSuccessList) {
            return 0;
        }
        return tsDownloadSuccessList.size();
    }

    /**
     * Unlike updateDownloading2Failed, this is limited to one user and moves both Waiting and
     * Downloading rows to Failed, using the enum values instead of states supplied by the caller.
     */
    public static void updateDownloadState2Failed(Context context, String userId) {
        //等待态和下载中的状态置为失败
        List<VideoTs> videoTsList = DbManager.getDaoSession(context).getVideoTsDao().queryBuilder()
                .where(VideoTsDao.Properties.UserId.eq(userId),
                        VideoTsDao.Properties.DownloadState.in(DownloadStateEnum.Waiting.getValue(),DownloadStateEnum.Downloading.getValue()))
                .list();
        if(null == videoTsList || videoTsList.isEmpty()){
            return;
        }
        for (VideoTs videoTs : videoTsList) {
            videoTs.setDownloadState(DownloadStateEnum.Failed.getValue());
        }
        update(context, videoTsList);
    }
}
