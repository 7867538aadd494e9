/*
 * Response carrying a single tr_amt amount string, shaped like "0.00", on top of the base response
 * fields.
 */
package com.jalnono.citizencardapp.function.accountout.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class WithdrawalResp extends BaseResponseModel {

    /**
     * tr_amt : 0.00
     */

    public String tr_amt;
}
