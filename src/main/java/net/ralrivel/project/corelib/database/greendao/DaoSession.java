/*
 * Builds one database session that holds a DAO for each of four entity types. The constructor
 * takes a shared map of per-DAO configs and, for each entry, clones it and sets up an identity
 * scope of the requested type. It then builds the DAO over that copy and this session, and
 * registers the DAO under its entity class so the base session can route generic entity calls to
 * it. The getters return those same DAO instances, and clear() empties all four identity scopes
 * together.
 */
package net.ralrivel.project.corelib.database.greendao;

import java.util.Map;

import net.ralrivel.project.corelib.database.entity.CourseTopic;
import net.ralrivel.project.corelib.database.entity.StudyVideoTs;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.database.entity.VideoTs;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, kept so that clear() can reach each DAO's
     * identity scope.
     */
    private final DaoConfig courseTopicDaoConfig;
    private final DaoConfig studyVideoTsDaoConfig;
    private final DaoConfig videoTreeDaoConfig;
    private final DaoConfig videoTsDaoConfig;

    private final CourseTopicDao courseTopicDao;
    private final StudyVideoTsDao studyVideoTsDao;
    private final VideoTreeDao videoTreeDao;
    private final VideoTsDao videoTsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope on this session's copy rather than on the map's shared
        // entry. If the map has no entry for this DAO, get returns null and clone throws a
        // NullPointerException.
        courseTopicDaoConfig = daoConfigMap.get(CourseTopicDao.class).clone();
        courseTopicDaoConfig.initIdentityScope(type);

        studyVideoTsDaoConfig = daoConfigMap.get(StudyVideoTsDao.class).clone();
        studyVideoTsDaoConfig.initIdentityScope(type);

        videoTreeDaoConfig = daoConfigMap.get(VideoTreeDao.class).clone();
        videoTreeDaoConfig.initIdentityScope(type);

        videoTsDaoConfig = daoConfigMap.get(VideoTsDao.class).clone();
        videoTsDaoConfig.initIdentityScope(type);

        courseTopicDao = new CourseTopicDao(courseTopicDaoConfig, this);
        studyVideoTsDao = new StudyVideoTsDao(studyVideoTsDaoConfig, this);
        videoTreeDao = new VideoTreeDao(videoTreeDaoConfig, this);
        videoTsDao = new VideoTsDao(videoTsDaoConfig, this);

        registerDao(CourseTopic.class, courseTopicDao);
        registerDao(StudyVideoTs.class, studyVideoTsDao);
        registerDao(VideoTree.class, videoTreeDao);
        registerDao(VideoTs.class, videoTsDao);
    }
    
    /**
     * This drops only the cached entity instances held in the identity scopes; rows in the
     * database are untouched.
     */
    public void clear() {
        courseTopicDaoConfig.clearIdentityScope();
        studyVideoTsDaoConfig.clearIdentityScope();
        videoTreeDaoConfig.clearIdentityScope();
        videoTsDaoConfig.clearIdentityScope();
    }

    public CourseTopicDao getCourseTopicDao() {
        return courseTopicDao;
    }

    public StudyVideoTsDao getStudyVideoTsDao() {
        return studyVideoTsDao;
    }

    public VideoTreeDao getVideoTreeDao() {
        return videoTreeDao;
    }

    public VideoTsDao getVideoTsDao() {
        return videoTsDao;
    }

}
