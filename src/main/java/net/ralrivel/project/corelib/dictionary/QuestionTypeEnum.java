/*
 * Question types whose constants each carry a client code, a display label and an ext string,
 * reached through IDictionary plus getExt. parse translates a code through a switch that names
 * every code explicitly, independent of the value passed to each constructor, so the switch cases
 * and the constructor arguments must be kept in step when types change. getEnumValues exposes the
 * constants in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 试题题型。value为客户端题型编号(单选1、多选2，选项界面依赖这两个值)，label为显示名称，
 * ext为服务端试题的答题模式(answerMode)。
 */
public enum QuestionTypeEnum implements IDictionary {

    SingleSelection(1, "单选题", "SingleSelection"),
    MultiSelection(2, "多选题", "MultiSelection"),
    Judgement(3, "判断题", "Judgement"),
    BlankFilling(4, "填空题", "BlankFilling"),
    EssayQuestion(5, "简答题", "EssayQuestion"),
    Composite(6, "复合题", "Composite");

    private final int value;
    private final String label;
    private final String ext;

    private QuestionTypeEnum(int value, String label, String ext) {
        this.value = value;
        this.label = label;
        this.ext = ext;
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
     * 服务端答题模式
     */
    public String getExt() {
        return ext;
    }

    /**
     * Codes 1 to 6 map onto the constants. Any other code returns null.
     */
    public static QuestionTypeEnum parse(int value) {
        // Starting from null means an unknown code reaches callers as null, so check it before
        // calling getExt or getLabel.
        QuestionTypeEnum result = null;
        switch (value) {
            case 1:
                result = SingleSelection;
                break;
            case 2:
                result = MultiSelection;
                break;
            case 3:
                result = Judgement;
                break;
            case 4:
                result = BlankFilling;
                break;
            case 5:
                result = EssayQuestion;
                break;
            case 6:
                result = Composite;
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
    public static List<QuestionTypeEnum> getEnumValues() {
        // Arrays.asList over the array from values() gives a fixed-size list; add or remove on it
        // throws UnsupportedOperationException.
        return Arrays.asList(values());
    }
}
