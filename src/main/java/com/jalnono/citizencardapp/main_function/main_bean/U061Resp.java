/*
 * Same shape as U060Resp without qrcode: five text fields with plain getters and setters on top of
 * BaseResponseModel. None is checked or converted, and an omitted one stays null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * U061 扫码查看的工作证：姓名、证件号、单位、单位所在地、照片
 */
public class U061Resp extends BaseResponseModel {

    private String name;
    private String cert_no;
    private String emp_name;
    private String emp_eara;
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_eara() {
        return emp_eara;
    }

    public void setEmp_eara(String emp_eara) {
        this.emp_eara = emp_eara;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
