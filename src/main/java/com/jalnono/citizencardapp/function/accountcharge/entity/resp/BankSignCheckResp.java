/*
 * Carries a bank signing status code and turns it into a display label.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class BankSignCheckResp extends BaseResponseModel {
    public String sign_state;

    public String getSign_state() {
        // Any code other than 02, 03 or 04 shows as in progress, and a null code throws
        // NullPointerException.
        switch (sign_state) {
            case "02":
                return "签约成功";
            case "03":
                return "签约失败";
            case "04":
                return "已解约";
            default:
                return "处理中";
        }
    }
}
