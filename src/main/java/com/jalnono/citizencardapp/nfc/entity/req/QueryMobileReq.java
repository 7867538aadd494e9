/*
 * Request for NFCResponsibility.QueryMobile: the session fields plus a mobile_kind string, which
 * ModelSerchActivity leaves unset.
 */
package com.jalnono.citizencardapp.nfc.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 *  机型查询
 */
public class QueryMobileReq extends BaseRequestModel {

    public String login_name;
    public String ses_id;

    public String mobile_kind;

}
