/*
 * Pairs the submitted HTML answer text with its list of HomeworkAttachEntity attachments. Both are
 * stored by reference with no checks, so either may be null.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The student's latest submitted version of a homework.
 */
public class UserHomeworkVersionResultEntity implements Serializable {

    /**
     * 作答内容(html)
     */
    private String content;
    private List<HomeworkAttachEntity> attachResultList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<HomeworkAttachEntity> getAttachResultList() {
        return attachResultList;
    }

    public void setAttachResultList(List<HomeworkAttachEntity> attachResultList) {
        // The list is kept, not copied, so later changes to it show through getAttachResultList.
        this.attachResultList = attachResultList;
    }
}
