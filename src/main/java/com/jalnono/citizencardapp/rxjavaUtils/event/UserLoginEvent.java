/*
 * Announces a login-state change; isLogin is public and can be changed after construction.
 */
package com.jalnono.citizencardapp.rxjavaUtils.event;

/**
 * 登录状态变化事件（RxBus）
 */
public class UserLoginEvent {

    public boolean isLogin;

    public UserLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
