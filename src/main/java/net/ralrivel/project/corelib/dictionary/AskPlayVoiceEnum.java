/*
 * Names three voice-recording actions, each with a numeric code and a label. parse maps a code
 * back to its constant, and getEnumValues lists all three in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * @ClassName AskPlayVoiceEnum
 */
public enum AskPlayVoiceEnum implements IDictionary {
    /** 点击录音 */
    RecordVoice(1, "点击录音"),
    /** 停止录音 */
    StopVoice(2, "停止录音"),
    /** 播放录音 */
    PlayVoice(3, "播放录音"),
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
    private AskPlayVoiceEnum(int value, String label) {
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
    public static AskPlayVoiceEnum parse(int enumValue) {
        AskPlayVoiceEnum result = null;
        // Codes 1, 2 and 3 map to RecordVoice, StopVoice and PlayVoice. Any other code, such as 0,
        // matches no case and leaves result null.
        switch (enumValue) {
            case 1:
                result = RecordVoice;
                break;
            case 2:
                result = StopVoice;
                break;
            case 3:
                result = PlayVoice;
                break;
        }
        return result;
    }
    
    /**
     * 取得枚举的列表
     * @return
     */
    public static List<AskPlayVoiceEnum> getEnumValues(){
        // Wraps a fresh values() array, giving a fixed-size list.
        return Arrays.asList(AskPlayVoiceEnum.values());
    }
}
