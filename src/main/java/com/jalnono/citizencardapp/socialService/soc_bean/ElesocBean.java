/*
 * Plain response holder with public string fields: result status and message, card state and
 * number, QR code, photo flags and data, session, and holder identity.
 */
package com.jalnono.citizencardapp.socialService.soc_bean;

public class ElesocBean {

    public String result;
    public String msg;
    public String trcode;
    public String ecard_state;
    public String qr_code;
    public String photo_flag;
    public String photo;
    public String ecard_no;
    public String need_photo;
    public String apply_date;
    public String ses_id;
    public String login_name;
    public String sex;


    public String name;
    //证件号码
    public String cert_no;
    //证件类型
    public String cert_type;
    //手机号
    public String mobile;

}
