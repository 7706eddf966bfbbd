/*
 * Defines six exam states, each with an integer code from 1 to 6 and a Chinese label. Codes go
 * through parse to get constants, and getEnumValues supplies every state in declaration order,
 * which here matches code order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum ExamStateEnum implements IDictionary {

    Comments(1, "已评阅"),

    UnComments(2, "待评分"),

    NotStarted(3, "未开始"),

    UnFinished(4, "未完成"),

    Ended(5, "已结束"),

   OutLearningArea(6, "不在学习范围内");
    ;

    private final int value;
    private final String label;

    private ExamStateEnum(int value, String label) {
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
     * Only codes 1 through 6 resolve; anything else leaves result null, so a constant added to the
     * enum also needs its own case here.
     */
    public static ExamStateEnum parse(int value) {
        ExamStateEnum result = null;
        switch (value) {
            case 1:
                result = Comments;
                break;
            case 2:
                result = UnComments;
                break;
            case 3:
                result = NotStarted;
                break;
            case 4:
                result = UnFinished;
                break;
            case 5:
                result = Ended;
                break;
            case 6:
                result = OutLearningArea;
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
    public static List<ExamStateEnum> getEnumValues() {
        // Each call wraps a fresh values() array, so changes made through the list don't reach
        // other callers.
        return Arrays.asList(values());
    }
}
