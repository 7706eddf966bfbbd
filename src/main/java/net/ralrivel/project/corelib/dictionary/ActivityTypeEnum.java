/*
 * Lists the kinds of course activity, each with a numeric code, a display label, a short name, an
 * icon key and an editable flag. A static map is built once at class load from every constant.
 * parse uses it to turn a stored code back into its constant, and getEnumLabel chains parse with
 * getLabel.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 课程活动分类 */
public enum ActivityTypeEnum implements IDictionary {

    /** 视频 */
    Video(1, "视频素材", "video", "cedu-activity", true),

    /** 文本 */
    Etext(2, "文本素材", "etext", "cedu-activity", true),

    /** 复合素材 */
    CompoundResource(3, "复合素材", "compoundResource", "cedu-activity", true),

    /** 作业 */
    Homework(4, "作业", "homework", "cedu-activity", true),

    /** 投票 */
    Vote(5, "投票", "vote", "cedu-activity", true),

    /** 调查问卷 */
    Questionnaire(6, "调查问卷", "questionnaire", "cedu-activity", true),

    /** 直播 */
    Live(7, "直播", "live", "cedu-activity", true),

    /** 线下活动 */
    Offline(8, "线下活动", "offline", "cedu-activity", true),

    /** 考试 */
    Exam(9, "考试", "exam", "cedu-activity", true),

    /** 测试 */
    Test(10, "测试", "exam", "cedu-activity", true),

    /** Scorm */
    Scorm(11, "SCORM", "scorm", "cedu-activity", true),

    /** Activity包装url */
    URL(12, "URL", "url", "cedu-url", true),

    ;

    /**
     * Keyed by value. The codes 1 to 12 are distinct, so each constant gets its own entry. The map
     * is filled by the static block, which runs after all constants exist.
     */
    private static Map<Integer, ActivityTypeEnum> cachedMapping = new HashMap<Integer, ActivityTypeEnum>();

    static {
        for (ActivityTypeEnum item : getEnumValues()) {
            cachedMapping.put(item.getValue(), item);
        }
    };

    private final int     value;

    private final String  label;

    /**
     * getName returns this field, not the constant identifier from Enum.name(): Scorm gives
     * "scorm" and URL gives "url".
     */
    private final String  name;

    private final String  icon;

    private final boolean editable;

    private ActivityTypeEnum(int value, String label, String name, String icon, boolean editable) {
        this.value = value;
        this.label = label;
        this.name = name;
        this.icon = icon;
        this.editable = editable;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Returns null for an unknown code, for example 13; otherwise it returns the label, so 9 gives
     * the label of Exam.
     */
    public static String getEnumLabel(int value) {
        String result = null;
        ActivityTypeEnum enumItem = parse(value);
        if (enumItem != null) {
            result = enumItem.getLabel();
        }
        return result;
    }

    /**
     * 解析成枚举类型
     * 
     * @param enumValue
     * @return 若找不到对应的枚举，则返回null
     */
    public static ActivityTypeEnum parse(int enumValue) {
        // The int is boxed for the map lookup, and unmapped codes return null.
        return cachedMapping.get(enumValue);
    }

    /**
     * 取得枚举的列表
     * 
     * @return
     */
    public static List<ActivityTypeEnum> getEnumValues() {
        // values() builds a new array on each call, so the returned list has a fixed size and
        // cannot be added to or removed from.
        return Arrays.asList(ActivityTypeEnum.values());
    }
}
