/*
 * Paged request tied to login_name and ses_id, with page_num and page_size sent as strings.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;


public class MessboxReq extends BaseRequestModel {

    public String login_name;
    public String ses_id;
    public String page_num;
    public String page_size;
}
