/*
 * Blank checks that treat text made only of whitespace as empty, and joining of two optional parts
 * with one space, trimming each part and dropping whichever is blank.
 */
package net.ralrivel.project.corelib.widget.loop;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只含空白字符时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 专业与层次拼接显示，如“计算机科学与技术 专升本”；缺一项时只显示另一项
     */
    public static String getName(String specialty, String level) {
        if (isEmpty(specialty)) {
            // When both parts are blank the result is "", never null.
            return isEmpty(level) ? "" : level.trim();
        }
        if (isEmpty(level)) {
            return specialty.trim();
        }
        return specialty.trim() + " " + level.trim();
    }
}
