/*
 * Countdown timer that disables a button and shows the seconds left on two lines, then re-enables
 * it with its normal text when the time is up.
 */
package com.jalnono.citizencardapp.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCount extends CountDownTimer {
    private Button but;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * The callbacks call methods on but, so this constructor must be the one used before start().
     */
    public TimeCount(long millisInFuture, long countDownInterval, Button but) {
        super(millisInFuture, countDownInterval);
        this.but = but;
    }

    @Override
    public void onFinish() {
        but.setText("重新获取");
        but.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        but.setClickable(false);
        // With 30,000 ms left the text reads "30s后重新" and then "获取" on a second line, and the
        // seconds part is truncated by integer division.
        but.setText(millisUntilFinished / 1000 + "s后重新\n获取");
    }
}
