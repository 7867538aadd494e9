/*
 * Adds no fields of its own; it carries only what BaseResponseModel declares.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U099Resp extends BaseResponseModel {
}
