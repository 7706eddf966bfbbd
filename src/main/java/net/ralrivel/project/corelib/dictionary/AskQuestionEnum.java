/*
 * Enumerates four question-and-answer views, each with a numeric code and a display label. parse
 * converts a stored code back to its constant, and getEnumValues lists the constants in
 * declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * @ClassName AskQuestionEnum
 */
public enum AskQuestionEnum implements IDictionary {
    /** 全部回答头部TAB */
    AllAnswer(1, "全部回答"),
    /** 提问FAQ */
    FAQ(2, "FAQ"),
    /** 我的问答 */
    MyAsk(3, "我的问答"),
    /** 我的回答 */
    MyAnswer(4, "我的回答"),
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
    private AskQuestionEnum(int value, String label) {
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
    public static AskQuestionEnum parse(int enumValue) {
        AskQuestionEnum result = null;
        // Codes 1 to 4 each pick one constant in declaration order, so 2 gives FAQ. Any other code
        // leaves result null, and callers must handle a null return.
        switch (enumValue) {
            case 1:
                result = AllAnswer;
                break;
            case 2:
                result = FAQ;
                break;
            case 3:
                result = MyAsk;
                break;
            case 4:
                result = MyAnswer;
                break;
        }
        return result;
    }
    
    /**
     * 取得枚举的列表
     * @return
     */
    public static List<AskQuestionEnum> getEnumValues(){
        // Returns a fixed-size list over a fresh values() array.
        return Arrays.asList(AskQuestionEnum.values());
    }
}
