/*
 * Bundles what one request needs: which kind of call it is, the request body model, up to two path
 * strings and an optional reflected Type. All fields are public and mutable, so callers may also
 * fill them after using the no-argument constructor.
 */
package com.jalnono.citizencardapp.rxjavaUtils.responsably;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

import java.lang.reflect.Type;

/**
 * 多一种接口请求重载请求model
 */
public class MultiRequestModel {
    /**
     * 请求类型
     */
    public RequestType mRequestType;

    /**
     * 实体bean必须继承BaseRequestModel
     */
    public BaseRequestModel baseRequestModel;

    /**
     * 查询标识
     */
    public String path1;

    /**
     * 查询标识
     */
    public String path2;

    public Type type;

    /**
     * 请求类型
     */
    public enum RequestType {
        /**
         * Each constant carries an int code from 1 to 3, held in the package-visible value field.
         */
        PostOnePath(1),// 第一种请求
        PostTwoPath(2),// 第二种请求
        PostUrl(3);// 第三种请求
        int value;
        RequestType(int value) {
            this.value = value;
        }
    }
    public MultiRequestModel() {

    }

    /**
     * Leaves type null; use the five-argument form when a Type is needed.
     */
    public MultiRequestModel(RequestType requestType,BaseRequestModel baseRequestModel, String path1, String path2) {
        this.mRequestType=requestType;
        this.baseRequestModel = baseRequestModel;
        this.path1 = path1;
        this.path2 = path2;
    }
    public MultiRequestModel(RequestType requestType,BaseRequestModel baseRequestModel, String path1, String path2,Type type) {
        this.mRequestType=requestType;
        this.baseRequestModel = baseRequestModel;
        this.path1 = path1;
        this.path2 = path2;
        this.type=type;
    }
}
