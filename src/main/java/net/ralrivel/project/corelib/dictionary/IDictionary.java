package net.ralrivel.project.corelib.dictionary;

/**
 * 字典（枚举）接口：值和说明
 */
public interface IDictionary {
    /**
     * 枚举值
     */
    int getValue();

    /**
     * 枚举说明
     */
    String getLabel();
}
