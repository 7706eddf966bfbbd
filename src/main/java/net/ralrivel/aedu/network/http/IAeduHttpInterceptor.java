package net.ralrivel.aedu.network.http;

import java.util.Map;

/**
 * Sees the request params before they are sent and returns the params to send.
 */
public interface IAeduHttpInterceptor {
    /**
     * Must return a non-null map; params may be null when the caller passes none.
     */
    Map<String, String> intercept(Map<String, String> params);
}
