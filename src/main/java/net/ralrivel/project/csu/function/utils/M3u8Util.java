package net.ralrivel.project.csu.function.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.ralrivel.aedu.utils.AeduStringUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class M3u8Util {

    /**
     * Placed in Message.arg1 by the threaded getResponseFromUrl, so the receiving Handler can tell
     * this message apart from other messages it handles.
     */
    public static final int HTTP_VAR = 8947848;

    /**
     * 处理视频网络的m3u8播放地址
     */
    @SuppressWarnings("resource")
    public static ArrayList<String> m3u8ParserForHttpUrl(String m3u8Url) {

        // 网络资源路径
        ArrayList<String> tsList = new ArrayList<String>();
        // A null response means the request threw or the status was not 200. Either way the method
        // returns null, which differs from an empty list: an empty list means the playlist was
        // fetched but held no segment lines.
        HttpResponse httpResponse = getResponseFromUrl(m3u8Url);
        if (httpResponse != null) {

            try {
                InputStream in = httpResponse.getEntity().getContent();
                // Decodes with the platform default charset and reads until the end of the
                // response stream.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    // 不处理以#开头的标记
                    if (line.startsWith("#")) {
                        continue;
                    }
                    // 处理非标记但是内容为空的数据
                    if (line.length() <= 0) {
                        continue;
                    }
                    // A prefix of "http" also matches "https". Absolute lines are kept verbatim
                    // without the ".ts" check that relative lines must pass.
                    if (line.startsWith("http")) {
                        tsList.add(line);
                    } else {
                        String m3u8PostFixName = m3u8Url.substring(m3u8Url
                                .lastIndexOf("/") + 1);
                        if (line.contains(".ts")) {
                            String tsUrl = m3u8Url.replace(m3u8PostFixName,
                                    line);
                            tsList.add(tsUrl);
                        }
                    }
                }
                in.close();
            } catch (Exception e) {
                // Any failure while reading discards the segments gathered so far, and the caller
                // gets null just as for a failed request.
                e.printStackTrace();
                return null; // 外层逻辑处理
            }
        } else {
            return null;
        }
        return tsList;
    }

    /**
     * Reads the playlist from a local file but resolves relative segment names against
     * m3u8HttpUrl, so a saved playlist yields the remote segment addresses. Null is returned only
     * for an empty path or for a path that is missing or is a directory. Read errors are logged,
     * and the segments gathered up to that point are still returned.
     */
    public static ArrayList<String> m3u8ParserForHttpUrl(
            String m3u8LocalUrl, String m3u8HttpUrl) {
        ArrayList<String> tsHttpUrlList = new ArrayList<String>();
        if (StringUtils.isEmpty(m3u8LocalUrl)) {
            return null;
        }
        File file = new File(m3u8LocalUrl);

        if (file.isDirectory() || !file.exists()) {
            Log.d("M3u8Util", "The File doesn't not exist.");
            return null;
        }

        try {
            InputStream is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }

                // 跳过空行
                if (line.length() <= 0) {
                    continue;
                }
                if (line.startsWith("http")) {
                    tsHttpUrlList.add(line);
                } else {
                    String m3u8PostFixName = m3u8HttpUrl.substring(m3u8HttpUrl
                            .lastIndexOf("/") + 1);
                    if (line.contains(".ts")) {
                        String tsUrl = m3u8HttpUrl.replace(m3u8PostFixName,
                                line);
                        tsHttpUrlList.add(tsUrl);
                    }
                }
            }

            is.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tsHttpUrlList;
    }

    /**
     * 处理视频本地的m3u8播放地址
     */
    @SuppressWarnings("resource")
    private static ArrayList<String> m3u8ParserForLocalUrl(
            String m3u8LocalUrl, String localBasePath) {

        // Maps each segment line to a path under localBasePath. Relative names are appended as
        // they are, and absolute "http" lines keep only the text after their last '/'. Returns
        // null for an empty path or a missing file; I/O errors are logged and the partial list is
        // returned.
        ArrayList<String> tsLocalList = new ArrayList<String>();
        if (StringUtils.isEmpty(m3u8LocalUrl)) {
            return null;
        }
        File file = new File(m3u8LocalUrl);

        if (file.isDirectory() || !file.exists()) {
            Log.d("M3u8Util", "The File doesn't not exist.");
            return null;
        }

        try {
            InputStream is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            // Adds the separator when it is missing, so base "/sd/v" and line "a0.ts" give
            // "/sd/v/a0.ts".
            if (!localBasePath.endsWith("/")) {
                localBasePath = localBasePath + "/";
            }
            while ((line = br.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }

                // 跳过空行
                if (line.length() <= 0) {
                    continue;
                }
                if (line.startsWith("http")) {
                    String tsLocalUrl = localBasePath
                            + line.substring(line.lastIndexOf("/") + 1);
                    tsLocalList.add(tsLocalUrl);
                } else {
                    if (line.contains(".ts")) {
                        String tsLocalUrl = localBasePath + line;
                        tsLocalList.add(tsLocalUrl);
                    }
                }
            }
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tsLocalList;
    }

    /**
     * 线程请求网络数据
     */
    public static void getResponseFromUrl(final String url, final Handler handler) {

        // Runs the request on a new thread and sends exactly one Message to handler from the
        // finally block. arg1 holds HTTP_VAR and obj holds the response, or null on exception.
        // arg2 is set to 0 for status 200 and -1 for an exception; for any other status it is not
        // assigned, keeps its default of 0, and obj still holds the response.
        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpClient client;
                HttpGet get;

                Message m = new Message();
                m.arg1 = HTTP_VAR;

                HttpResponse response = null;
                try {
                    client = new DefaultHttpClient();
                    get = new HttpGet(url);
                    Log.v("URI : ", get.getURI().toString());
                    response = client.execute(get);

                    if (response.getStatusLine().getStatusCode() == 200) {
                        m.arg2 = 0; // 0为成功，外层逻辑处理
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    m.arg2 = -1; // -1为失败，外层逻辑处理

                } finally {
                    m.obj = response;
                    // sendMessage delivers to the handler's own looper, so the receiver runs on
                    // that thread and not on this worker thread.
                    handler.sendMessage(m);
                }

            }
        }).start();
    }

    /**
     * 请求网络数据，状态码为200时返回响应，否则返回null
     */
    public static HttpResponse getResponseFromUrl(final String url) {

        // Performs the request on the calling thread with a new DefaultHttpClient per call. An
        // exception and a non-200 status both give null, so the caller cannot tell them apart.
        HttpClient client;
        HttpGet get;

        try {
            client = new DefaultHttpClient();
            get = new HttpGet(url);
            Log.v("URI : ", get.getURI().toString());
            HttpResponse response = client.execute(get);

            if (response.getStatusLine().getStatusCode() == 200) {
                return response;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 检测下载地址对应文件是否完全下载
     */
    public static boolean checkLocalTsForM3u8(String m3u8LocalUrl) {
        // Returns true only when the playlist exists, lists at least one segment, and every listed
        // segment file exists in the playlist's directory. An empty segment list counts as
        // incomplete.
        File file = new File(m3u8LocalUrl);
        if (!file.exists()) {
            return false;
        }

        // The base is the path up to the last '/' without the slash, which the parser adds back. A
        // path with no '/' makes lastIndexOf return -1, and substring then throws.
        String localBasePath = m3u8LocalUrl.substring(0,
                m3u8LocalUrl.lastIndexOf("/"));
        ArrayList<String> localUrlList = m3u8ParserForLocalUrl(m3u8LocalUrl,
                localBasePath);
        if (localUrlList == null || localUrlList.isEmpty()) {
            return false;
        }

        for (String itemTsPath : localUrlList) {
            File tsFile = new File(itemTsPath);
            if (!tsFile.exists()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 替换m3u8资源中的ts路径问题
     */
    public static File getLocalM3u8File(String m3u8LocalUrl) {
        File resFile = new File(m3u8LocalUrl);
        if (!resFile.exists()) {
            return null;
        }

        InputStream is;
        BufferedReader br = null;
        FileOutputStream fos = null;

        File file = null;


        try {
            is = new FileInputStream(resFile);
            br = new BufferedReader(new InputStreamReader(is));

            // path keeps its trailing '/': "/sd/v/a.m3u8" gives "/sd/v/", and the output becomes
            // "/sd/v/local_a.m3u8", overwriting any earlier copy.
            String path = m3u8LocalUrl.substring(0, m3u8LocalUrl.lastIndexOf("/") + 1);
            String fileName = "local_" + resFile.getName();

            createSDDir(path);
            file = createSDFile(path + fileName);
            fos = new FileOutputStream(file);

            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("#")) {
                    fos.write(line.getBytes());
                    String newLine = System.getProperty("line.separator");
                    fos.write(newLine.getBytes());
                } else {
                    if (line.length() <= 0) {
                        continue;
                    } else {
                        String m3u8PostFixName = m3u8LocalUrl.substring(m3u8LocalUrl
                                .lastIndexOf("/") + 1);
                        if (line.contains(".ts")) {
                            String tsName = line.startsWith("http")
                                    ? line.substring(line.lastIndexOf("/") + 1) : line;
                            String tsUrl = m3u8LocalUrl.replace(
                                    m3u8PostFixName, tsName);
                            // ts改为经本机8080端口的服务读取
                            tsUrl = "http://127.0.0.1:8080/local_play_ts?localPath=" + tsUrl;
                            fos.write(tsUrl.getBytes());
                            String newLine = System.getProperty("line.separator");
                            fos.write(newLine.getBytes());
                        }
                    }
                }
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * 读取本地m3u8文件中的密钥URI和IV，拼接出带key参数的密钥地址
     */
    public static String getVideoKeyUrl(String m3u8LocalUrl, String key) {
        // Builds the key address from each line that contains both "URI" and "IV", such as a key
        // tag. The quoted URI value is unquoted and followed by "?key=" and key, then by "&iv="
        // and the IV value. Returns null if the file is missing and an empty string if no line
        // matches; several matching lines are appended one after another.
        File resFile = new File(m3u8LocalUrl);
        if (!resFile.exists()) {
            return null;
        }

        InputStream is;
        BufferedReader br = null;
        StringBuilder videoKeyUrl = new StringBuilder();
        try {
            is = new FileInputStream(resFile);
            br = new BufferedReader(new InputStreamReader(is));

            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("URI") && line.contains("IV")) {
                    if (line.length() > 0) {
                        // 形如 URI="...",IV=0x...
                        String[] strs = line.split(",");
                        if (strs == null || strs.length == 0) {
                            continue;
                        }
                        for (String str : strs) {
                            if (AeduStringUtil.isNotEmpty(str) && str.startsWith("URI")) {
                                // Exactly two parts are required, so a URI that itself contains
                                // '=', such as one with a query string, is skipped entirely.
                                String[] uriStrs = str.split("=");
                                if (uriStrs == null || uriStrs.length != 2) {
                                    continue;
                                }
                                String uri = uriStrs[1];
                                if (AeduStringUtil.isNotEmpty(uri)) {
                                    videoKeyUrl.append(uri.replaceAll("\"", ""));
                                    videoKeyUrl.append("?key=" + key); // 加入Key
                                }
                            } else if (AeduStringUtil.isNotEmpty(str) && str.startsWith("IV")) {
                                String[] ivStrs = str.split("=");
                                if (ivStrs != null && ivStrs.length == 2) {
                                    String iv = ivStrs[1];
                                    if (AeduStringUtil.isNotEmpty(iv)) {
                                        videoKeyUrl.append("&iv=" + iv);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoKeyUrl.toString();
    }

    /**
     * 在SD卡上创建文件
     */
    private static File createSDFile(String fileName) throws IOException {
        // The boolean from createNewFile is ignored. An existing file is left in place, and the
        // FileOutputStream opened afterwards truncates it.
        File file = new File(fileName);
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    private static File createSDDir(String dirName) {
        // The result of mkdirs is ignored. If the directory cannot be made, the later
        // createNewFile throws an IOException.
        File dir = new File(dirName);
        dir.mkdirs();
        return dir;
    }

}
