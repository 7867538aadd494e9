/*
 * Request model with a single public security string, set directly by callers.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 下载请求核心参数
 */
public class DownloadReq extends BaseRequestModel {

    public String security;

}
