/*
 * Same four string fields as MessageResp, but also inherits BaseRequestModel's fields.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;


public class RightResp extends BaseRequestModel {

    public String column_id;
    public String page_size;
    public String page_num;
    public String kind_id;
}
