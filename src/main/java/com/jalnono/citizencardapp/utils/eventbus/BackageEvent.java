package com.jalnono.citizencardapp.utils.eventbus;

/**
 * 首页切换了 tab（EventBus）; position is the 0-based tab index.
 */
public class BackageEvent {

    private int position;

    public BackageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
