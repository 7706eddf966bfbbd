package net.ralrivel.aedu.network.http.convertor;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Converts a response body into its text (charset from the Content-Type, UTF-8 otherwise).
 */
public class AeduHttpStringConvertor {

    public static AeduHttpStringConvertor create() {
        return new AeduHttpStringConvertor();
    }

    /**
     * Private: instances come only from create().
     */
    private AeduHttpStringConvertor() {
    }

    /**
     * Reads the whole body into memory and closes it; a null body gives null.
     */
    public String convert(ResponseBody body) throws IOException {
        if (body == null) {
            return null;
        }
        return body.string();
    }
}
