/*
 * Response model that adds no fields, so it carries only what BaseResponseModel holds.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U084Resp extends BaseResponseModel {
}
