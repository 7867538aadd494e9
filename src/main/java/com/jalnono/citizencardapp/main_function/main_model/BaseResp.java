/*
 * Three public string fields, result, msg and trcode, with no behavior.
 */
package com.jalnono.citizencardapp.main_function.main_model;


public class BaseResp {

    public String result;
    public String msg;
    public String trcode;
}
