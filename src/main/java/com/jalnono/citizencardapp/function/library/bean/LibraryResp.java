/*
 * Holds three open-state flags from the library status reply, next to the fields inherited from
 * BaseResponseModel; each flag is a String, so callers compare it as text, such as
 * "0".equals(flag), rather than as a number.
 */
package com.jalnono.citizencardapp.function.library.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * 图书馆功能开通状态："0" 未开通
 */
public class LibraryResp extends BaseResponseModel {

    private String ehc_open_flag;
    private String reader_open_flag;
    private String ecard_open_flag;

    public String getEhc_open_flag() {
        return ehc_open_flag;
    }

    public void setEhc_open_flag(String ehc_open_flag) {
        this.ehc_open_flag = ehc_open_flag;
    }

    public String getReader_open_flag() {
        return reader_open_flag;
    }

    public void setReader_open_flag(String reader_open_flag) {
        this.reader_open_flag = reader_open_flag;
    }

    public String getEcard_open_flag() {
        return ecard_open_flag;
    }

    public void setEcard_open_flag(String ecard_open_flag) {
        this.ecard_open_flag = ecard_open_flag;
    }
}
