/*
 * Reuses the ApkVersionEntity fields unchanged, adding only a serial version id.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 当前发布的客户端版本（设置-关于页面），与ApkVersionEntity是同一个返回结构
 */
public class CurrentVersionEntity extends ApkVersionEntity {
    private static final long serialVersionUID = 1L;
}
