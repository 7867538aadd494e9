/*
 * Response model adding a single public String code field to BaseResponseModel.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U019Resp extends BaseResponseModel {
        public String code;
}
