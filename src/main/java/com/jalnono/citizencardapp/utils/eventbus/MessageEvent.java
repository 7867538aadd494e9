package com.jalnono.citizencardapp.utils.eventbus;

/**
 * 请首页切换到某个 tab（EventBus）; position is the 0-based tab index.
 */
public class MessageEvent {

    private int position;

    public MessageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
