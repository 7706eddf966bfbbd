/*
 * Four timing states of a course activity for a learner: not yet open, in progress, expired, and
 * outside the study scope. Each is coded 1 to 4 with a label.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * @ClassName CourseActivityStatusEnum
 */
public enum CourseActivityStatusEnum implements IDictionary {
	NotTime(1, "时间未到"),
	RightTime(2, "学习中"),
	Expired(3, "已过期"),
	NotRange(4, "不在学习范围内"),
    
    ;
    
    /** 枚举值 */
    private int value;
    /** 枚举说明 */
    private String label;
    
    /**
     * 构造函数
     * @param value 枚举值
     * @param label 枚举说明
     */
    private CourseActivityStatusEnum(int value, String label) {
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
    public static CourseActivityStatusEnum parse(int enumValue) {
        CourseActivityStatusEnum result = null;
        // Each code from 1 to 4 selects the matching constant; anything else returns null, as
        // parse(0) does.
        switch (enumValue) {
            case 1:
                result = NotTime;
                break;
            case 2:
                result = RightTime;
                break;
            case 3:
                result = Expired;
                break;
            case 4:
                result = NotRange;
                break;
        }
        return result;
    }
    
    /**
     * 取得枚举的列表
     * @return
     */
    public static List<CourseActivityStatusEnum> getEnumValues(){
        // Returns all four constants in declaration order as a fixed-size list.
        return Arrays.asList(CourseActivityStatusEnum.values());
    }
}
