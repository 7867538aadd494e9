/*
 * Extends BaseResponseModel with paging counters and a list of HospitalItem entries, exposed
 * through plain accessors.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class HospitalList extends BaseResponseModel {
    /**
     * page_no, total_page and total_no are strings, so paging logic must parse them;
     * Integer.parseInt on a total_page of "3" yields 3.
     */
    private String page_no;
    private String total_page;
    private String total_no;
    /**
     * list may be null when unset; getList returns the stored reference itself, not a copy.
     */
    private List<HospitalItem> list;

    public String getPage_no() {
        return page_no;
    }

    public String getTotal_page() {
        return total_page;
    }

    public String getTotal_no() {
        return total_no;
    }

    public List<HospitalItem> getList() {
        return list;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public void setTotal_no(String total_no) {
        this.total_no = total_no;
    }

    public void setList(List<HospitalItem> list) {
        this.list = list;
    }
}
