/*
 * Gives four constants codes 1 to 4 and Chinese labels; parse turns a code into its constant, and
 * getEnumValues lists all four in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 老师提问Enum
 */

public enum TeacherQuestionEnum implements IDictionary {

    AllAnswer(1, "全部提问"),
    FAQ(2, "FAQ"),
    NoAnswer(3, "未回答"),
    MyAnswer(4, "已回答");

    private int value;
    private String label;

    private TeacherQuestionEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Each code from 1 to 4 maps to one constant, e.g. 2 gives FAQ; anything else returns null.
     */
    public static TeacherQuestionEnum parse(int value) {
        TeacherQuestionEnum result = null;
        switch (value) {
            case 1:
                result = AllAnswer;
                break;
            case 2:
                result = FAQ;
                break;
            case 3:
                result = NoAnswer;
                break;
            case 4:
                result = MyAnswer;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取所有枚举列表
     *
     * @return
     */
    public static List<TeacherQuestionEnum> getEnumValues() {
        // Each call builds a new values() array and wraps it as a fixed-size list.
        return Arrays.asList(values());
    }
}
