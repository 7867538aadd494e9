/*
 * Countdown timer for a resend button: while it runs, the button shows the remaining seconds and
 * cannot be clicked, and when it ends it is enabled again with a given text colour.
 */
package com.jalnono.citizencardapp.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCodeCount extends CountDownTimer {
    private Button but;
    /**
     * Applied only in onFinish; onTick leaves the button's colour as it is.
     */
    int color;

    /**
     * Leaves but null, yet both callbacks call methods on it.
     */
    public TimeCodeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCodeCount(long millisInFuture, long countDownInterval, Button but, int color) {
        super(millisInFuture, countDownInterval);
        this.but = but;
        this.color = color;
    }

    @Override
    public void onFinish() {
        but.setText("重新发送");
        but.setTextColor(color);
        but.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        but.setClickable(false);
        // Integer division drops the fraction, so 59,800 ms left shows "(59s)".
        but.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
    }
}
