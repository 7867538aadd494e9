/*
 * Response model on BaseResponseModel with version and file fields. The two int fields are 0
 * unless a value is assigned.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class DownloadResp extends BaseResponseModel {
    public String ver_no;
    public String file_url;
    public String description;
    public int ver_id;
    public int force_update;
}
