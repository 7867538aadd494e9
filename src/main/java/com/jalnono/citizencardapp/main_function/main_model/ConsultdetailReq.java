/*
 * Request carrying one info_id string on top of BaseRequestModel's fields.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ConsultdetailReq extends BaseRequestModel {

    public String info_id;
}
