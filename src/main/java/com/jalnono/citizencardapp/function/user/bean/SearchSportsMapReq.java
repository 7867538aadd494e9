/*
 * Request model with a city code, a query flag and name, index and count values, a starting
 * longitude and latitude, and the session id and login name, all held as text.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class SearchSportsMapReq extends BaseRequestModel {
    public String city_code;
    public String query_flag;
    public String query_name;
    public String index;
    public String count;
    public String longitude_from;
    public String latitude_from;

    public String ses_id;
    public String login_name;
}
