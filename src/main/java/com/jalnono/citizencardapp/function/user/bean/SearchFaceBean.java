/*
 * Response model for a face-check query. It carries the result flag, a certify id and URL, the
 * person's name and ID number, and sign, status and error texts.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class SearchFaceBean extends BaseResponseModel {

    // 是否通过人脸识别  	Y是 N否
    public String face_flag;

    // 人证认证ID
    public String certify_id;

    // 人证认证活体检测url
    public String certify_url;

    // 个人姓名
    public String name;

    // 个人身份证号
    public String cert_no;

    /**
     * face_flag is the string Y or N, not a boolean, so compare it with equals.
     */
    public String sign;

    public String success;

    public String resultStatus;

    public String errorMessage;
}
