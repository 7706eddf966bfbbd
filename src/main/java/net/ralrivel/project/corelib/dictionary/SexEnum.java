/*
 * Two sex values with codes 1 and 2 and Chinese labels; parse maps a code to its constant, and
 * getEnumValues lists both.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum SexEnum implements IDictionary {
    Man(1, "男"),
    Lady(2, "女");

    private int value;
    private String label;

    private SexEnum(int value, String label) {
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
     * Code 1 gives Man and 2 gives Lady; any other code, including 0, returns null.
     */
    public static SexEnum parse(int value) {
        SexEnum result = null;
        switch (value) {
            case 1:
                result = Man;
                break;
            case 2:
                result = Lady;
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
    public static List<SexEnum> getEnumValues() {
        // Fixed-size list, with Man first.
        return Arrays.asList(values());
    }
}
