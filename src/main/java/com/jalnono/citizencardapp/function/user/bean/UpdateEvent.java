package com.jalnono.citizencardapp.function.user.bean;

/**
 * 刷新通知（EventBus）; msg names what changed, e.g. "市民卡" or "消息详情".
 */
public class UpdateEvent {

    private String msg;

    public UpdateEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
