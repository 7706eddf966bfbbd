/*
 * Gives each homework condition an integer code from 1 to 4 and a Chinese label; parse converts
 * stored codes back to constants, and getEnumValues lists all four in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 作业管理--我的作业状态枚举
 */
public enum HomeworkConditionEnum implements IDictionary {
    NoParticipation(1, "未写作"),
    Draft(2, "草稿"),
    AlreadySubmit(3, "已提交"),
    AlreadyAppraise(4, "已评阅");

    private int value;
    private String label;

    private HomeworkConditionEnum(int value, String label) {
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
     * Only codes 1 to 4 resolve; 0, 5 or a negative code returns null.
     */
    public static HomeworkConditionEnum parse(int value) {
        HomeworkConditionEnum result = null;
        switch (value) {
            case 1:
                result = NoParticipation;
                break;
            case 2:
                result = Draft;
                break;
            case 3:
                result = AlreadySubmit;
                break;
            case 4:
                result = AlreadyAppraise;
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
    public static List<HomeworkConditionEnum> getEnumValues() {
        // Each call wraps a new values() array, so the returned fixed-size list can't be resized.
        return Arrays.asList(values());
    }
}
