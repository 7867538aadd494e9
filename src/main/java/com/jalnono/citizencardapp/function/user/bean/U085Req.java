/*
 * Request model carrying a login name and a certify id as public Strings.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U085Req extends BaseRequestModel {
    public String login_name;
    public String certify_id;
}
