/*
 * Encodes yes and no as 1 and 2 rather than 1 and 0, each with a display label, for values stored
 * as integer codes.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/** 是否 枚举类 */
public enum BooleanEnum implements IDictionary {
    True(1, "是"),

    False(2, "否");

    /** 枚举值 */
    private int    value;

    /** 枚举说明 */
    private String label;

    /**
     * 构造函数
     * @param value 枚举值
     * @param label 枚举说明
     */
    private BooleanEnum(int value, String label) {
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

    /**
     * 解析成枚举类型
     * @param enumValue
     * @return
     * 若找不到对应的枚举，则返回null
     */
    public static BooleanEnum parse(int enumValue) {
        BooleanEnum result = null;
        // Only 1 and 2 are recognised. A stored 0 maps to null rather than to False, so it parses
        // as no constant at all.
        switch (enumValue) {
            case 1:
                result = True;
                break;
            case 2:
                result = False;
                break;
        }
        return result;
    }

    /**
     * 取得枚举的列表
     * @return
     */
    public static List<BooleanEnum> getEnumValues() {
        return Arrays.asList(BooleanEnum.values());
    }
}
