/*
 * Gives the three exam judging flags integer codes 1 to 3 with Chinese labels; parse turns a code
 * back into its constant, and getEnumValues lists the flags in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum ExamJudgeFlagEnum implements IDictionary {

    None(1, "未提交"),

    NeedJudge(2, "未评阅"),

    Judged(3, "已评阅");
    private final int value;
    private final String label;

    private ExamJudgeFlagEnum(int value, String label) {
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
     * Unknown codes return null rather than throwing; for example, parse(0) and parse(4) both give
     * null.
     */
    public static ExamJudgeFlagEnum parse(int value) {
        ExamJudgeFlagEnum result = null;
        switch (value) {
            case 1:
                result = None;
                break;
            case 2:
                result = NeedJudge;
                break;
            case 3:
                result = Judged;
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
    public static List<ExamJudgeFlagEnum> getEnumValues() {
        // Arrays.asList returns a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(values());
    }
}
