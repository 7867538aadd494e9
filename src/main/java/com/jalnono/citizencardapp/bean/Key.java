/*
 * Plain holder for two strings set and read through accessors with no checks, so either is null
 * until its setter runs.
 */
package com.jalnono.citizencardapp.bean;

/**
 * 一次性密钥（upp2024），随后的登录或重置服务密码请求带上key和token
 */
public class Key extends Base {
    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
