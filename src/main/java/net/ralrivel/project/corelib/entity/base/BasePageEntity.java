/*
 * Adds four int paging counters to CommonEntity for responses shaped as pages, such as
 * TutorCourseListEntity. The setters store values as given, and nothing keeps totalPages,
 * totalCount and pageSize consistent with one another.
 */
package net.ralrivel.project.corelib.entity.base;

/**
 * 分页数据基类：总页数、总条数、当前页、每页条数
 */
public class BasePageEntity extends CommonEntity {
    /**
     * Fixed at 1 and independent of CommonEntity's own id.
     */
    private static final long serialVersionUID = 1L;

    private int totalPages;
    private int totalCount;
    private int pageNo;
    private int pageSize;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
