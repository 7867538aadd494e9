/*
 * Request for NFCResponsibility.QueryRecord: the session fields, a card number and a list field
 * held as a string.
 */
package com.jalnono.citizencardapp.nfc.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/** 查询交易记录
 */
public class QueryRecordReq extends BaseRequestModel {

    public String login_name;
    public String ses_id;

    public String card_no;
    public String list;

}
