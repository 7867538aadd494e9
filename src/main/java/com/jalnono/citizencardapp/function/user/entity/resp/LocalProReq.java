/*
 * Request model on BaseRequestModel that carries one String field.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class LocalProReq extends BaseRequestModel {
    public String elec_type;
}
