/*
 * Unlock screen that checks a drawn pattern against the gesture hash stored for the logged-in
 * user, then opens the main screen. Each completed pattern goes through validateForSetting, which
 * sets isOk and message. It then goes through judege, which blocks input while a lock recorded in
 * LOCK_TIME is still running. Unblocked results reach updateView, whose delayed task either opens
 * the main activity or counts a failure; the fifth failure stores the current time as LOCK_TIME.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ihsg.demo.ui.whole.RippleLockerHitCellView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.CommonDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LockActivity extends BaseActivity {


    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.patternLockerView)
    PatternLockerView patternLockerView;
    @BindView(R.id.tv_msg)
    TextView msgTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock;
    }

    boolean isOk = false;

    private String gesturePwd;
    private String message;

    @Override
    protected void init() {
        setBarColor(R.color.white);
        tool_bar_left_img.setImageResource(R.mipmap.icon_back_black);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // The back image calls AppExit rather than finishing only this screen.
        tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtil.getAppManager().AppExit(LockActivity.this);
            }
        });

        // The assignment inside the call also sets the login_name field; the hash is read under
        // the login name itself as key.
        gesturePwd = SharePerfUtils.getString(this, login_name = SharePerfUtils.getUserKeyBean(this).login_name);
        initGesture();
    }

    @Override
    public void finish() {
        super.finish();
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

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                validateForSetting(hitIndexList);
                // Passes true when validation failed, so the cells take the errorColor set on
                // hitCellView.
                view.updateStatus(!isOk);

                // While a lock is active, judege puts the remaining time in lockMessage. The drawn pattern
                // is then cleared without being shown or counted.
                if (judege()) {
                    updateView();
                } else {
                    view.clearHitState();
                    showToast(lockMessage);
                }


            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });

    }

    private boolean judege() {
        // A missing or 0 stored time means no lock, and a lock ends once three full hours have
        // passed.
        Long lock_time = SharePerfUtils.getLong(this, "LOCK_TIME");
        if (lock_time == null || lock_time == 0)
            return true;
        long currentTimeMillis = System.currentTimeMillis();

        long lockImts = currentTimeMillis - lock_time;
        // Remaining time uses whole hours plus the minute within the hour. For example, 70 minutes
        // elapsed gives hours 1 and minute 10, so the message states 1 hour and 50 minutes left.
        long hours = lockImts / (3600000);
        if (hours >= 3)
            return true;
        else {
            if (hours == 0) {
                long minute = ((lockImts) % (1000 * 60 * 60)) / (1000 * 60);
                if (minute == 0) {
                    lockMessage = "手势密码错误5次，锁定2小时59分";
                } else {
                    lockMessage = "手势密码错误5次，锁定2小时" + (60 - minute) + "分";
                }
            } else {
                long minute = ((lockImts) % (1000 * 60 * 60)) / (1000 * 60);

                // On an exact hour boundary, such as 60 minutes elapsed, the message gives 3 -
                // hours = 2 whole hours.
                if (minute == 0) {
                    lockMessage = "手势密码错误5次，锁定" + (3 - hours) + "小时";
                } else {
                    lockMessage = "手势密码错误5次，锁定" + (2 - hours) + "小时" + (60 - minute) + "分";
                }
            }
            return false;
        }
    }


    private void dialogShow(String s) {
        CommonDialog dialog = new CommonDialog(this, "温馨提示", s);
        dialog.noTitle();
        dialog.setNagetiveGone();
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateView() {
        msgTv.setText(message);
        if (isOk) {
            msgTv.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            msgTv.setTextColor(getResources().getColor(R.color.red));
        }

        // Copied so the delayed task acts on this attempt's result even if another pattern resets
        // isOk within the 200 ms.
        final boolean ok = isOk;
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so view work below is posted through
                // runOnUiThread; the timer cancels itself because it serves a single task.
                timer.cancel();
                if (ok) {
                    // isCareVersion() decides between CareVersionMainActivity and MainActivity.
                    if (LockActivity.this.isCareVersion()) {
                        startActivity(new Intent(LockActivity.this, CareVersionMainActivity.class));
                    } else {
                        startActivity(new Intent(LockActivity.this, MainActivity.class));
                    }
                    finish();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            patternLockerView.clearHitState();
                        }
                    });
                    // Only attempts that passed judege and failed validation reach here, including
                    // patterns shorter than MAX_SIZE. At 5 the count resets to 0 and the stored
                    // LOCK_TIME starts the lock that judege enforces.
                    failCount++;
                    if (failCount == 5) {
                        failCount = 0;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharePerfUtils.putLong(LockActivity.this, "LOCK_TIME", System.currentTimeMillis());

                                dialogShow("手势密码错误5次，锁定2小时59分");

                            }
                        });
                    }
                }
            }
        };
        timer.schedule(timerTask, 200);
    }

    boolean isFinish = false;
    /**
     * Minimum number of points. sizeErrorMsg below is built from this value during field
     * initialisation, so it must stay declared above that string or the message would show 0.
     */
    private int MAX_SIZE = 4;

    private String sizeErrorMsg = "至少连接" + MAX_SIZE + "个点，请重新绘制";
    private String reDrawMsg = "请再次绘制解锁图案";
    private String settingSuccessMsg = "手势密码正确";
    private String diffPreErrorMsg = "手势密码错误";


    /**
     * Starts at 2, the state in which a pattern is compared with the stored hash; a match moves it
     * to 3, after which neither branch of validateForSetting runs.
     */
    private int time = 2;

    private int failCount = 0;

    private String lockMessage = "";

    private void validateForSetting(List<Integer> hitIndexList) {
        isOk = false;
        // Too few points fail before any hashing, with isOk already reset to false.
        if (hitIndexList == null || hitIndexList.size() < MAX_SIZE) {
            message = sizeErrorMsg;
            return;
        }

        if (time == 1) {
            if (TextUtils.isEmpty(tmpPwd)) {
                tmpPwd = hitIndexList.toString();
                message = reDrawMsg;
                isOk = true;
                time = 2;
            }
        } else if (time == 2) {

            // The hit indexes are hashed in their List.toString form, e.g. [0, 1, 2, 5], so the
            // stored value must come from the same text and order.
            if (gesturePwd.equals(Utilss.getSHA256(hitIndexList.toString()))) {
                message = settingSuccessMsg;
                isOk = true;
                isFinish = true;
                time = 3;
            } else {
                message = diffPreErrorMsg;
            }
        }
    }

    private String tmpPwd;

    @OnClick({R.id.tv_forget, R.id.tv_login})
    public void onViewClicked() {
    }

    @OnClick({R.id.tv_forget, R.id.tv_login})
    public void onViewClicked(View view) {
        // tv_forget opens SMS verification with main=true, which GestureResetActivity forwards to
        // GestureActivity; tv_login opens login with preGettoken=1. Both close this screen.
        switch (view.getId()) {
            case R.id.tv_forget:
                startActivity(new Intent(this, GestureResetActivity.class).putExtra("main", "true"));
                finish();
                break;
            case R.id.tv_login:
                startActivity(
                        new Intent(this, LoginActivity.class).
                                putExtra("preGettoken", "1")
                );
                finish();
                break;
        }
    }

    private String login_name;
}
