/*
 * Distinguishes two kinds of course detail entry, the lead teacher and a column section, coded 1
 * and 2 with display labels. parse converts a code back to its constant.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/** 课程详情信息类型 */
public enum CourseIntroductionTypeEnum implements IDictionary {
    MasterTeacher(1, "主讲教师"),

    CourseVersionIntroduction(2, "栏目");

    /** 枚举值 */
    private int    value;

    /** 枚举说明 */
    private String label;

    /**
     * 构造函数
     * @param value 枚举值
     * @param label 枚举说明
     */
    private CourseIntroductionTypeEnum(int value, String label) {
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
    public static CourseIntroductionTypeEnum parse(int enumValue) {
        CourseIntroductionTypeEnum result = null;
        // Only 1 and 2 are matched; every other code yields null.
        switch (enumValue) {
            case 1:
                result = MasterTeacher;
                break;
            case 2:
                result = CourseVersionIntroduction;
                break;
        }
        return result;
    }

    /**
     * 取得枚举的列表
     * @return
     */
    public static List<CourseIntroductionTypeEnum> getEnumValues() {
        // Returns a fixed-size list of both constants in declaration order.
        return Arrays.asList(CourseIntroductionTypeEnum.values());
    }
}
