/*
 * Base for question options, holding an option id and its html content; OtsOptionChoice extends it
 * without adding fields.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 选项基类：选项id和选项内容(html)
 */
public class OtsBaseOption implements Serializable {

    private static final long serialVersionUID = 4630183917262537714L;

    /** 选项id **/
    private String id;
    /** 选项内容 **/
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
