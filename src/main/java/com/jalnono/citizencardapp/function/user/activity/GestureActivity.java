/*
 * Sets a pattern lock. The user draws at least four cells, then redraws the same pattern. On a
 * match, the SHA-256 of the pattern's list string is stored in shared preferences under the login
 * name and LOCK_TIME is reset to 0. time holds the stage (1 first draw, 2 confirm, 3 done). On
 * each completed pattern, validateForSetting advances the stage and sets isOk and message.
 * onComplete then marks the pattern and calls updateView, which shows the message and, after 500
 * ms, runs the stage's follow-up on the UI thread. Five failed confirmations return to stage 1. A
 * non-empty "main" extra opens LockActivity after success.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ihsg.demo.ui.whole.RippleLockerHitCellView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GestureActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.patternLockerView)
    PatternLockerView patternLockerView;
    @BindView(R.id.tv_msg)
    TextView msgTv;
    /**
     * Result of the last validation; it drives the pattern's error state and the message colour.
     */
    boolean isOk = false;
    boolean isFinish = false;
    private String message;
    private String tmpPwd;
    /**
     * Minimum number of cells a pattern needs; shorter lists are rejected in validateForSetting.
     */
    private int MAX_SIZE = 4;
    private String sizeErrorMsg = "至少连接4个点，请重新绘制";
    private String reDrawMsg = "请再次绘制解锁图案";
    private String settingSuccessMsg = "手势解锁图案设置成功";
    private String diffPreErrorMsg = "与上次绘制不一致，请重新绘制";
    private int time = 1;//手势设置阶段：1首次绘制，2确认绘制，3设置完成
    private String login_name;
    /**
     * Only checked for emptiness, to choose between opening LockActivity and simply finishing.
     */
    private String main;
    /**
     * Counts failed draws while in stage 2; it resets at five.
     */
    private int failCount = 0;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_gesture;
    }

    @Override
    protected void init() {
        toolBar.hideFgx();
        setBarColor(R.color.white);
        toolBar.setTitle("设置手势密码");
        toolBar.setBackImage();
        toolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // The login name is the preference key the pattern hash is later saved under.
        login_name = SharePerfUtils.getUserKeyBean(GestureActivity.this).login_name;

        main = getIntent().getStringExtra("main");
        initGesture();
    }

    private void initGesture() {
        int normalColor = getResources().getColor(R.color.theme_color);
        int errorColor = getResources().getColor(R.color.red);

        RippleLockerHitCellView hitCellView = new RippleLockerHitCellView();
        hitCellView.setHitColor(normalColor);
        hitCellView.setErrorColor(errorColor);
        patternLockerView.setHitCellView(hitCellView);

        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {
            }

            // Validation must run first, so that isOk and message are current before updateStatus
            // marks the pattern as an error (it passes true when validation failed) and before
            // updateView shows the result.
            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                validateForSetting(hitIndexList);
                view.updateStatus(!isOk);
                updateView();
            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });
    }

    private void updateView() {
        msgTv.setText(message);
        if (isOk) {
            msgTv.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            msgTv.setTextColor(getResources().getColor(R.color.red));
        }

        // Each completed pattern gets its own Timer, which the task cancels on its first run, so
        // it fires once. The task runs on the timer thread, hence the runOnUiThread calls.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (time == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            patternLockerView.clearHitState();
                        }
                    });
                } else if (time == 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            patternLockerView.clearHitState();
                            toolBar.setTitle("确认手势密码");
                            msgTv.setTextColor(getResources().getColor(R.color.text_color3));
                            msgTv.setText("请再次绘制解锁图案");
                            if (!isOk) {
                                failCount++;
                                if (failCount == 5) {
                                    time = 1;
                                    failCount = 0;
                                    toolBar.setTitle("设置手势密码");
                                    patternLockerView.clearHitState();
                                    msgTv.setTextColor(getResources().getColor(R.color.text_color3));
                                    msgTv.setText("绘制解锁图案");
                                    tmpPwd = null;
                                    showToast("请重新绘制解锁图案");
                                }
                            }

                        }
                    });
                } else if (time == 3) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SharePerfUtils.putLong(GestureActivity.this, "LOCK_TIME", 0);
                            SharePerfUtils.putString(GestureActivity.this, login_name, Utilss.getSHA256(tmpPwd));
                            showToast("设置成功");
                            if (!TextUtils.isEmpty(main)) {
                                startActivity(new Intent(GestureActivity.this, LockActivity.class));
                                finish();
                            } else {
                                finish();
                            }

                        }
                    });
                }
            }
        };
        timer.schedule(task, 500);
    }

    /**
     * isOk is reset on every call. A null or too-short list only sets the size message and leaves
     * the stage unchanged. Stage 1 keeps the list's string form as tmpPwd. Stage 2 compares string
     * forms, so the same cells must come in the same order: [0, 1, 2, 5] and [5, 2, 1, 0] do not
     * match.
     */
    private void validateForSetting(List<Integer> hitIndexList) {
        isOk = false;
        if (hitIndexList == null || hitIndexList.size() < MAX_SIZE) {
            message = sizeErrorMsg;
        } else {
            if (time == 1) {
                if (TextUtils.isEmpty(tmpPwd)) {
                    tmpPwd = hitIndexList.toString();
                    message = reDrawMsg;
                    isOk = true;
                    time = 2;
                }
            } else if (time == 2) {
                if (tmpPwd.equals(hitIndexList.toString())) {
                    message = settingSuccessMsg;
                    isOk = true;
                    isFinish = true;
                    time = 3;
                } else {
                    message = diffPreErrorMsg;
                }
            }
        }
    }

}
