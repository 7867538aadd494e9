/*
 * Carries a single qrcode_info string, set and read unchanged, on top of what Base holds.
 */
package com.jalnono.citizencardapp.bean;

/**
 * 二维码信息
 */
public class QRCodeInfo extends Base {
    private String qrcode_info;

    public String getQrcode_info() {
        return qrcode_info;
    }

    public void setQrcode_info(String qrcode_info) {
        this.qrcode_info = qrcode_info;
    }
}
