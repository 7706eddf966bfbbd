/*
 * Wraps one Gson instance, built once, whose only custom rule is the Date adapter. toJson and both
 * fromJson overloads delegate to it, and the TypeToken overload serves generic targets such as
 * lists.
 */
package net.ralrivel.aedu.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One shared Gson. Dates are written as "yyyy-MM-dd HH:mm:ss" and read from that form, from
 * "yyyy-MM-dd HH:mm" / "yyyy-MM-dd", or from a number of milliseconds since the epoch.
 */
public class AeduGsonUtils {
    /**
     * Tried longest first, because parse ignores trailing text: "yyyy-MM-dd" alone would accept a
     * full timestamp and drop its time.
     */
    private static final String[] DATE_PATTERNS = {
            AeduDateUtils.YMDHMS_24HOUR_DATE_FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * nullSafe writes JSON null for a null Date and reads a JSON null as null without reaching the
     * adapter.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter().nullSafe())
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    private static class DateAdapter extends TypeAdapter<Date> {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            out.value(new SimpleDateFormat(AeduDateUtils.YMDHMS_24HOUR_DATE_FORMAT, Locale.CHINA).format(value));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            String text = in.nextString().trim();
            // An empty or blank string reads as null instead of failing.
            if (text.isEmpty()) {
                return null;
            }
            for (String pattern : DATE_PATTERNS) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                    // Non-lenient, so out-of-range fields such as month 13 fail and fall through
                    // to the next pattern instead of rolling over.
                    format.setLenient(false);
                    return format.parse(text);
                } catch (ParseException ignored) {
                    // try the next pattern
                }
            }
            // Digits sent as a JSON string are still read as epoch milliseconds; any other text
            // ends in JsonParseException.
            if (text.matches("-?\\d+")) {
                return new Date(Long.parseLong(text));
            }
            throw new JsonParseException("Unparseable date: " + text);
        }
    }
}
