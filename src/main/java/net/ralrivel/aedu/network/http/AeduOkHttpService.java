/*
 * Turns get, post and multipart upload calls into OkHttp requests against one base url, runs them
 * asynchronously and reports the text body or an error to the service callback. Each method
 * resolves the uri, passes the params through the interceptor and builds a query or body. It then
 * hands the request to enqueue, which adds the headers, enqueues the call and returns a cancel
 * handle. Services share one OkHttpClient unless a parameter asks for other timeouts. In that case
 * a derived client is built from the shared one.
 */
package net.ralrivel.aedu.network.http;

import net.ralrivel.aedu.network.http.convertor.AeduHttpStringConvertor;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp implementation of {@link IAeduHttpService}. All requests are enqueued; the callback runs
 * on OkHttp's dispatcher thread and is skipped once the call is cancelled.
 */
class AeduOkHttpService implements IAeduHttpService {
    /**
     * One connection pool and dispatcher for every service; each service only changes timeouts.
     */
    private static final OkHttpClient SHARED_CLIENT = new OkHttpClient();

    private final HttpUrl mBaseUrl;
    private final OkHttpClient mClient;
    private final AeduHttpStringConvertor mConvertor;
    private final IAeduHttpInterceptor mInterceptor;

    AeduOkHttpService(String baseUrl, AeduHttpServiceParameter parameter, AeduHttpStringConvertor convertor,
                      IAeduHttpInterceptor interceptor) {
        // A malformed base url fails here in the constructor, when the service is built, rather
        // than on its first request.
        this.mBaseUrl = HttpUrl.get(baseUrl);
        this.mConvertor = convertor;
        this.mInterceptor = interceptor;
        // A negative timeout is skipped just like 0, because only values above zero reach the
        // builder.
        if (parameter == null) {
            mClient = SHARED_CLIENT;
        } else {
            OkHttpClient.Builder builder = SHARED_CLIENT.newBuilder();
            if (parameter.getConnectTimeout() > 0) {
                builder.connectTimeout(parameter.getConnectTimeout(), parameter.getTimeUnit());
            }
            if (parameter.getReadTimeout() > 0) {
                builder.readTimeout(parameter.getReadTimeout(), parameter.getTimeUnit());
            }
            if (parameter.getWriteTimeout() > 0) {
                builder.writeTimeout(parameter.getWriteTimeout(), parameter.getTimeUnit());
            }
            mClient = builder.build();
        }
    }

