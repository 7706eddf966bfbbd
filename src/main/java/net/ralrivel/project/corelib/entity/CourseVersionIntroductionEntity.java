/*
 * Holds one titled section of a course version's introduction, whose content is html text.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * A column of the course version introduction.
 */
public class CourseVersionIntroductionEntity implements Serializable {

    private String title;
    /**
     * 内容(html)
     */
    private String column;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the html unchanged; rendering it is left to the caller.
     */
    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }
}
