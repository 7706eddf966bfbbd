/*
 * Maps three course study states to codes 1 to 3 and Chinese labels, with parse converting a code
 * back and getEnumValues listing the states in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum StudyCourseStateEnum implements IDictionary {
    Learning(1, "在学课程"),
    NotLearn(2, "未学课程"),
    Learned(3, "已学课程");

    private int value;
    private String label;

    private StudyCourseStateEnum(int value, String label) {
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
     * Codes outside 1 to 3 return null instead of throwing.
     */
    public static StudyCourseStateEnum parse(int value) {
        StudyCourseStateEnum result = null;
        switch (value) {
            case 1:
                result = Learning;
                break;
            case 2:
                result = NotLearn;
                break;
            case 3:
                result = Learned;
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
    public static List<StudyCourseStateEnum> getEnumValues() {
        // The list order is Learning, NotLearn, Learned, matching codes 1 to 3.
        return Arrays.asList(values());
    }
}
