/*
 * Enumerates when answers may be viewed: never, once answering is complete, or after the exam
 * ends. Each has code 1 to 3 and a display label. Both fields are final, so a constant's code and
 * label never change after construction.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 查看答案时间枚举
 *
 */
public enum WatchAnswerTimeEnum implements IDictionary {
    /**不可查看答案**/
    None(1, "不可查看答案"),
    /**作答完成可查看答案**/
    Submited(2, "作答完成可查看答案"),
    /**考试结束可查看答案**/
    Over(3, "考试结束可查看答案");

    private final int value;
    private final String label;

    WatchAnswerTimeEnum(int value, String label) {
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
     * Only codes 1 to 3 match a case; any other value, including an unset default of 0, returns
     * null.
     */
    public static WatchAnswerTimeEnum parse(int value) {
        WatchAnswerTimeEnum result = null;
        switch (value) {
            case 1:
                result = None;
                break;
            case 2:
                result = Submited;
                break;
            case 3:
                result = Over;
                break;
        }
        return result;
    }
    
    public static List<WatchAnswerTimeEnum> getEnumValues() {
        return Arrays.asList(WatchAnswerTimeEnum.values());
    }
}
