/*
 * Maps CourseTopic objects to the COURSE_TOPIC table for greenDAO. Each column has a fixed ordinal
 * that is shared by three places: the Properties list, the bind position used when writing
 * (ordinal plus one), and the cursor index used when reading (offset plus ordinal). The key is a
 * nullable Long backed by an AUTOINCREMENT column, so a new entity is inserted without an id and
 * receives the generated row id afterwards.
 */
package net.ralrivel.project.corelib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.ralrivel.project.corelib.database.entity.CourseTopic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_TOPIC".
*/
public class CourseTopicDao extends AbstractDao<CourseTopic, Long> {

    public static final String TABLENAME = "COURSE_TOPIC";

    /**
     * Properties of entity CourseTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property TrainCourseId = new Property(2, String.class, "trainCourseId", false, "train_course_id");
        public final static Property CourseVersionId = new Property(3, String.class, "courseVersionId", false, "course_version_id");
        public final static Property TopicId = new Property(4, String.class, "topicId", false, "topic_id");
        public final static Property TopicName = new Property(5, String.class, "topicName", false, "topic_name");
        public final static Property ParentId = new Property(6, String.class, "parentId", false, "parent_id");
        public final static Property Level = new Property(7, int.class, "level", false, "level");
    }


    public CourseTopicDao(DaoConfig config) {
        super(config);
    }
    
    public CourseTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched, even if its columns differ
        // from this definition.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_TOPIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"train_course_id\" TEXT," + // 2: trainCourseId
                "\"course_version_id\" TEXT," + // 3: courseVersionId
                "\"topic_id\" TEXT," + // 4: topicId
                "\"topic_name\" TEXT," + // 5: topicName
                "\"parent_id\" TEXT," + // 6: parentId
                "\"level\" INTEGER NOT NULL);"); // 7: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseTopic entity) {
        // The statement is reused, and a null field is skipped below, so without this reset it
        // would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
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
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(5, topicId);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(6, topicName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
        // Always bound, since level is a primitive and its column is NOT NULL.
        stmt.bindLong(8, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseTopic entity) {
        // Same binding as the DatabaseStatement overload but for the framework statement type; a
        // column change must be made in both so writes agree whichever one is used.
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
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(5, topicId);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(6, topicName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
        stmt.bindLong(8, entity.getLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null, not 0, for a row whose key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseTopic readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 0, topicName comes
        // from column 5 and level from column 7.
        CourseTopic entity = new CourseTopic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trainCourseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseVersionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // topicId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // topicName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentId
            cursor.getInt(offset + 7) // level
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the current row, using the same offsets
     * as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, CourseTopic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrainCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseVersionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTopicId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTopicName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseTopic entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so later updates and deletes can
        // address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseTopic entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseTopic entity) {
        // True once an id has been set, either by insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
