/*
 * Formats and parses dates with a pattern given by the caller in the Chinese locale. Null dates
 * and empty or unparseable text come back as "" or null instead of throwing.
 */
package net.ralrivel.aedu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AeduDateUtils {
    public static final String YMDHMS_24HOUR_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A null date gives "".
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is made for each call, because that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String date2String(String pattern, Date date) {
        return formatDate(date, pattern);
    }

    /**
     * Null when the text is empty or does not match the pattern.
     */
    public static Date String2Date(String text, String pattern) {
        if (AeduStringUtil.isEmpty(text)) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first; the lenient default parse rolls out-of-range
            // fields over instead of failing, and it ignores trailing text.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
