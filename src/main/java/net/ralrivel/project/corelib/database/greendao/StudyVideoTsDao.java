/*
 * Maps StudyVideoTs objects to the STUDY_VIDEO_TS table for greenDAO. Unlike the other tables
 * shown, its key is a primitive long in a plain INTEGER PRIMARY KEY column without AUTOINCREMENT,
 * and the id is always bound on write, so the caller supplies the row id rather than the table
 * generating it. The other ten columns are TEXT that may be null: they are written only when
 * non-null and read back as null when NULL. Column ordinals in Properties equal bind positions
 * minus one and cursor offsets from the entity's first column.
 */
package net.ralrivel.project.corelib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.ralrivel.project.corelib.database.entity.StudyVideoTs;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STUDY_VIDEO_TS".
*/
public class StudyVideoTsDao extends AbstractDao<StudyVideoTs, Long> {

    public static final String TABLENAME = "STUDY_VIDEO_TS";

    /**
     * Properties of entity StudyVideoTs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primitive long marked as the primary key; there is no unset state, which is why hasKey
         * below cannot answer.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "resource_id");
        public final static Property CourseVersionId = new Property(3, String.class, "courseVersionId", false, "course_version_id");
        public final static Property VideoId = new Property(4, String.class, "videoId", false, "video_id");
        public final static Property TsName = new Property(5, String.class, "tsName", false, "ts_name");
        /**
         * tsSize and downloadState are stored as TEXT, so SQL comparisons and ORDER BY on them
         * follow string rules; for example "10" sorts before "9".
         */
        public final static Property TsSize = new Property(6, String.class, "tsSize", false, "ts_size");
        public final static Property DownloadState = new Property(7, String.class, "downloadState", false, "download_state");
        public final static Property TsLocalFullPath = new Property(8, String.class, "tsLocalFullPath", false, "ts_local_full_path");
        public final static Property TsFullPath = new Property(9, String.class, "tsFullPath", false, "ts_full_path");
        public final static Property CourseTopicId = new Property(10, String.class, "courseTopicId", false, "course_topic_id");
    }


    public StudyVideoTsDao(DaoConfig config) {
        super(config);
    }
    
    public StudyVideoTsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid itself, so a bound id becomes the
        // row id directly.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_VIDEO_TS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"resource_id\" TEXT," + // 2: resourceId
                "\"course_version_id\" TEXT," + // 3: courseVersionId
                "\"video_id\" TEXT," + // 4: videoId
                "\"ts_name\" TEXT," + // 5: tsName
                "\"ts_size\" TEXT," + // 6: tsSize
                "\"download_state\" TEXT," + // 7: downloadState
                "\"ts_local_full_path\" TEXT," + // 8: tsLocalFullPath
                "\"ts_full_path\" TEXT," + // 9: tsFullPath
                "\"course_topic_id\" TEXT);"); // 10: courseTopicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; DaoMaster's onUpgrade passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_VIDEO_TS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyVideoTs entity) {
        // The reset keeps a skipped null field from inheriting the previous entity's value; the
        // field becomes SQL NULL instead.
        stmt.clearBindings();
        // Bound unconditionally, so two entities carrying the same id collide on the primary key;
        // each entity needs its own id before insert.
        stmt.bindLong(1, entity.getId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String courseVersionId = entity.getCourseVersionId();
        if (courseVersionId != null) {
            stmt.bindString(4, courseVersionId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String tsName = entity.getTsName();
        if (tsName != null) {
            stmt.bindString(6, tsName);
        }
 
        String tsSize = entity.getTsSize();
        if (tsSize != null) {
            stmt.bindString(7, tsSize);
        }
 
        // For example, a downloadState of "1" is bound at position 8 because DownloadState has
        // ordinal 7.
        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(8, downloadState);
        }
 
        String tsLocalFullPath = entity.getTsLocalFullPath();
        if (tsLocalFullPath != null) {
            stmt.bindString(9, tsLocalFullPath);
        }
 
        String tsFullPath = entity.getTsFullPath();
        if (tsFullPath != null) {
            stmt.bindString(10, tsFullPath);
        }
 
        String courseTopicId = entity.getCourseTopicId();
        if (courseTopicId != null) {
            stmt.bindString(11, courseTopicId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyVideoTs entity) {
        // Framework-statement copy of the binding above; keep the two in step so a column change
        // writes the same values through either path.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String courseVersionId = entity.getCourseVersionId();
        if (courseVersionId != null) {
            stmt.bindString(4, courseVersionId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String tsName = entity.getTsName();
        if (tsName != null) {
            stmt.bindString(6, tsName);
        }
 
        String tsSize = entity.getTsSize();
        if (tsSize != null) {
            stmt.bindString(7, tsSize);
        }
 
        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(8, downloadState);
        }
 
        String tsLocalFullPath = entity.getTsLocalFullPath();
        if (tsLocalFullPath != null) {
            stmt.bindString(9, tsLocalFullPath);
        }
 
        String tsFullPath = entity.getTsFullPath();
        if (tsFullPath != null) {
            stmt.bindString(10, tsFullPath);
        }
 
        String courseTopicId = entity.getCourseTopicId();
        if (courseTopicId != null) {
            stmt.bindString(11, courseTopicId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because the key column is NOT NULL and every row has a value.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public StudyVideoTs readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 0, courseTopicId is read from
        // column 10.
        StudyVideoTs entity = new StudyVideoTs( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseVersionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tsName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tsSize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // downloadState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tsLocalFullPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tsFullPath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // courseTopicId
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance from the current row and overwrites every field, the key
     * included.
     */
    @Override
    public void readEntity(Cursor cursor, StudyVideoTs entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // String columns map SQL NULL back to Java null, not to an empty string.
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseVersionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTsSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownloadState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTsLocalFullPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTsFullPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourseTopicId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StudyVideoTs entity, long rowId) {
        // With an explicit key, the row id SQLite reports equals the id that was bound, so this
        // writes back the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StudyVideoTs entity) {
        // Gives null only for a null entity; any stored entity has a numeric id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudyVideoTs entity) {
        // A primitive key is always present, so the question is rejected outright, and any caller
        // asking whether an entity already has a key gets this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
