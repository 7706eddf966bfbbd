/*
 * Performs a blocking HTTP GET with 10-second connect and read timeouts and returns the body of a
 * 200 response as UTF-8 text. Optional parameters are URL-encoded in UTF-8 and added to the query
 * string.
 */
package net.ralrivel.project.csu.function.webserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 简单的 HTTP GET：参数 URL 编码后放在查询串里，返回响应体文本（UTF-8）
 */
public class HttpClientUtil {
    private static final int TIMEOUT = 10 * 1000;

    public static String get(String url) throws IOException {
        return get(url, null);
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        StringBuilder fullUrl = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            fullUrl.append(url.contains("?") ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    fullUrl.append('&');
                }
                first = false;
                fullUrl.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                // A null value still adds the key, with an empty value: "key=".
                if (entry.getValue() != null) {
                    fullUrl.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl.toString()).openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            int code = conn.getResponseCode();
            // Any code other than 200, including other 2xx codes, becomes an IOException; its
            // message shows the URL without the added parameters.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // The whole body is buffered in memory before it is decoded, so multi-byte UTF-8
                // characters are never split across reads.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toString("UTF-8");
            } finally {
                // The stream is closed and then the connection disconnected in finally blocks, so
                // both happen on success and on every exception.
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
