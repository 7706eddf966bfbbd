package net.ralrivel.aedu.network.http;

import java.io.File;
import java.util.Map;

/**
 * Asynchronous HTTP client bound to one base url. Every call returns at once; the result goes to
 * the callback on a background thread.
 */
public interface IAeduHttpService {

    /**
     * GET {@code uri} (relative to the base url) with the params as query string.
     */
    IAeduHttpCall get(String uri, Map<String, String> headers, Map<String, String> params, Callback<String> callback);

    /**
     * POST {@code uri} (relative to the base url) with the params as a form-urlencoded body.
     */
    IAeduHttpCall post(String uri, Map<String, String> headers, Map<String, String> params, Callback<String> callback);

    /**
     * Multipart POST to {@code fullUrl}: the params as form parts, each file as a part named by its
     * map key.
     */
    IAeduHttpCall upload(String fullUrl, Map<String, String> headers, Map<String, String> params, Map<String, File> files, Callback<String> callback);

    /**
     * One of the two methods is called per request, on a background thread, and neither once the
     * call is cancelled before its result arrives.
     */
    interface Callback<T> {
        /**
         * Updating views from here needs a switch to the main thread.
         */
        void onSuccess(IAeduHttpResponse<T> response);

        /**
         * Network failure, or an answer whose HTTP status is not 2xx.
         */
        void onError(Throwable throwable);
    }
}
