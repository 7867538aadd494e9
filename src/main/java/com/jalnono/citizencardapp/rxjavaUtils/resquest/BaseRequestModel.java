package com.jalnono.citizencardapp.rxjavaUtils.resquest;

/**
 * 封装请求基类
 */
public class BaseRequestModel {
}
