/*
 * Paged query fields as strings; unlike its siblings, it does not extend BaseRequestModel.
 */
package com.jalnono.citizencardapp.main_function.main_model;


public class MessageResp {

    public String column_id;
    public String page_size;
    public String page_num;
    public String kind_id;
}
