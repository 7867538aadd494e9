/*
 * Three public string fields with no methods; each defaults to null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class GuoXinBean {

    public String title;
    public String url;
    public String phone;
}
