/*
 * Request for NFCResponsibility.OpenStateWay: the session fields, a card number and a random
 * number.
 */
package com.jalnono.citizencardapp.nfc.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 *   开通查询记录
 */
public class OpenWayReq extends BaseRequestModel {

    public String login_name;
    public String ses_id;

    public String random_no;
    public String card_no;

}
