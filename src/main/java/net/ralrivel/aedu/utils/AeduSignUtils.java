package net.ralrivel.aedu.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature shared by the app and the server:
 * MD5(secret + name1 + value1 + name2 + value2 + ... + secret) as upper-case hex, over the params
 * sorted by name, leaving out "sign" itself, the ignored names and params with an empty value.
 */
public class AeduSignUtils {

    public static String sign(Map<String, String> params, List<String> ignoreParamNames, String secret) {
        // A null secret counts as empty at both ends.
        String key = secret == null ? "" : secret;
        StringBuilder sb = new StringBuilder(key);
        if (params != null) {
            // TreeMap sorts names in case-sensitive String order: upper-case names come before
            // lower-case ones.
            Map<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null names are dropped, since TreeMap cannot hold them.
                if (entry.getKey() != null) {
                    sorted.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                // Skipped params leave no trace, so an empty value signs the same as an absent
                // one.
                if ("sign".equals(name)
                        || (ignoreParamNames != null && ignoreParamNames.contains(name))
                        || value == null || value.length() == 0) {
                    continue;
                }
                // Names and values are joined with no separator, e.g. secret "k" and {b=2, a=1}
                // hash "ka1b2k".
                sb.append(name).append(value);
            }
        }
        sb.append(key);
        return md5Hex(sb.toString());
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first, two hex digits per byte, 32 characters in all.
                hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
                hex.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both are guaranteed on every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
