/*
 * Client platform codes exposed through IDictionary as a value and label pair. parse walks
 * values() in order, so a newly added constant is found without further edits. getEnumValues wraps
 * values() in a fixed-size list.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/** 客户端类型 枚举类，作为appType发送给服务端 */
public enum AppTypeEnum implements IDictionary {
    Android(1, "Android"),

    IOS(2, "iOS");

    /** 枚举值 */
    private int value;

    /** 枚举说明 */
    private String label;

    private AppTypeEnum(int value, String label) {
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
     * 解析成枚举类型，找不到对应的枚举时返回null
     */
    public static AppTypeEnum parse(int enumValue) {
        // Linear match on the value field, e.g. parse(2) returns IOS while parse(0) or parse(3)
        // falls through the loop to null.
        for (AppTypeEnum type : values()) {
            if (type.value == enumValue) {
                return type;
            }
        }
        return null;
    }

    public static List<AppTypeEnum> getEnumValues() {
        return Arrays.asList(AppTypeEnum.values());
    }
}
