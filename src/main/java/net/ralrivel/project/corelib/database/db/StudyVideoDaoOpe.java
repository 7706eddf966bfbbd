package net.ralrivel.project.corelib.database.db;

import android.content.Context;

import java.util.List;

import net.ralrivel.project.corelib.database.entity.StudyVideoTs;
import net.ralrivel.project.corelib.database.greendao.StudyVideoTsDao;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;

import org.greenrobot.greendao.query.QueryBuilder;

public class StudyVideoDaoOpe {
    /**
     * 插入一条新数据
     *
     * @param context
     * @param studyVideo
     */
    public static void insertData(Context context, StudyVideoTs studyVideo) {
        DbManager.getDaoSession(context).getStudyVideoTsDao().insert(studyVideo);
    }



    /**
     * 批量插入数据
     *
     * @param context
     */
    public static void insertData(Context context, List<StudyVideoTs> studyVideo) {
        // A null or empty list is ignored, so no transaction is opened for nothing.
        if (studyVideo != null && studyVideo.size() > 0) {
            DbManager.getDaoSession(context).getStudyVideoTsDao().insertInTx(studyVideo);
        }
    }

    /**
     * 保存数据
     */
    public static void saveData(Context context, StudyVideoTs s1) {
        // save inserts when the entity has no key yet and updates it otherwise.
        DbManager.getDaoSession(context).getStudyVideoTsDao().save(s1);
    }

    /**
     * 删除一条记录
     */
    public static void deleteData(Context context, StudyVideoTs s1) {
        DbManager.getDaoSession(context).getStudyVideoTsDao().delete(s1);
    }

    /**
     * 根据Id删除一条记录
     */
    public static void deleteByKeyData(Context context, long id) {
        DbManager.getDaoSession(context).getStudyVideoTsDao().deleteByKey(id);
    }

    /**
     * 删除所有记录
     */
    public static void deleteAllData(Context context) {
        DbManager.getDaoSession(context).getStudyVideoTsDao().deleteAll();
    }

    /**
     * 更新
     */
    public static void updateData(Context context, StudyVideoTs s1) {
        DbManager.getDaoSession(context).getStudyVideoTsDao().update(s1);
    }
    /**
     * 更新
     */
    public static void updateDownloading2Failed(Context context, StudyVideoTs s1) {
         // The state is stored as the decimal text of the enum value, matching the string column.
         s1.setDownloadState(DownloadStateEnum.Failed.getValue()+"");
        DbManager.getDaoSession(context).getStudyVideoTsDao().update(s1);
    }

    /**
     * 查询记录是否存在
     */
    public static boolean isExist(Context context, StudyVideoTs studyVideos) {
        // Like the other raw queries, a WHERE clause on video_id is appended after the SELECT,
        // with the video id as its bind argument; the record counts as present when any
        // row comes back.
        List<StudyVideoTs> studyVideos1 = DbManager.getDaoSession(context).getStudyVideoTsDao().queryRaw("WHERE video_id = ?", studyVideos.getVideoId());
        return studyVideos1.size() > 0;
    }

    /**
     * 查询下载状态
     */
    public static String  getTsDownloadState(Context context, StudyVideoTs studyVideos){
        // The lookup is by the record's video id, and the stored download state of the first
        // matching row is returned; an empty match throws IndexOutOfBoundsException.
        List<StudyVideoTs> studyVideos1 = DbManager.getDaoSession(context).getStudyVideoTsDao().queryRaw("WHERE video_id = ?", studyVideos.getVideoId());
        return studyVideos1.get(0).getDownloadState();
    }

    /**
     * 查询所有记录
     *
     * @param context
     * @return
     */
    public static List<StudyVideoTs> queryAll(Context context) {
        QueryBuilder<StudyVideoTs> builder = DbManager.getDaoSession(context).getStudyVideoTsDao().queryBuilder();
        return builder.build().list();
    }

    /**
     * 分页查询  （pageSize：每页的记录数   pageNum：第几页）
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    public static List<StudyVideoTs> queryPaging(int pageNum, int pageSize, Context context) {

        // Pages start at zero: pageNum 2 with pageSize 10 skips 20 rows and returns rows 21 to 30.
        int startPosition = pageNum * pageSize;

        StudyVideoTsDao studentDao = DbManager.getDaoSession(context).getStudyVideoTsDao();
        List<StudyVideoTs> listMsg = studentDao.queryBuilder().offset(startPosition).limit(pageSize).list();

        return listMsg;

    }
}
