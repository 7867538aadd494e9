/*
 * Extends BaseRequestModel with seventeen public string fields and no methods, so callers fill the
 * object by direct field assignment.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class HospitalResp extends BaseRequestModel {

    public String area;
    public String index;
    /**
     * longitude and latitude, like page_size and page_no, are text rather than numbers; any
     * formatting is up to whoever sets them.
     */
    public String longitude;
    public String count;
    public String merchant_type;
    public String latitude;
    public String login_name;
    public String merchant_name;
    public String ess_card_state;
    public String paychannel;
    public String ses_id;
    public String page_size;
    public String page_no;
    public String tr_ser_no;
    public String merchant_id;
    public String order_type;
    public String consume_type;
}
