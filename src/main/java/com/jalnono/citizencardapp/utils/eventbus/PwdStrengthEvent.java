package com.jalnono.citizencardapp.utils.eventbus;

/**
 * 登录密码强度（EventBus）; the keyboard's strength value of the password just used to log in.
 */
public class PwdStrengthEvent {

    private int strength;

    public PwdStrengthEvent(int strength) {
        this.strength = strength;
    }

    public int getStrength() {
        return strength;
    }
}
