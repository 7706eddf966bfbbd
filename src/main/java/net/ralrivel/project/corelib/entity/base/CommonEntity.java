/*
 * Empty serializable base whose only member is its stream version id.
 */
package net.ralrivel.project.corelib.entity.base;

import java.io.Serializable;

/**
 * 实体基类，也用作只关心成功/失败的接口的返回类型
 */
public class CommonEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
