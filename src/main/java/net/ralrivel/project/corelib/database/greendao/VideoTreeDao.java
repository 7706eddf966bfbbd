/*
 * Maps VideoTree objects to the twenty-column VIDEO_TREE table for greenDAO. Each column's ordinal
 * is shared by Properties, createTable, both bindValues overloads (bind position is ordinal plus
 * one) and both readEntity overloads (cursor index is offset plus ordinal), so a column must be
 * added or moved in all of them together. The key is a nullable Long backed by AUTOINCREMENT and
 * is filled in after insert. Strings are TEXT that may be null; the ints, the longs and the
 * boolean live in NOT NULL INTEGER columns and are always written.
 */
package net.ralrivel.project.corelib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.ralrivel.project.corelib.database.entity.VideoTree;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_TREE".
*/
public class VideoTreeDao extends AbstractDao<VideoTree, Long> {

    public static final String TABLENAME = "VIDEO_TREE";

    /**
     * Properties of entity VideoTree.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property TrainCourseId = new Property(2, String.class, "trainCourseId", false, "train_course_id");
        public final static Property CourseVersionId = new Property(3, String.class, "courseVersionId", false, "course_version_id");
        public final static Property TargetId = new Property(4, String.class, "targetId", false, "target_id");
        public final static Property TargetType = new Property(5, int.class, "targetType", false, "target_type");
        public final static Property TargetName = new Property(6, String.class, "targetName", false, "target_name");
        public final static Property ParentId = new Property(7, String.class, "parentId", false, "parent_id");
        /**
         * Both download states are ints here, while STUDY_VIDEO_TS keeps downloadState as TEXT, so
         * the same name is compared differently in the two tables.
         */
        public final static Property DownloadState = new Property(8, int.class, "downloadState", false, "download_state");
        public final static Property M3u8DownloadState = new Property(9, int.class, "m3u8DownloadState", false, "m3u8_download_state");
        public final static Property M3u8DownloadPath = new Property(10, String.class, "m3u8DownloadPath", false, "m3u8_download_path");
        public final static Property M3u8HDDownloadPath = new Property(11, String.class, "m3u8HDDownloadPath", false, "m3u8_hd_download_path");
        public final static Property M3u8LocalPath = new Property(12, String.class, "m3u8LocalPath", false, "m3u8_local_path");
        public final static Property ChildCount = new Property(13, int.class, "childCount", false, "child_count");
        public final static Property ChildDownloadSuccessCount = new Property(14, int.class, "childDownloadSuccessCount", false, "child_download_success_count");
        /**
         * videoTotalSize and videoSize are separate long columns; nothing in this DAO ties one to
         * the other.
         */
        public final static Property VideoTotalSize = new Property(15, long.class, "videoTotalSize", false, "video_total_size");
        public final static Property VideoSize = new Property(16, long.class, "videoSize", false, "video_size");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property IsChecked = new Property(17, boolean.class, "isChecked", false, "is_checked");
        public final static Property ResourceId = new Property(18, String.class, "resourceId", false, "resource_id");
        public final static Property VideoTsCount = new Property(19, int.class, "videoTsCount", false, "video_ts_count");
    }


    public VideoTreeDao(DaoConfig config) {
        super(config);
    }
    
    public VideoTreeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists skips creation when the table already exists, and an existing table's
        // columns are not checked against this list.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_TREE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"train_course_id\" TEXT," + // 2: trainCourseId
                "\"course_version_id\" TEXT," + // 3: courseVersionId
                "\"target_id\" TEXT," + // 4: targetId
                "\"target_type\" INTEGER NOT NULL ," + // 5: targetType
                "\"target_name\" TEXT," + // 6: targetName
                "\"parent_id\" TEXT," + // 7: parentId
                "\"download_state\" INTEGER NOT NULL ," + // 8: downloadState
                "\"m3u8_download_state\" INTEGER NOT NULL ," + // 9: m3u8DownloadState
                "\"m3u8_download_path\" TEXT," + // 10: m3u8DownloadPath
                "\"m3u8_hd_download_path\" TEXT," + // 11: m3u8HDDownloadPath
                "\"m3u8_local_path\" TEXT," + // 12: m3u8LocalPath
                "\"child_count\" INTEGER NOT NULL ," + // 13: childCount
                "\"child_download_success_count\" INTEGER NOT NULL ," + // 14: childDownloadSuccessCount
                "\"video_total_size\" INTEGER NOT NULL ," + // 15: videoTotalSize
                "\"video_size\" INTEGER NOT NULL ," + // 16: videoSize
                "\"is_checked\" INTEGER NOT NULL ," + // 17: isChecked
                "\"resource_id\" TEXT," + // 18: resourceId
                "\"video_ts_count\" INTEGER NOT NULL);"); // 19: videoTsCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; DaoMaster's onUpgrade passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_TREE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoTree entity) {
        // Needed because the statement is reused: a null string field is skipped below, and
        // without the reset it would keep the last entity's binding instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving position 1 unbound for a new entity lets AUTOINCREMENT choose the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String trainCourseId = entity.getTrainCourseId();
        if (trainCourseId != null) {
            stmt.bindString(3, trainCourseId);
        }
 
        String courseVersionId = entity.getCourseVersionId();
        if (courseVersionId != null) {
            stmt.bindString(4, courseVersionId);
        }
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(5, targetId);
        }
        // targetType is bound every time because its column is NOT NULL and a primitive cannot be
        // null; left unbound, the insert would fail.
        stmt.bindLong(6, entity.getTargetType());
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(7, targetName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
        // Both state values are written as given; no range is enforced here.
        stmt.bindLong(9, entity.getDownloadState());
        stmt.bindLong(10, entity.getM3u8DownloadState());
 
        String m3u8DownloadPath = entity.getM3u8DownloadPath();
        if (m3u8DownloadPath != null) {
            stmt.bindString(11, m3u8DownloadPath);
        }
 
        // The HD and standard playlist paths are independent columns that may be null; either may
        // be bound while the other stays NULL.
        String m3u8HDDownloadPath = entity.getM3u8HDDownloadPath();
        if (m3u8HDDownloadPath != null) {
            stmt.bindString(12, m3u8HDDownloadPath);
        }
 
        String m3u8LocalPath = entity.getM3u8LocalPath();
        if (m3u8LocalPath != null) {
            stmt.bindString(13, m3u8LocalPath);
        }
        // Counts are written unchecked, so this code does not hold childDownloadSuccessCount to at
        // most childCount.
        stmt.bindLong(14, entity.getChildCount());
        stmt.bindLong(15, entity.getChildDownloadSuccessCount());
        // Sizes go through bindLong unchanged, so values above the int range, such as 3000000000,
        // are kept.
        stmt.bindLong(16, entity.getVideoTotalSize());
        stmt.bindLong(17, entity.getVideoSize());
        // true is stored as 1 and false as 0; for example a checked node writes 1 at position 18.
        stmt.bindLong(18, entity.getIsChecked() ? 1L: 0L);
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(19, resourceId);
        }
        // Last bind is position 20, for ordinal 19.
        stmt.bindLong(20, entity.getVideoTsCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoTree entity) {
        // Mirror of the DatabaseStatement overload for the framework statement type; a change to
        // one must be copied to the other so both write paths bind the same values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String trainCourseId = entity.getTrainCourseId();
        if (trainCourseId != null) {
            stmt.bindString(3, trainCourseId);
        }
 
        String courseVersionId = entity.getCourseVersionId();
        if (courseVersionId != null) {
            stmt.bindString(4, courseVersionId);
        }
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(5, targetId);
        }
        stmt.bindLong(6, entity.getTargetType());
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(7, targetName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
        stmt.bindLong(9, entity.getDownloadState());
        stmt.bindLong(10, entity.getM3u8DownloadState());
 
        String m3u8DownloadPath = entity.getM3u8DownloadPath();
        if (m3u8DownloadPath != null) {
            stmt.bindString(11, m3u8DownloadPath);
        }
 
        String m3u8HDDownloadPath = entity.getM3u8HDDownloadPath();
        if (m3u8HDDownloadPath != null) {
            stmt.bindString(12, m3u8HDDownloadPath);
        }
 
        String m3u8LocalPath = entity.getM3u8LocalPath();
        if (m3u8LocalPath != null) {
            stmt.bindString(13, m3u8LocalPath);
        }
        stmt.bindLong(14, entity.getChildCount());
        stmt.bindLong(15, entity.getChildDownloadSuccessCount());
        stmt.bindLong(16, entity.getVideoTotalSize());
        stmt.bindLong(17, entity.getVideoSize());
        stmt.bindLong(18, entity.getIsChecked() ? 1L: 0L);
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(19, resourceId);
        }
        stmt.bindLong(20, entity.getVideoTsCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null rather than 0 for a NULL key column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoTree readEntity(Cursor cursor, int offset) {
        // offset marks this entity's first column in the cursor; with offset 0, parentId comes
        // from column 7 and videoTsCount from column 19.
        VideoTree entity = new VideoTree( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trainCourseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseVersionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // targetId
            cursor.getInt(offset + 5), // targetType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentId
            cursor.getInt(offset + 8), // downloadState
            cursor.getInt(offset + 9), // m3u8DownloadState
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // m3u8DownloadPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // m3u8HDDownloadPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // m3u8LocalPath
            cursor.getInt(offset + 13), // childCount
            cursor.getInt(offset + 14), // childDownloadSuccessCount
            cursor.getLong(offset + 15), // videoTotalSize
            cursor.getLong(offset + 16), // videoSize
            cursor.getShort(offset + 17) != 0, // isChecked
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // resourceId
            cursor.getInt(offset + 19) // videoTsCount
        );
        return entity;
    }
     
    /**
     * Refills an existing VideoTree from the current row, using the same offsets and conversions
     * as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, VideoTree entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrainCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseVersionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Primitive columns are read without null checks, relying on their NOT NULL definitions.
        entity.setTargetType(cursor.getInt(offset + 5));
        entity.setTargetName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadState(cursor.getInt(offset + 8));
        entity.setM3u8DownloadState(cursor.getInt(offset + 9));
        entity.setM3u8DownloadPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setM3u8HDDownloadPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setM3u8LocalPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChildCount(cursor.getInt(offset + 13));
        entity.setChildDownloadSuccessCount(cursor.getInt(offset + 14));
        entity.setVideoTotalSize(cursor.getLong(offset + 15));
        entity.setVideoSize(cursor.getLong(offset + 16));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setIsChecked(cursor.getShort(offset + 17) != 0);
        entity.setResourceId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVideoTsCount(cursor.getInt(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoTree entity, long rowId) {
        // Stores the generated row id in the entity, so a later update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoTree entity) {
        // Null-safe; hasKey below expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoTree entity) {
        // False for an entity whose id has not been set, such as one not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
