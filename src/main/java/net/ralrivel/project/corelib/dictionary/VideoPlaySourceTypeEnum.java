/*
 * Enumerates where a video playback started (first play, history or download). Each constant pairs
 * an int code with a display label through IDictionary. parse maps a code back to its constant,
 * and getEnumValues lists all three in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 观看视频来源枚举
 *
 */

public enum VideoPlaySourceTypeEnum implements IDictionary {
    /** 第一次播放 **/
    FirstPlay(1, "第一次播放"),
    /** 历史播放 **/
    HistoryPlay(2, "历史播放"),
    /** 下载播放 **/
    DownloadPlay(3, "下载播放");

    private int value;
    private String label;

    VideoPlaySourceTypeEnum(int value, String label) {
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
     * Uses a switch, so any code other than 1, 2 or 3 leaves result null: parse(2) gives
     * HistoryPlay, while parse(0) gives null and callers must check for it.
     */
    public static VideoPlaySourceTypeEnum parse(int value) {
        VideoPlaySourceTypeEnum result = null;
        switch (value) {
            case 1:
                result = FirstPlay;
                break;
            case 2:
                result = HistoryPlay;
                break;
            case 3:
                result = DownloadPlay;
                break;
        }
        return result;
    }

    public static List<VideoPlaySourceTypeEnum> getEnumValues() {
        return Arrays.asList(VideoPlaySourceTypeEnum.values());
    }
}
