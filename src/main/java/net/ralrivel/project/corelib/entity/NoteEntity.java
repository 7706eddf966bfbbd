/*
 * Holds one page of NoteListEntity items with paging fields from BasePageEntity; the list is null
 * until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class NoteEntity extends BasePageEntity {
    private List<NoteListEntity> paginateData;

    public List<NoteListEntity> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<NoteListEntity> paginateData) {
        this.paginateData = paginateData;
    }
}
