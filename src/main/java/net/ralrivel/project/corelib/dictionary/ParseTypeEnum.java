/*
 * Maps the two analysis-scope codes onto constants through IDictionary. parse goes through a
 * hard-coded switch rather than the value fields, so a new constant needs its own case there or
 * parse returns null for its code. getEnumValues returns all constants in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 解析类型(1:全部解析,2:错题解析)
 */
public enum ParseTypeEnum implements IDictionary {

    All(1, "全部解析"),
    Error(2, "错题解析");

    private final int value;
    private final String label;

    private ParseTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public static ParseTypeEnum parse(int value) {
        ParseTypeEnum result = null;
        // parse(1) gives All and parse(2) gives Error; 0, negatives and any larger code hit the
        // default branch and keep the initial null.
        switch (value) {
            case 1:
                result = All;
                break;
            case 2:
                result = Error;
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
    public static List<ParseTypeEnum> getEnumValues() {
        return Arrays.asList(values());
    }
}
