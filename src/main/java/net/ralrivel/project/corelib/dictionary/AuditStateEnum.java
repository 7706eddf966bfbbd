/*
 * Audit states for elective courses, namely under review, passed and not passed, coded 1 to 3 with
 * display labels. parse maps a code back to its state.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/** 选修课，审核状态 */
public enum AuditStateEnum implements IDictionary {
    Auditting(1, "审核中"),

    Passed(2, "审核通过"),

    Unpassed(3, "审核未通过");

    /** 枚举值 */
    private int    value;

    /** 枚举说明 */
    private String label;

    /**
     * 构造函数
     * @param value 枚举值
     * @param label 枚举说明
     */
    private AuditStateEnum(int value, String label) {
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
    public static AuditStateEnum parse(int enumValue) {
        AuditStateEnum result = null;
        // Unknown codes such as 0 or 4 match no case and return null.
        switch (enumValue) {
            case 1:
                result = Auditting;
                break;
            case 2:
                result = Passed;
                break;
            case 3:
                result = Unpassed;
                break;
        }
        return result;
    }

    /**
     * 取得枚举的列表
     * @return
     */
    public static List<AuditStateEnum> getEnumValues() {
        // Returns a fixed-size list in declaration order: Auditting, Passed, Unpassed.
        return Arrays.asList(AuditStateEnum.values());
    }
}
