/*
 * Holds one page of announcement items as PaginateDataEntity objects, with paging fields inherited
 * from BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class AnnouncementEntity extends BasePageEntity {
    private List<PaginateDataEntity> paginateData;

    public List<PaginateDataEntity> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<PaginateDataEntity> paginateData) {
        this.paginateData = paginateData;
    }
}
