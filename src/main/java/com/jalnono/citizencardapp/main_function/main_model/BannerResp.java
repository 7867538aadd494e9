/*
 * Adds page_size, page_num, pos_id and is_custom as strings to what BaseRequestModel carries;
 * numbers travel as text.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;


public class BannerResp extends BaseRequestModel {

    public String page_size;
    public String page_num;
    public String pos_id;
    public String is_custom;
}
