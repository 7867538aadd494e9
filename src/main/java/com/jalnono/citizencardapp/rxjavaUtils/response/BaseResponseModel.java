/*
 * Plain holder for a response's trcode, msg and result strings.
 */
package com.jalnono.citizencardapp.rxjavaUtils.response;

/**
 * 基本返回model
 */
public class BaseResponseModel<T> {

    public String trcode;
    public String msg;
    public String result;

}
