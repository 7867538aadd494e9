/*
 * Extends BaseRequestModel with seven public string fields; in_amt, lat and lon are text, so
 * number formatting rests with the caller.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ME17Req extends BaseRequestModel {

    public String in_amt;
    public String card_no;
    public String lat;
    public String lon;
    public String login_name;
    public String biz_id;
    public String ses_id;
}
