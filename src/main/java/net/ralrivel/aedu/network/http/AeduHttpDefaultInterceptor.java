/*
 * Pass-through interceptor that returns the given parameter map itself, or a new empty HashMap
 * when it is null.
 */
package net.ralrivel.aedu.network.http;

import java.util.HashMap;
import java.util.Map;

class AeduHttpDefaultInterceptor implements IAeduHttpInterceptor {

    @Override
    public Map<String, String> intercept(Map<String, String> params) {
        if (params == null)
            return new HashMap<>();
        return params;
    }
}
