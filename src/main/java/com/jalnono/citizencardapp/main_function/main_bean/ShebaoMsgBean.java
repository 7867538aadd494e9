/*
 * Holds three text fields of one reply on top of what BaseResponseModel carries; photo stays
 * encoded text here, so a caller decodes it to bytes before drawing it.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * 电子社保卡持卡人信息：姓名、证件号、照片（Base64）
 */
public class ShebaoMsgBean extends BaseResponseModel {

    private String name;
    private String cert_no;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