    @Override
    public IAeduHttpCall get(String uri, Map<String, String> headers, Map<String, String> params, Callback<String> callback) {
        HttpUrl url = resolve(uri, callback);
        if (url == null) {
            return NO_CALL;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (url.encodedQuery() != null && url.encodedQuery().isEmpty()) {
            // "router?" leaves an empty query; drop it so the params do not start with "&".
            urlBuilder.query(null);
        }
        // Params are appended after any query the uri already has, e.g. uri "list?page=1" with
        // params {size=10} gives list?page=1&size=10.
        for (Map.Entry<String, String> entry : mInterceptor.intercept(params).entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), valueOf(entry.getValue()));
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build()).get();
        return enqueue(request, headers, callback);
    }

    @Override
    public IAeduHttpCall post(String uri, Map<String, String> headers, Map<String, String> params, Callback<String> callback) {
        HttpUrl url = resolve(uri, callback);
        if (url == null) {
            return NO_CALL;
        }
        FormBody.Builder body = new FormBody.Builder();
        // FormBody url-encodes each field; an empty map still gives a valid, empty form body.
        for (Map.Entry<String, String> entry : mInterceptor.intercept(params).entrySet()) {
            body.add(entry.getKey(), valueOf(entry.getValue()));
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        return enqueue(request, headers, callback);
    }

    @Override
    public IAeduHttpCall upload(String fullUrl, Map<String, String> headers, Map<String, String> params,
                                Map<String, File> files, Callback<String> callback) {
        // fullUrl goes through the same resolve as get and post, so an absolute url is kept and a
        // relative one is joined to the base url.
        HttpUrl url = resolve(fullUrl, callback);
        if (url == null) {
            return NO_CALL;
        }
        // The charset tells servers that read text parts in the request's charset to use UTF-8.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MULTIPART_FORM_UTF8);
        // Counts the parts that were actually added, since a files map holding only null Files
        // adds none.
        int parts = 0;
        for (Map.Entry<String, String> entry : mInterceptor.intercept(params).entrySet()) {
            body.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
            parts++;
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // A null File is skipped instead of failing the whole upload.
                if (file == null) {
                    continue;
                }
                // The part is named by the map key and carries the file's own name as filename,
                // e.g. key "avatar" with /sdcard/a.png sends name=avatar, filename=a.png.
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(mediaTypeOf(file), file));
                parts++;
            }
        }
        if (parts == 0) {
            // OkHttp refuses a multipart body without parts.
            if (callback != null) {
                callback.onError(new IllegalArgumentException("Nothing to upload to " + url));
            }
            return NO_CALL;
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        return enqueue(request, headers, callback);
    }

    /**
     * Resolves a relative uri against the base url (an absolute url stays as it is). An unusable
     * uri is reported to the callback and gives null.
     */
    private HttpUrl resolve(String uri, Callback<String> callback) {
        // A null uri becomes "", which resolves to the base url itself; resolve gives null for a
        // link OkHttp cannot turn into a well-formed http(s) url.
        HttpUrl url = mBaseUrl.resolve(uri == null ? "" : uri);
        if (url == null && callback != null) {
            callback.onError(new IllegalArgumentException("Bad url: " + mBaseUrl + " + " + uri));
        }
        return url;
    }

    private IAeduHttpCall enqueue(Request.Builder requestBuilder, Map<String, String> headers,
                                  final Callback<String> callback) {
        // Headers with a null name or value are skipped; header() replaces any earlier value of
        // the same name, so each name is sent once.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        final Call call = mClient.newCall(requestBuilder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Cancelling a call makes it end in onFailure, and this check keeps that
                // cancellation from reaching the caller as an error.
                if (callback != null && !c.isCanceled()) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body = null;
                Throwable error = null;
                try {
                    // A non-2xx answer becomes an IOException such as "HTTP 404 Not Found for
                    // <url>", and its body is not read.
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + response.request().url());
                    } else {
                        // Reading the body can throw IOException mid-stream; it is caught below
                        // and reported like a network failure.
                        body = mConvertor.convert(response.body());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // error path where the body was never read.
                    response.close();
                }
                // The callback runs outside the try, so an exception it throws is not turned into a
                // second (error) callback.
                if (callback == null || c.isCanceled()) {
                    // Checked after the body is read, so a call cancelled during the read is also
                    // dropped.
                    return;
                }
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(new StringResponse(body));
                }
            }
        });
        // The handle only cancels; the isCanceled checks above then keep the callback silent.
        return new IAeduHttpCall() {
            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    /**
     * A null value goes out as an empty string, so the param is still sent as name with an empty
     * value.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Guesses the type from the file extension; an unknown extension or an unparseable guess falls
     * back to application/octet-stream.
     */
    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.parse("application/octet-stream");
    }

    /**
     * MediaType.get throws on a malformed string, so an error in this constant fails when the
     * class loads.
     */
    private static final MediaType MULTIPART_FORM_UTF8 = MediaType.get("multipart/form-data; charset=utf-8");

    /**
     * Returned when no request was sent (bad url or nothing to upload); cancelling it does
     * nothing.
     */
    private static final IAeduHttpCall NO_CALL = new IAeduHttpCall() {
        @Override
        public void cancel() {
        }
    };

    /**
     * Wraps the converted text; body() is null when the response carried no body.
     */
    private static class StringResponse implements IAeduHttpResponse<String> {
        private final String body;

        StringResponse(String body) {
            this.body = body;
        }

        @Override
        public String body() {
            return body;
        }
    }
}
