/*
 * Request model with public String fields for the login name, session id, longitude and latitude
 * as text, and two type values.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class AC39Req extends BaseRequestModel {
    public String login_name;
    public String lon;
    public String lat;
    public String bus_type;
    public String type;
    public String ses_id;


}
