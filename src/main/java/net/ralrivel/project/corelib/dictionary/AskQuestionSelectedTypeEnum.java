/*
 * Names the three input modes offered when writing a question: text, picture and voice. Each has a
 * numeric code and a label, and parse and getEnumValues convert between codes and constants.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * @ClassName AskQuestionSelectedTypeEnum
 * @Description 提问界面选择 枚举类
 */
public enum AskQuestionSelectedTypeEnum implements IDictionary {
    /** 文字输入 */
    Text(1, "文字"),
    /** 图片输入 */
    Pic(2, "图片"),
    /** 语音输入 */
    Voice(3, "语音"),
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
    private AskQuestionSelectedTypeEnum(int value, String label) {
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
    public static AskQuestionSelectedTypeEnum parse(int enumValue) {
        AskQuestionSelectedTypeEnum result = null;
        // 1 gives Text, 2 gives Pic and 3 gives Voice; any other code matches no case and yields
        // null.
        switch (enumValue) {
            case 1:
                result = Text;
                break;
            case 2:
                result = Pic;
                break;
            case 3:
                result = Voice;
                break;
        }
        return result;
    }
    
    /**
     * 取得枚举的列表
     * @return
     */
    public static List<AskQuestionSelectedTypeEnum> getEnumValues(){
        // Each call returns a new fixed-size list over values().
        return Arrays.asList(AskQuestionSelectedTypeEnum.values());
    }
}
