/*
 * Runs an embedded NanoHTTPD server that on-device video playback queries for local playlists and
 * segments. Each request is routed by which marker path its decoded URI contains. The m3u8 and ts
 * routes stream a file after checking that it lies inside the video directory. The play route
 * replies with a playlist location as text, preferring an offline download recorded in the
 * database and otherwise using the given videoPath. The key route only logs its parameters. A
 * request that matches no route, or whose route fails, ends at the final reply, whose body is
 * m3u8Path and stays null unless the play route set it.
 */
package net.ralrivel.project.csu.function.webserver;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.FilePathManager;
import net.ralrivel.project.csu.function.utils.M3u8Util;

/**
 * 本地视频播放服务
 */
public class LocalLoadVideoServer extends NanoHTTPD {

    public static String KEY_REQUEST = "/key";
    public static String PLAY_REQUEST = "/play";

    public static String LOCAL_PLAY_M3U8_REQUEST = "/local_play_m3u8";
    public static String LOCAL_PLAY_TS_REQUEST = "/local_play_ts";

    public LocalLoadVideoServer(int port) {
        super(port);
    }

    public LocalLoadVideoServer(String hostname, int port) {
        super(hostname, port);
    }

    @Override
    public Response serve(IHTTPSession session) {

        String uri = session.getUri();
        String m3u8Path = null;
        // Decoding turns escapes such as %2F back into characters before the contains() checks
        // run; UTF-8 is always supported, so the catch is not expected to run.
        try {
            // 对URL进行解码
            uri = URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Routes are tested by substring, not equality, and in this order; the key route does not
        // return, so its request falls through to the final reply.
        if (uri.contains(KEY_REQUEST)) {
            Map<String, String> paramMap = session.getParms();
            String networkType = paramMap.get("networkType");
            String resourceId = paramMap.get("resourceId");

            System.out.println("==============httpRequestReceived-key====================" + networkType);
            System.out.println("==============httpRequestReceived-key====================" + resourceId);

        }

        if(uri.contains(LOCAL_PLAY_M3U8_REQUEST)) {
            try {
                Map<String, String> paramMap = session.getParms();
                String localFilePath = paramMap.get("localPath");
                // The check runs on the requested path before M3u8Util maps it. A missing
                // localPath makes new File throw, and the catch below swallows that, so control
                // falls through to the later routes.
                if (!isInsideVideoDir(new File(localFilePath))) {
                    throw new FileNotFoundException(localFilePath);
                }
                File localFile = M3u8Util.getLocalM3u8File(localFilePath);
                FileInputStream fis = new FileInputStream(localFile);
                // The anonymous status reports the same code and text as OK, and the stream is
                // sent chunked, so its length need not be known up front.
                return newChunkedResponse(new Response.IStatus() {
                    @Override
                    public String getDescription() {
                        return Response.Status.OK.getDescription();
                    }

                    @Override
                    public int getRequestStatus() {
                        return Response.Status.OK.getRequestStatus();
                    }
                }, "audio/x-mpegurl", fis);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(uri.contains(LOCAL_PLAY_TS_REQUEST)) {
            try {
                Map<String, String> paramMap = session.getParms();
                String localFilePath = paramMap.get("localPath");
                // Segment files are served as they are, with no mapping, but the same directory
                // check applies.
                File localFile = new File(localFilePath);
                if (!isInsideVideoDir(localFile)) {
                    throw new FileNotFoundException(localFilePath);
                }
                FileInputStream fis = new FileInputStream(localFile);
                return newChunkedResponse(new Response.IStatus() {
                    @Override
                    public String getDescription() {
                        return Response.Status.OK.getDescription();
                    }

                    @Override
                    public int getRequestStatus() {
                        return Response.Status.OK.getRequestStatus();
                    }
                }, "audio/x-mpegurl", fis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (uri.contains(PLAY_REQUEST)) {
            Map<String, String> paramMap = session.getParms();

            String userId           = paramMap.get("userId");
            String trainCourseId    = paramMap.get("trainCourseId");
            String courseVersionId  = paramMap.get("courseVersionId");
            String courseActivityId = paramMap.get("courseActivityId");

            String resourceId = paramMap.get("resourceId");

            // 获取到M3U8文件的地址
            String videoPath = paramMap.get("videoPath");
            String videoName = paramMap.get("videoName");
            // The four ids together select the offline video record; only a record marked as
            // downloaded with a non-empty local playlist path is used, and every other case falls
            // back to getM3u8Path(videoPath).
            try {

                // 查询sqllite是否存在该离线视频
                if (VideoTreeProxyDao.checkVideoDownloadSuccess(CSUApplication.getInstance(),
                        userId, trainCourseId, courseVersionId, courseActivityId)) {

                    VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(),
                            userId, trainCourseId, courseVersionId, courseActivityId);
                    if (videoTree != null && AeduStringUtil.isNotEmpty(videoTree.getM3u8LocalPath())) {

                        String videoUrl = videoTree.getM3u8LocalPath();
                        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                        // 去掉扩展名的文件名
                        String subPath = fileName.substring(0, fileName.lastIndexOf("."));
                        // The path is rebuilt under the current video directory from the stored
                        // file name; e.g. a stored path ending in "lesson1.m3u8" gives
                        // "<videoDir>/lesson1/lesson1.m3u8".
                        m3u8Path = FilePathManager.getInstance().getVideoFilePath() + "/" + subPath + "/" + fileName;

                        File file= new File(m3u8Path);
                        // If the rebuilt file is gone, the online path is used instead.
                        if (!file.exists()) {
                            m3u8Path = getM3u8Path(videoPath);
                        }
                    } else {
                        m3u8Path = getM3u8Path(videoPath);
                    }
                } else {
                    m3u8Path = getM3u8Path(videoPath);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The body is the path string itself, sent as text/html with status OK.
        return newFixedLengthResponse(new Response.IStatus() {
            @Override
            public String getDescription() {
                return Response.Status.OK.getDescription();
            }

            @Override
            public int getRequestStatus() {
                return Response.Status.OK.getRequestStatus();
            }
        }, "text/html", m3u8Path);
    }

    private static boolean isInsideVideoDir(File file) throws IOException {
        String base = new File(String.valueOf(FilePathManager.getInstance().getVideoFilePath())).getCanonicalPath();
        String target = file.getCanonicalPath();
        // Canonical paths resolve ".." and links first, and the trailing separator stops a sibling
        // such as "/data/videos2/a.ts" from passing for the base "/data/videos".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    private String getM3u8Path(String videoPath) {
        String m3u8Path = null;

        try {
            // A non-empty address that already ends in ".m3u8" is returned unchanged. Anything
            // else is fetched with HttpClientUtil.get and the returned text is used as the path;
            // any exception leaves null.
            if (AeduStringUtil.isNotEmpty(videoPath) && videoPath.endsWith(".m3u8")) {
                m3u8Path = videoPath;
            } else {

                m3u8Path = HttpClientUtil.get(videoPath);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return m3u8Path;
    }
}
