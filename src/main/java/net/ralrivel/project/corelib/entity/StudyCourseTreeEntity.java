package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * Common base of the nodes of the course study tree (chapters, sections and video activities).
 */
public class StudyCourseTreeEntity implements Serializable {
}
