/*
 * Plain data holder for one row of the USLY_FUNCBEAN table, an image URL and a function name,
 * either of which may be null; UslyFuncbeanDao reads and writes it through the getters and
 * setters.
 */
package com.jalnono.citizencardapp.dao;

//常用功能
public class UslyFuncbean {

    public String Image_Url;

    public String Func_Name;

    public UslyFuncbean(String Image_Url, String Func_Name) {
        this.Image_Url = Image_Url;
        this.Func_Name = Func_Name;
    }

    public UslyFuncbean() {
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String Image_Url) {
        this.Image_Url = Image_Url;
    }

    public String getFunc_Name() {
        return Func_Name;
    }

    public void setFunc_Name(String Func_Name) {
        this.Func_Name = Func_Name;
    }


}
