/*
 * Formats and parses dates with Locale.CHINA patterns. The String overloads first run the input
 * through parseAny, which accepts epoch seconds, epoch milliseconds or four fixed patterns, and
 * they return the input unchanged when nothing matches. getFriendlyTime turns a date's age into a
 * relative label counted from the start of today.
 */
package net.ralrivel.project.corelib.widget.loop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String date2String(String format, Date date) {
        if (date == null) {
            return "";
        }
        // Each call builds its own SimpleDateFormat, which is not thread-safe, so no formatter is
        // shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String date2String(String format, Long millis) {
        return millis == null ? "" : date2String(format, new Date(millis));
    }

    /**
     * 服务器给的是日期字符串时：能按常见格式解析就按 format 重新格式化，否则原样返回
     */
    public static String date2String(String format, String value) {
        if (value == null) {
            return "";
        }
        Date date = parseAny(value);
        return date == null ? value : date2String(format, date);
    }

    public static String formatDate(Date date, String format) {
        return date2String(format, date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date String2Date(String value, String format) {
        if (value == null || format == null) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed; parse may stop before the end of the text, so extra
            // characters after a full match still give a date.
            return new SimpleDateFormat(format, Locale.CHINA).parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 秒数转成 mm:ss，满一小时为 HH:mm:ss
     */
    public static String secToTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        // Example: 3725 gives hour 1, minute 2 and second 5, so "01:02:05"; 125 gives "02:05".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 友好时间：刚刚、n分钟前、n小时前、昨天 HH:mm、n天前，超过一周显示日期
     */
    public static String getFriendlyTime(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time in the future gets the full DEFAULT_DATE_FORMAT text instead of a relative label.
        if (diff < 0) {
            return date2String(DEFAULT_DATE_FORMAT, date);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down, so 90 seconds gives "1分钟前".
            return diff / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        // Any time since midnight that is at least an hour old is shown in whole hours.
        if (date.getTime() >= startOfToday) {
            return diff / HOUR + "小时前";
        }
        if (date.getTime() >= startOfToday - DAY) {
            return "昨天 " + date2String("HH:mm", date);
        }
        if (diff < 7 * DAY) {
            // Days are counted back from midnight: 2 days and 14 hours before today's start
            // divides to 2, and adding 1 gives "3天前"; yesterday is handled above, so this branch
            // starts at 2.
            return (startOfToday - date.getTime()) / DAY + 1 + "天前";
        }
        return date2String("yyyy-MM-dd", date);
    }

    public static String getFriendlyTime(Long millis) {
        return millis == null ? "" : getFriendlyTime(new Date(millis));
    }

    public static String getFriendlyTime(String value) {
        if (value == null) {
            return "";
        }
        Date date = parseAny(value);
        return date == null ? value : getFriendlyTime(date);
    }

    private static Date parseAny(String value) {
        String v = value.trim();
        // Ten digits are read as epoch seconds and multiplied by 1000; eleven to thirteen digits
        // are taken as milliseconds.
        if (v.matches("\\d{10,13}")) {
            long t = Long.parseLong(v);
            return new Date(v.length() == 10 ? t * 1000 : t);
        }
        // Longer patterns come first because parse need not consume the whole text; if tried
        // first, "yyyy-MM-dd" would accept a full timestamp and drop its time.
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss"};
        for (String format : formats) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            sdf.setLenient(false);
            try {
                return sdf.parse(v);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }
}
