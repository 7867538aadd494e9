/*
 * Response holder with result, message, photo-needed flag and QR code strings.
 */
package com.jalnono.citizencardapp.socialService.soc_bean;

public class IsneedBean {

    public String result;
    public String msg;
    public String trcode;
    public String need_photo;
    public String qr_code;
}
