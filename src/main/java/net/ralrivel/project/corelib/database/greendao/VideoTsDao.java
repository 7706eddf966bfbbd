/*
 * Maps VideoTs entities to rows of the VIDEO_TS table for greenDAO, using a Long primary key.
 * Static helpers create and drop the table. The bindValues pair writes an entity into a statement,
 * while readKey and the readEntity pair turn a cursor row back into fields. Every part shares one
 * column order: Properties ordinals 0 to 8, the CREATE TABLE list, cursor offsets 0 to 8 and
 * statement indexes 1 to 9 all name the same columns, so adding or moving a column means changing
 * each of them together.
 */
package net.ralrivel.project.corelib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.ralrivel.project.corelib.database.entity.VideoTs;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_TS".
*/
public class VideoTsDao extends AbstractDao<VideoTs, Long> {

    public static final String TABLENAME = "VIDEO_TS";

    /**
     * Properties of entity VideoTs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position in the table and in a cursor row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property TrainCourseId = new Property(2, String.class, "trainCourseId", false, "train_course_id");
        public final static Property CourseVersionId = new Property(3, String.class, "courseVersionId", false, "course_version_id");
        public final static Property TargetId = new Property(4, String.class, "targetId", false, "target_id");
        public final static Property TsName = new Property(5, String.class, "tsName", false, "ts_name");
        /**
         * Declared as primitive int, so these two columns are NOT NULL and are always bound and
         * read without null checks.
         */
        public final static Property TsSize = new Property(6, int.class, "tsSize", false, "ts_size");
        public final static Property DownloadState = new Property(7, int.class, "downloadState", false, "download_state");
        public final static Property TsLocalPath = new Property(8, String.class, "tsLocalPath", false, "ts_local_path");
    }


    public VideoTsDao(DaoConfig config) {
        super(config);
    }
    
    public VideoTsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "VIDEO_TS" (...), so
        // the call does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite choose the key when an entity with a null id is
        // inserted, because bindValues leaves that parameter unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_TS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"train_course_id\" TEXT," + // 2: trainCourseId
                "\"course_version_id\" TEXT," + // 3: courseVersionId
                "\"target_id\" TEXT," + // 4: targetId
                "\"ts_name\" TEXT," + // 5: tsName
                "\"ts_size\" INTEGER NOT NULL ," + // 6: tsSize
                "\"download_state\" INTEGER NOT NULL ," + // 7: downloadState
                "\"ts_local_path\" TEXT);"); // 8: tsLocalPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "VIDEO_TS", which tolerates a
        // missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_TS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoTs entity) {
        // Clearing first matters because null fields below are skipped rather than bound; without
        // it, a reused statement would keep the previous entity's values in those slots instead of
        // NULL.
        stmt.clearBindings();
 
        // Statement indexes are 1-based, one more than the Property ordinal: id goes to 1 and
        // tsLocalPath to 9.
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
 
        String tsName = entity.getTsName();
        if (tsName != null) {
            stmt.bindString(6, tsName);
        }
        stmt.bindLong(7, entity.getTsSize());
        stmt.bindLong(8, entity.getDownloadState());
 
        String tsLocalPath = entity.getTsLocalPath();
        if (tsLocalPath != null) {
            stmt.bindString(9, tsLocalPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoTs entity) {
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
 
        String tsName = entity.getTsName();
        if (tsName != null) {
            stmt.bindString(6, tsName);
        }
        stmt.bindLong(7, entity.getTsSize());
        stmt.bindLong(8, entity.getDownloadState());
 
        String tsLocalPath = entity.getTsLocalPath();
        if (tsLocalPath != null) {
            stmt.bindString(9, tsLocalPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. The key is the first of
        // them, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoTs readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+8 in Property order. With offset 0, tsName comes
        // from column 5; with offset 3, when other columns come first, it comes from column 8.
        // Nullable columns are checked with isNull so that NULL becomes a Java null.
        VideoTs entity = new VideoTs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trainCourseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseVersionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // targetId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tsName
            cursor.getInt(offset + 6), // tsSize
            cursor.getInt(offset + 7), // downloadState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tsLocalPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoTs entity, int offset) {
        // Refreshes an existing instance in place, so it must read exactly the same offsets as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrainCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseVersionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTsSize(cursor.getInt(offset + 6));
        entity.setDownloadState(cursor.getInt(offset + 7));
        entity.setTsLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoTs entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert, so an entity inserted with a
        // null id ends up carrying its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoTs entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoTs entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null; false means the id
        // is still unset.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
