/*
 * Adds three string values, biz_name, biz_id and img_url, to the fields inherited from
 * BaseResponseModel; each setter simply stores its argument.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class CodeMsgResp extends BaseResponseModel{

    private String biz_name;
    private String biz_id;
    /**
     * img_url is kept as raw text; nothing here checks that it is a well-formed address.
     */
    private String img_url;

    public void setBiz_name(String biz_name){
        this.biz_name=biz_name;
    }
    public String getBiz_name(){
        return this.biz_name;
    }
    public void setBiz_id(String biz_id){
        this.biz_id=biz_id;
    }
    public String getBiz_id(){
        return this.biz_id;
    }
    public void setImg_url(String img_url){
        this.img_url=img_url;
    }
    public String getImg_url(){
        return this.img_url;
    }
}
