/*
 * Describes a card and its holder: card number, ljmmzt flag, identity type and number, phone, name
 * and card status. All are Strings, with accessors that store and return them unchanged.
 */
package com.jalnono.citizencardapp.bean;

/**
 * 卡状态实体类
 *
 */
public class CardStatus extends Base{
    private String card_no;//卡号
    private String ljmmzt;//领卡密码 0-未领取 1-已领取
    private String id_type;//证件类型
    /**
     * Kept as text, so leading zeros and letters are preserved.
     */
    private String id_no;//证件号码
    private String phone;//手机号
    /**
     * The codes are text, so a check must use "11" whole; "1" and "11" differ, as do "5" and "05".
     */
    private String card_status;//卡状态 1-制卡中 2-已发送3-已激活 4-已开卡 5-已挂失 11-注销
    private String name;

    public String getCard_no() {
        return card_no;
    }

    public String getCard_status() {
        return card_status;
    }

    public String getId_no() {
        return id_no;
    }

    public String getId_type() {
        return id_type;
    }

    public String getLjmmzt() {
        return ljmmzt;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setLjmmzt(String ljmmzt) {
        this.ljmmzt = ljmmzt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
