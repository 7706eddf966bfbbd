/*
 * Holds one option as shown for answering: its id, its html content, and whether the user has
 * ticked it.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * 作答界面的选项：number为选项id，name为选项内容(html)，checked为用户是否选中
 */
public class PaperOptionEntity implements Serializable {

    private static final long serialVersionUID = -8174930266157452091L;

    /** 选项id **/
    private String number;
    /** 选项内容 **/
    private String name;
    /** 是否选中 **/
    private boolean checked;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Starts false; the id kept in number is what ties a tick back to its option.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
