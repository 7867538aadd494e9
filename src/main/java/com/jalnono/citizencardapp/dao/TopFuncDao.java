/*
 * Plain data holder for one row of the TOP_FUNC_DAO table, an image URL paired with a function
 * name, exposed both as public fields and through getters and setters that TopFuncDaoDao uses to
 * bind and read columns.
 */
package com.jalnono.citizencardapp.dao;

public class TopFuncDao {

    public String Image_Url;

    public String Func_Nmae;

    public TopFuncDao(String Image_Url, String Func_Nmae) {
        this.Image_Url = Image_Url;
        this.Func_Nmae = Func_Nmae;
    }

    public TopFuncDao() {
    }

    public String getImage_Url() {
        return this.Image_Url;
    }

    public void setImage_Url(String Image_Url) {
        this.Image_Url = Image_Url;
    }

    public String getFunc_Nmae() {
        return this.Func_Nmae;
    }

    public void setFunc_Nmae(String Func_Nmae) {
        this.Func_Nmae = Func_Nmae;
    }

}
