/*
 * An Android service that keeps a LocalLoadVideoServer listening on port 8080 while the service
 * lives, and on Android O and above shows a minimum-importance foreground notification. Both
 * onCreate and each start command call the synchronized startServer, which does nothing while a
 * server is alive and otherwise tries a new one, so a failed bind is retried on the next
 * startService. onDestroy stops the server under the same lock.
 */
package net.ralrivel.project.csu.function.webserver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

import net.ralrivel.project.csu.R;

/**
 * 本地视频播放服务：在端口8080上运行LocalLoadVideoServer，供播放器读取缓存的视频（m3u8/ts）
 */
public class LocalLoadVideoService extends Service {

    private static final String TAG = "LocalLoadVideoService";

    public static final int PORT = 8080;

    private static final String CHANNEL_ID = "local_load_video";
    /**
     * The notification ID must be non-zero for startForeground.
     */
    private static final int NOTIFICATION_ID = 8080;

    private LocalLoadVideoServer mServer;

    @Override
    public void onCreate() {
        super.onCreate();
        // 在Android O及以上以startForegroundService启动，须尽快进入前台
        startForegroundCompat();
        startServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 上次端口被占用而未启动时再试一次
        startServer();
        // START_STICKY asks the system to recreate the service after killing it, and the recreated
        // service starts the server again in onCreate.
        return START_STICKY;
    }

    private synchronized void startServer() {
        // Skipping when a live server exists keeps a second start from trying to bind the same
        // port again.
        if (mServer != null && mServer.isAlive()) {
            return;
        }
        LocalLoadVideoServer server = new LocalLoadVideoServer(PORT);
        try {
            // The second argument runs the server's threads as daemons, and the socket read
            // timeout is the library's default.
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            // mServer is assigned only after start succeeds, so a failed start leaves it null and
            // the next call tries again.
            mServer = server;
            Log.i(TAG, "local video server started on port " + PORT);
        } catch (IOException e) {
            // 端口被占用等：不启动，服务保持运行，下次startService时重试
            mServer = null;
            Log.w(TAG, "local video server not started on port " + PORT + ": " + e);
        }
    }

    private void startForegroundCompat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            // The channel is created before the notification, because the Builder with a channel
            // ID needs that channel on O and above.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "本地视频播放",
                        NotificationManager.IMPORTANCE_MIN));
            }
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("本地视频播放服务运行中")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        } catch (RuntimeException e) {
            Log.w(TAG, "startForeground failed", e);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (mServer != null) {
                mServer.stop();
                mServer = null;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // true removes the notification together with the foreground state.
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start and stop.
        return null;
    }
}
