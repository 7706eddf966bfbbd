/*
 * Pairs one announcement's result with the list of its attachment results as a CommonEntity body.
 * Either part is null until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class AnnouncementDetailEntity extends CommonEntity {
    private AnnouncementResultEntity announcementResult;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through here;
     * check for null before iterating.
     */
    private List<AnnouncementAttachResultListEntity> announcementAttachResultList;

    public AnnouncementResultEntity getAnnouncementResult() {
        return announcementResult;
    }

    public void setAnnouncementResult(AnnouncementResultEntity announcementResult) {
        this.announcementResult = announcementResult;
    }

    public List<AnnouncementAttachResultListEntity> getAnnouncementAttachResultList() {
        return announcementAttachResultList;
    }

    public void setAnnouncementAttachResultList(List<AnnouncementAttachResultListEntity> announcementAttachResultList) {
        this.announcementAttachResultList = announcementAttachResultList;
    }
}
