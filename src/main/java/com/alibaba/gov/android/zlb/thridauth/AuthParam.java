package com.alibaba.gov.android.zlb.thridauth;

/**
 * AuthParam class
 */
public class AuthParam {
    /**
     * APP CODE码
     */
    public String appCode;
    /**
     * APP接入方名称
     */
    public String appName;
    /**
     * APP图标URL
     */
    public String appIcon;
    /**
     * Sent unchanged as the "is_legal" extra; defaults to false.
     */
    public boolean isLegal;
}
