/*
 * Plain holder for the share outcome sent back to the page. Both fields are text, so the channel
 * number and the result flag travel as strings such as "3" and "1".
 */
package com.jalnono.citizencardapp.utils.bean;

/**
 * 分享结果回给网页：渠道（QQ 1、QQ空间 2、微信 3、朋友圈 4、微博 5）和结果（"1" 成功）
 */
public class H5ShareRsp {

    private String channel;
    private String share_result;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getShare_result() {
        return share_result;
    }

    public void setShare_result(String share_result) {
        this.share_result = share_result;
    }
}
