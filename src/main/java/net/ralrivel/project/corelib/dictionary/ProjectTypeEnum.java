/*
 * Maps three project types to codes 1 to 3 and Chinese labels. The code is kept in the field vaule
 * and returned by getValue; parse reverses the mapping, and getEnumValues lists all three.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 项目类型
 */

public enum ProjectTypeEnum implements IDictionary {

    Online(1, "线上项目"),
    Mix(2, "混合项目"),
    Offline(3, "线下项目");

    private int vaule;
    private String label;

    private ProjectTypeEnum(int value, String label) {
        this.vaule = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return this.vaule;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Codes 1, 2 and 3 give Online, Mix and Offline; any other code returns null.
     */
    public static ProjectTypeEnum parse(int value) {
        ProjectTypeEnum result = null;
        switch (value) {
            case 1:
                result = Online;
                break;
            case 2:
                result = Mix;
                break;
            case 3:
                result = Offline;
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
    public static List<ProjectTypeEnum> getEnumValues() {
        // Declaration order, so Online comes first.
        return Arrays.asList(values());
    }
}
