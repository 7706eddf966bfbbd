/*
 * Trims before measuring, so "  " or a string of control characters also counts as empty;
 * isNotEmpty just negates isEmpty.
 */
package net.ralrivel.aedu.utils;

public class AeduStringUtil {

    /**
     * Null, "" or only whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
