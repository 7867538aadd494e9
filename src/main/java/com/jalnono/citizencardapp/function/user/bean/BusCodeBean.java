/*
 * Response model with public String fields for the card number, e-card balance, minimum balance,
 * and a QR code with its id.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class BusCodeBean extends BaseResponseModel {

    public String card_no;
    public String ecard_balance;
    public String min_balance;
    public String qr_code;
    public String qr_id;
}
