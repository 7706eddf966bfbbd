/*
 * Builds course and video listings from the local greenDAO database, with every method reaching
 * its table through the session that DbManager.getDaoSession returns for the given context.
 * findDownloadCourseCache drives the main path: it loads the tree nodes whose target type is
 * Course, then getCourseCacheList fetches each course's Video nodes by course version id and
 * groups them under the course's target name as CourseCacheEntity objects. The static methods are
 * synchronized on the class, while deleteAllVideo is synchronized on the instance, so the two
 * kinds use different locks.
 */
package net.ralrivel.project.corelib.database.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.database.entity.CourseTopic;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.database.greendao.CourseTopicDao;
import net.ralrivel.project.corelib.database.greendao.VideoTreeDao;
import net.ralrivel.project.corelib.dictionary.TreeNodeTypeEnum;
import net.ralrivel.project.corelib.entity.CourseCacheEntity;

/**
 * 课件数据库访问层
 *
 */
public class CourseTopicDaoOpe {




    /**
     * Locks this instance rather than the class, so it does not wait for the static methods.
     */
    public synchronized void deleteAllVideo(Context mContext) throws Exception {
        DbManager.getDaoSession(mContext).getCourseTopicDao().deleteAll();

    }

    /**
     * 获取课件列表
     */
    public static synchronized List<CourseTopic> getCourseList(Context mContext,String searchTxt) throws Exception {
        // A WHERE clause on the parent id column is handed to queryRaw as the text appended to the
        // SELECT, with searchTxt as its only bind argument.
        return DbManager.getDaoSession(mContext).getCourseTopicDao().queryRaw("WHERE T." + CourseTopicDao.Properties.ParentId.columnName + " = ?", searchTxt);
    }

    /**
     * 根据查询条件和查询范围获取视频列表
     */
    public static synchronized List<VideoTree> getVideoList(Context mContext, String where, String... selectionArg) throws Exception {
        // The where text is appended to greenDAO's SELECT, so callers must pass the whole clause,
        // for example "WHERE T.X = ?", with one selectionArg per placeholder.
        return DbManager.getDaoSession(mContext).getVideoTreeDao().queryRaw(where, selectionArg);
    }

    /**
     * 根据父节点获取视频列表
     */
    public static synchronized List<VideoTree> getVideoListForParentId(Context mContext, String parentId, String targetType) throws Exception {
        // Both conditions given to where are joined with AND, so a row must match the parent id
        // and the target type.
        return DbManager.getDaoSession(mContext).getVideoTreeDao().queryBuilder()
                .where(VideoTreeDao.Properties.ParentId.eq(parentId), VideoTreeDao.Properties.TargetType.eq(targetType))
                .list();
    }

    /**
     * 根据课程ID获取视频列表
     */
    public static synchronized List<VideoTree> getVideoListForCourseVersionId(Context mContext, String parentId, String targetType) throws Exception {
        // Despite its name, the parentId argument is matched against the course version id column.
        return DbManager.getDaoSession(mContext).getVideoTreeDao().queryBuilder()
                .where(VideoTreeDao.Properties.CourseVersionId.eq(parentId), VideoTreeDao.Properties.TargetType.eq(targetType))
                .list();
    }

    public static synchronized void deleteByKeyVideo(Context mContext, String parentId) throws Exception {

    }

    public static synchronized List<CourseCacheEntity> findDownloadCourseCache(Context mContext) throws Exception {
        // greenDAO queryRaw appends the first argument after the table's SELECT, so a WHERE clause
        // on the target type column is passed as that clause text, with the course type value as
        // the bind argument.
        List<VideoTree> courseList = DbManager.getDaoSession(mContext).getVideoTreeDao().queryRaw(
                "WHERE T." + VideoTreeDao.Properties.TargetType.columnName + " = ?",
                "" + TreeNodeTypeEnum.Course.getValue()
        );
        List<CourseCacheEntity> result = getCourseCacheList(courseList, mContext);
        return result;
    }

    /**
     * 根据课程节点获取视频
     *
     * @param courseList
     * @return
     */
    private static List<CourseCacheEntity> getCourseCacheList(List<VideoTree> courseList, Context mContext) {
        // Keyed by course target name; HashMap ordering means the order of the returned entities
        // is not defined.
        Map<String, List<VideoTree>> courseMapping = new HashMap<String, List<VideoTree>>();
        for (VideoTree videoTree : courseList) {
            try {
                // The video query runs for every course node, even when its name is already in the
                // map.
                List<VideoTree> videoList = getVideoListForCourseVersionId(mContext, videoTree.getCourseVersionId(), "" + TreeNodeTypeEnum.Video.getValue());
                // Only the first course node with a given name is kept. For example, nodes A(v1),
                // A(v2) and B(v3) give two entries: A holding v1's videos and B holding v3's.
                if (!courseMapping.containsKey(videoTree.getTargetName())) {
                    List<VideoTree> courseCacheList = new ArrayList<VideoTree>();
                    courseCacheList.addAll(videoList);
                    courseMapping.put(videoTree.getTargetName(), courseCacheList);
                }
            } catch (Exception e) {
                // A failed lookup only drops that course, and the loop continues with the rest.
                e.printStackTrace();
            }
        }
        List<CourseCacheEntity> result = new ArrayList<CourseCacheEntity>();
        Iterator<Map.Entry<String, List<VideoTree>>> mapIterator = courseMapping.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Map.Entry<String, List<VideoTree>> listEntry = mapIterator.next();
            CourseCacheEntity courseEntity = new CourseCacheEntity();
            courseEntity.setCourseName(listEntry.getKey());
            courseEntity.setKnowledgeList(listEntry.getValue());
            result.add(courseEntity);
        }
        // An empty course list yields an empty result, not null.
        return result;
    }

}
