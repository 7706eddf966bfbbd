/*
 * Two homework types with codes 1 and 2 and Chinese labels, resolved from codes by parse and
 * listed by getEnumValues.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum HomeworkTypeEnum implements IDictionary {

    TextAndAttach(1, "文本+附件"),
    Attach(2, "附件");

    private int value;
    private String label;

    private HomeworkTypeEnum(int value, String label) {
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
     * Code 1 gives TextAndAttach and 2 gives Attach; any other code returns null.
     */
    public static HomeworkTypeEnum parse(int value) {
        HomeworkTypeEnum result = null;
        switch (value) {
            case 1:
                result = TextAndAttach;
                break;
            case 2:
                result = Attach;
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
    public static List<HomeworkTypeEnum> getEnumValues() {
        // Fixed-size list in declaration order; add or remove throws.
        return Arrays.asList(values());
    }
}
