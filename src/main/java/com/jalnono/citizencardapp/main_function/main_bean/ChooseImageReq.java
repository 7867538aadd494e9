/*
 * Options sent from a web page for picking images. Both values are text, so callers compare type
 * as a string and parse number themselves.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * 网页选择图片的参数：type "1" 拍照，其余从相册选；number 张数（文本）
 */
public class ChooseImageReq {

    private String type;
    /**
     * Text such as "3"; a non-numeric value only fails where a caller parses it.
     */
    private String number;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
