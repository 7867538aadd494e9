/*
 * Request body for opening these services: session identity, the two open flags and source, all
 * public Strings.
 */
package com.jalnono.citizencardapp.function.library.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 开通图书馆读者证／电子健康卡
 */
public class OpenLibraryReq extends BaseRequestModel {

    public String login_name;
    public String ses_id;
    public String ehc_open_flag;
    public String reader_open_flag;
    public String source;
}
