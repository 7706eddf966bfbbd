/*
 * Classifies the jump targets in the question-and-answer flow, such as editing a question or a
 * reply or converting an entry to an FAQ. Each target has a numeric code and a label. parse turns
 * a code into its constant, and getEnumValues returns every constant in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 跳转分类
 */
public enum AskQuestionJumpTypeEnum implements IDictionary {
    /** 编辑提问 */
    ClickAskListEdit(1, "编辑提问"),
    /** 点击我要提问跳转到提问界面 */
    ClickIWangToAsk(2, "提交提问"),
    /** 编辑回复 */
    ClickReplyEdit(3, "编辑回复"),
    /** 编辑教师端Faq */
    ClickTeaFaqListEdit(4, "编辑教师端Faq"),
    /** 转Faq */
    ClickToFaq(5, "转Faq"),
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
    private AskQuestionJumpTypeEnum(int value, String label) {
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
    public static AskQuestionJumpTypeEnum parse(int enumValue) {
        AskQuestionJumpTypeEnum result = null;
        // Codes 1 to 5 map one-to-one to the constants in declaration order, so 5 gives
        // ClickToFaq; unknown codes return null.
        switch (enumValue) {
            case 1:
                result = ClickAskListEdit;
                break;
            case 2:
                result = ClickIWangToAsk;
                break;
            case 3:
                result = ClickReplyEdit;
                break;
            case 4:
                result = ClickTeaFaqListEdit;
                break;
            case 5:
                result = ClickToFaq;
                break;
        }
        return result;
    }
    
    /**
     * 取得枚举的列表
     * @return
     */
    public static List<AskQuestionJumpTypeEnum> getEnumValues(){
        // The list has a fixed size and is backed by a new array on each call, so a caller may
        // reorder it without affecting other callers.
        return Arrays.asList(AskQuestionJumpTypeEnum.values());
    }
}
