/*
 * Assigns codes 1 to 6 and Chinese labels to six constants. parse turns a received code back into
 * its constant, and getEnumValues lists them all in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum JumpToAskQuestionTypeEnum implements IDictionary {

    FROMHOME(1, "首页"),
    FROMSTUDY(2, "课程学习"),
    ASK(3, "问答"),
    FAQ(4, "FAQ"),
    TEAASKLIST(5, "教师问答列表"),
    TEAFAQ(6, "教师FAQ");

    private int value;
    private String label;

    private JumpToAskQuestionTypeEnum(int value, String label) {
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
     * Each code from 1 to 6 selects one constant, e.g. 4 gives FAQ and 6 gives TEAFAQ. Any other
     * code returns null, so callers must handle a null result.
     */
    public static JumpToAskQuestionTypeEnum parse(int value) {
        JumpToAskQuestionTypeEnum result = null;
        switch (value) {
            case 1:
                result = FROMHOME;
                break;
            case 2:
                result = FROMSTUDY;
                break;
            case 3:
                result = ASK;
                break;
            case 4:
                result = FAQ;
                break;
            case 5:
                result = TEAASKLIST;
                break;
            case 6:
                result = TEAFAQ;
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
    public static List<JumpToAskQuestionTypeEnum> getEnumValues() {
        // A new values() array backs each returned fixed-size list.
        return Arrays.asList(values());
    }
}
