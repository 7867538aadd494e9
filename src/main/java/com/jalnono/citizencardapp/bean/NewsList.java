/*
 * Carries one page of News items with its paging counters. Every field is a boxed Integer, Boolean
 * or List that stays null until set, and the accessors pass values through unchanged.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class NewsList extends Base {
    private Integer total_row;
    private Integer page_number;
    private Boolean last_page;
    private Boolean first_page;
    private Integer total_page;
    private Integer page_size;
    private List<News> list;

    /**
     * Accessor names are camel case while the fields use underscores, so property-based tools see
     * firstPage or pageNumber rather than the field names.
     */
    public Boolean getFirstPage() {
        return first_page;
    }

    public Boolean getLastPage() {
        return last_page;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<News> getList() {
        return list;
    }

    /**
     * Unboxing a null result into an int throws NullPointerException.
     */
    public Integer getPageNumber() {
        return page_number;
    }

    public Integer getPageSize() {
        return page_size;
    }

    public Integer getTotalPage() {
        return total_page;
    }

    public Integer getTotalRow() {
        return total_row;
    }

    public void setFirstPage(Boolean first_page) {
        this.first_page = first_page;
    }

    public void setLastPage(Boolean last_page) {
        this.last_page = last_page;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    public void setPageNumber(Integer page_number) {
        this.page_number = page_number;
    }

    public void setPageSize(Integer page_size) {
        this.page_size = page_size;
    }

    public void setTotalPage(Integer total_page) {
        this.total_page = total_page;
    }

    public void setTotalRow(Integer total_row) {
        this.total_row = total_row;
    }
}
