/*
 * Classifies tree nodes as Course, Topic or Video with codes 1 to 3 and Chinese labels; parse maps
 * a code to its node type, and getEnumValues lists all three.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum TreeNodeTypeEnum implements IDictionary {

    Course(1, "课程"),

    Topic(2, "章节"),

    Video(3, "视频");

    private int value;
    private String label;

    private TreeNodeTypeEnum(int value, String label) {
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
     * Codes 1, 2 and 3 give Course, Topic and Video; any other code returns null.
     */
    public static TreeNodeTypeEnum parse(int value) {
        TreeNodeTypeEnum result = null;
        switch (value) {
            case 1:
                result = Course;
                break;
            case 2:
                result = Topic;
                break;
            case 3:
                result = Video;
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
    public static List<TreeNodeTypeEnum> getEnumValues() {
        // Fixed-size list in declaration order.
        return Arrays.asList(values());
    }
}
