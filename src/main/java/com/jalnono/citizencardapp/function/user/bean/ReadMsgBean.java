/*
 * Response model whose one added field holds the unread message count as text, not as a number.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class ReadMsgBean extends BaseResponseModel {

    // 未读消息数目
    public String msg_num;
}
