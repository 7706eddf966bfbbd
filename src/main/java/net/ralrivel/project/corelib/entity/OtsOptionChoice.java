/*
 * Adds no fields to OtsBaseOption; it only gives choice options their own type and serial id.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 选择题/判断题的选项
 */
public class OtsOptionChoice extends OtsBaseOption {

    private static final long serialVersionUID = -3127659052187140371L;

}
