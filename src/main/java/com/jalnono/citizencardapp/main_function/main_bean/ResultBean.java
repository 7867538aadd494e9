/*
 * Adds no members; it is BaseResponseModel under its own type name.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class ResultBean extends BaseResponseModel {

}
