/*
 * Lazily opens the video cache database through DevOpenHelper and hands every caller the same
 * session. The session is rebuilt only when a different application context arrives.
 */
package net.ralrivel.project.corelib.database.db;

import android.content.Context;

import net.ralrivel.project.corelib.database.greendao.DaoMaster;
import net.ralrivel.project.corelib.database.greendao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 视频缓存数据库（greenDAO）的入口：整个应用共用一个会话。
 * 下载线程和界面线程都会读写同一批记录，所以不用实体缓存，每次查询都读数据库里的最新值。
 */
public class DbManager {
    public static final String DB_NAME = "csu_video_cache.db";

    private static DaoSession sDaoSession;
    private static Context sAppContext;

    /**
     * Synchronized so concurrent first calls cannot open two sessions; context must be non-null.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDaoSession == null || sAppContext != appContext) {
            // DevOpenHelper wipes and recreates all tables when SCHEMA_VERSION rises, so cached
            // rows do not survive a schema change.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
            sDaoSession = daoMaster.newSession(IdentityScopeType.None);
            sAppContext = appContext;
        }
        return sDaoSession;
    }
}
