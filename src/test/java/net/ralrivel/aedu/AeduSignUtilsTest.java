/*
 * Checks the request signer against an independent MD5: the sign is 32 uppercase hex digits over
 * the secret, then each name and its value in name order, then the secret again. The map's
 * iteration order does not matter. Ignored names, empty or null values and an existing "sign"
 * entry are left out, while any changed value or secret gives a different sign.
 */
package net.ralrivel.aedu;

import net.ralrivel.aedu.utils.AeduSignUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AeduSignUtilsTest {
    private static final String SECRET = "secret";
    private static final List<String> IGNORED = Arrays.asList("content", "title");

    /**
     * A LinkedHashMap keeps insertion order, so the reversal test really iterates in another
     * order; each call builds a new map, so tests may change it freely.
     */
    private static Map<String, String> params() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("method", "venus.user.login");
        p.put("userName", "student");
        p.put("v", "1.0");
        p.put("content", "任意内容");
        return p;
    }

    @Test
    public void signIsUpperHexMd5OfSortedNamesAndValuesBetweenSecrets() {
        // b is put before a, yet the expected text has a1 before b2, so the signer must sort by
        // name rather than follow the map.
        Map<String, String> p = new HashMap<>();
        p.put("b", "2");
        p.put("a", "1");
        // MD5("serpegi0w9imhesf")
        assertEquals(md5Upper("serpegi0w9imhesf"), AeduSignUtils.sign(p, null, SECRET));
        // MD5 yields 16 bytes, two hex digits each, hence exactly 32 characters from 0-9 and A-F.
        assertTrue(AeduSignUtils.sign(p, null, SECRET).matches("[0-9A-F]{32}"));
    }

    @Test
    public void keyOrderDoesNotChangeSign() {
        Map<String, String> reversed = new LinkedHashMap<>();
        List<String> keys = new java.util.ArrayList<>(params().keySet());
        Collections.reverse(keys);
        for (String k : keys) {
            reversed.put(k, params().get(k));
        }
        assertEquals(AeduSignUtils.sign(params(), IGNORED, SECRET), AeduSignUtils.sign(reversed, IGNORED, SECRET));
    }

    @Test
    public void ignoredNamesSignEmptyValuesAndOldSignAreLeftOut() {
        // Every entry added below is an ignored name, an empty or null value, or "sign", so none
        // of them may move the result from this base.
        String base = AeduSignUtils.sign(params(), IGNORED, SECRET);

        Map<String, String> changed = params();
        changed.put("content", "另一段内容");
        changed.put("title", "标题");
        changed.put("empty", "");
        changed.put("nothing", null);
        changed.put("sign", "OLDSIGN");
        assertEquals(base, AeduSignUtils.sign(changed, IGNORED, SECRET));

        // Without the ignore list the content is signed.
        assertNotEquals(base, AeduSignUtils.sign(params(), null, SECRET));
    }

    @Test
    public void changedValueOrSecretChangesSign() {
        String base = AeduSignUtils.sign(params(), IGNORED, SECRET);
        Map<String, String> changed = params();
        changed.put("userName", "tutor");
        assertNotEquals(base, AeduSignUtils.sign(changed, IGNORED, SECRET));
        // Same parameters with only the secret changed, proving the secret enters the digest.
        assertNotEquals(base, AeduSignUtils.sign(params(), IGNORED, "other"));
    }

    /**
     * Computes the expected value independently: UTF-8 bytes, then %02X per byte, which prints a
     * negative byte as its unsigned two digits (-1 gives FF); any exception becomes an
     * AssertionError so it fails the test.
     */
    private static String md5Upper(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
