/*
 * Wraps Android's CountDownTimer around a button. start saves the button's text and disables it,
 * and each tick shows the remaining seconds. At the end, either the listener runs, or the saved
 * text and the enabled state are restored.
 */
package com.jalnono.citizencardapp.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束时通知监听者
 */
public class CountdownTimer {

    public interface CountDownListener {
        void onFinish();
    }

    private final TextView button;

    private final CountDownTimer timer;

    private CountDownListener listener;

    private CharSequence normalText;

    /**
     * @param button   显示倒计时的按钮
     * @param seconds  总秒数
     * @param interval 刷新间隔，单位秒
     */
    public CountdownTimer(TextView button, int seconds, int interval) {
        this.button = button;
        // Seconds and interval are widened to long milliseconds before multiplying, so large
        // counts cannot overflow int.
        this.timer = new CountDownTimer(seconds * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59,400 ms left, (59400 + 999) / 1000 = 60, shown as 60秒后重发.
                CountdownTimer.this.button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // When a listener is set, the button stays disabled and keeps its last countdown
                // text, so restoring it is left to the listener.
                if (listener != null) {
                    listener.onFinish();
                } else {
                    CountdownTimer.this.button.setText(normalText);
                    CountdownTimer.this.button.setEnabled(true);
                }
            }
        };
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setListener(CountDownListener listener) {
        setCountDownListener(listener);
    }

    public void start() {
        // The text is captured here rather than in the constructor, so onFinish restores whatever
        // the button showed when the countdown began.
        normalText = button.getText();
        button.setEnabled(false);
        timer.start();
    }
}
