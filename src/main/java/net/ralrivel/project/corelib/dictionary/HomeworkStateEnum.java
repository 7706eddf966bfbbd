/*
 * Maps four homework states to codes 1 to 4 with Chinese labels, converting codes to constants
 * through parse and listing every state through getEnumValues.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 作业状态Enum
 */

public enum HomeworkStateEnum implements IDictionary {

    NotInvolved(1, "未参与"),
    UnComment(2, "未评阅"),
    NotPass(3, "未通过"),
    Passed(4, "已通过");

    private int value;
    private String label;

    private HomeworkStateEnum(int value, String label) {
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
     * Returns null for any code outside 1 to 4, so callers must check the result before calling
     * getLabel on it.
     */
    public static HomeworkStateEnum parse(int value) {
        HomeworkStateEnum result = null;
        switch (value) {
            case 1:
                result = NotInvolved;
                break;
            case 2:
                result = UnComment;
                break;
            case 3:
                result = NotPass;
                break;
            case 4:
                result = Passed;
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
    public static List<HomeworkStateEnum> getEnumValues() {
        // Follows declaration order, with NotInvolved first and Passed last.
        return Arrays.asList(values());
    }
}
