/*
 * Fill-in-the-blank option kind; it adds no state to OtsBaseOption.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 填空题
 */

public class OtsOptionInputArea extends OtsBaseOption{

    private static final long serialVersionUID = 1011589369785762280L;

  
}
