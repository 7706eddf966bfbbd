/*
 * Two test paper types with codes 1 and 2 and Chinese labels, resolved by parse and listed by
 * getEnumValues.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 试卷类型(1:'在线考试',2:'在线作业')
 */

public enum TestPaperTypeEnum implements IDictionary {

    OnlineTest(1, "在线考试"),
    Work(2, "在线作业");

    private int value;
    private String label;

    private TestPaperTypeEnum(int value, String label) {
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
     * Code 1 gives OnlineTest and 2 gives Work. Other codes return null, so a caller must
     * null-check before using the result.
     */
    public static TestPaperTypeEnum parse(int value) {
        TestPaperTypeEnum result = null;
        switch (value) {
            case 1:
                result = OnlineTest;
                break;
            case 2:
                result = Work;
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
    public static List<TestPaperTypeEnum> getEnumValues() {
        // Fixed-size list, with OnlineTest first.
        return Arrays.asList(values());
    }
}
