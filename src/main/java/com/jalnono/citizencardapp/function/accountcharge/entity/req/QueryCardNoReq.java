/*
 * Holds social_no and card_no with a cert_type and cert_no pair, each as a public string field.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class QueryCardNoReq extends BaseRequestModel {
    public String social_no;
    public String card_no;
    public String cert_type;
    public String cert_no;
}
