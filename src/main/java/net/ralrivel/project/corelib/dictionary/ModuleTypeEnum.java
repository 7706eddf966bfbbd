/*
 * Four module types with int codes 0 to 3, each equal to its ordinal, read through value().
 */
package net.ralrivel.project.corelib.dictionary;

import java.io.Serializable;

/**
 * 模块类型
 */

public enum ModuleTypeEnum implements Serializable {
    MODULE_COURSE(0), MODULE_PROJECT(1), MODULE_MAP(2),MODULE_SPECIAL(3);

    private final int value;

    public int value() {
        return value;
    }

    private ModuleTypeEnum(int value) {
        this.value = value;
    }
}
