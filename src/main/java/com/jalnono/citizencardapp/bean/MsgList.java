/*
 * Holds one page of Msg items with its paging data: total rows, page number and size, total pages,
 * and first and last flags. All are boxed types, so each may be null when absent. The accessors
 * store and return values unchanged.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class MsgList extends Base {
    private Integer totalRow;
    private Integer pageNumber;
    /**
     * This is a Boolean, so testing it directly in an if unboxes a null and throws
     * NullPointerException. Boolean.TRUE.equals(lastPage) treats null as false.
     */
    private Boolean lastPage;
    private Boolean firstPage;
    private Integer totalPage;
    private Integer pageSize;
    private List<Msg> list;

    public Boolean getFirstPage() {
        return firstPage;
    }

    public Boolean getLastPage() {
        return lastPage;
    }

    public List<Msg> getList() {
        return list;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setFirstPage(Boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(Boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setList(List<Msg> list) {
        this.list = list;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }
}
