/*
 * Two resolution levels, each pairing an integer code with a display label; parse maps a code back
 * to its constant.
 */
package tv.danmaku.ijk.media.player.widget.media.resolution;

import java.util.Arrays;
import java.util.List;

/**
 * @Description: 清晰度枚举类
 */
public enum ResolutionTypeEnum {

    SD(1, "标清"), HD(2, "高清");

    private int value;

    private String label;

    private ResolutionTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public static ResolutionTypeEnum parse(int value) {
        // SD is the fallback, so any code other than 1 or 2, such as 0 or 3, yields SD rather than
        // null.
        ResolutionTypeEnum resolutionTypeEnum = SD;
        switch (value) {
            case 1:
                resolutionTypeEnum = SD;
                break;
            case 2:
                resolutionTypeEnum = HD;
                break;
            default:
                break;
        }
        return resolutionTypeEnum;
    }

    /**
     * 枚举值集合
     */
    public static List<ResolutionTypeEnum> getEnumValues() {
        // Arrays.asList gives a fixed-size list backed by a new values() array, so adding or
        // removing elements throws.
        return Arrays.asList(values());
    }
}
