/*
 * Plain holder with five public String fields, null until assigned.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class NativeFunctionBean {
   public String vilidate;
   public String func_code;
   public String is_url;
   public String url;
   public String id;
}
