/*
 * Maps each download state to a fixed integer code and a Chinese display label, so that stored or
 * received codes can be turned back into constants with parse and listed for display with
 * getEnumValues.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum DownloadStateEnum implements IDictionary {

    Waiting(1, "等待中"),
    Downloading(2, "下载中"),
    Paused(3, "已暂停"),
    Failed(4, "下载失败"),
    Succeed(5, "已完成");
    ;

    private int value;
    private String label;

    private DownloadStateEnum(int value, String label) {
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
     * Codes 1 to 5 map one-to-one to the constants. Any other code, such as 0 or 6, falls to
     * default and returns null, so callers must null-check.
     */
    public static DownloadStateEnum parse(int value) {
        DownloadStateEnum result = null;
        switch (value) {
            case 1:
                result = Waiting;
                break;
            case 2:
                result = Downloading;
                break;
            case 3:
                result = Paused;
                break;
            case 4:
                result = Failed;
                break;
            case 5:
                result = Succeed;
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
    public static List<DownloadStateEnum> getEnumValues() {
        return Arrays.asList(values());
    }
}
