/*
 * Request carrying a single public type String that the caller sets directly before sending.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public   class C021Req extends BaseRequestModel {
    public  String type;
}
