/*
 * Checks a drawn unlock pattern against the SHA-256 hash stored in preferences under the user's
 * login name. On success it either leads on to drawing a new pattern or deletes the stored one.
 * init reads the "close" extra, which picks between these two outcomes, loads the stored hash and
 * drops a lock that has run out. Each completed drawing goes through validateForSetting, which
 * sets isOk and message, then through judege, which blocks everything while a five-failure lock is
 * under three hours old, and then through updateView. updateView acts after 500 ms, counts
 * failures and writes the LOCK_TIME timestamp that judege reads.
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
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GestureConfirmActivity extends BaseActivity  {

    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.patternLockerView)
    PatternLockerView patternLockerView;
    @BindView(R.id.tv_msg)
    TextView msgTv;

    private String close;
    private String login_name;
    private String tmpPwd;
    private String gesturePwd;
    private String message;
    /**
     * Result of the latest validateForSetting call; onComplete and updateView read it right after
     * it is set.
     */
    boolean isOk = false;
    boolean isFinish = false;
    /**
     * Fewest cells a drawing must join; a 3-cell drawing is rejected with sizeErrorMsg before any
     * hash is computed.
     */
    private int MAX_SIZE = 4;
    private String sizeErrorMsg = "至少连接4个点，请重新绘制";
    private String reDrawMsg = "请再次绘制解锁图案";
    private String settingSuccessMsg = "手势密码正确";
    private String diffPreErrorMsg = "手势密码错误";
    /**
     * time picks the branch in validateForSetting: it starts at 2, the compare-to-stored-hash
     * step, and becomes 3 after a match. failCount counts failures for this instance only and goes
     * back to 0 when the fifth one sets the lock.
     */
    private int time = 2,failCount=0;
    private String LOCK_TIME = "LOCK_TIME",lockMessage="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_confirm;
    }

    @Override
    protected void init() {

        tmpPwd = this.getIntent().getStringExtra("tmpPwd");
        close = this.getIntent().getStringExtra("close");
        // Any value other than the exact string "true", or no extra at all, gives the change
        // title; updateView separately only checks whether close is empty.
        if (close!=null&&close.equals("true")){
            toolBar.setTitle("确认手势密码");
        }else {
            toolBar.setTitle("手势密码修改");
        }
        toolBar.hideFgx();
        setBarColor(R.color.white);
        toolBar.setBackImage();
        toolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        login_name = SharePerfUtils.getUserKeyBean(this).login_name;
        gesturePwd = SharePerfUtils.getString(this, login_name);
        Long lockTime = SharePerfUtils.getLong(this, LOCK_TIME);
        // judege returns true both when nothing is stored and when the lock is three or more hours
        // old, so the null/zero test limits the removal to an expired timestamp.
        if (lockTime != null && lockTime != 0 && judege()) {
            SharePerfUtils.remove(this, LOCK_TIME);
        }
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

            @Override
            public void onComplete(PatternLockerView view, List<Integer> password) {
                // Must run first so that isOk and message reflect this drawing before updateStatus
                // and updateView read them.
                validateForSetting(password);
                // Passes true when the check failed, so the cells take the error colour set above.
                view.updateStatus(!isOk);
                // judege also fills lockMessage with the remaining-lock text, so it must run before
                // showToast(lockMessage).
                if (judege()){
                    updateView();

                }else {
                    // While locked, the drawing is discarded without counting as a failure,
                    // because updateView never runs.
                    view.clearHitState();
                    showToast(lockMessage);
                }


            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });
    }

    /**
     * Shows a one-button dialog whose confirm button closes it and then finishes the activity.
     */
    private void dialogShow(String msg) {
        final CommonDialog commonDialog = new CommonDialog(this, "温馨提示", msg);
        commonDialog.noTitle();
        commonDialog.setNagetiveGone();
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.show();
    }
    private void updateView() {
        msgTv.setText(message);
        if (isOk) {
            msgTv.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            msgTv.setTextColor(getResources().getColor(R.color.red));
        }
        // Runs once, 500 ms later, on the Timer's own thread, so the result text and colour show
        // first. The view reset, the toast and the preference write go through runOnUiThread.
        final boolean ok = isOk;
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (ok) {
                    // No close extra means a pattern change, so the user goes on to
                    // GestureActivity. With close set, the stored hash under login_name is
                    // deleted, which GestureMainActivity.ifOpen then reads as the gesture being
                    // switched off.
                    if (TextUtils.isEmpty(close)) {
                            GestureConfirmActivity.this.startActivity(new Intent(GestureConfirmActivity.this, GestureActivity.class));
                            GestureConfirmActivity.this.finish();
                    } else {
                        SharePerfUtils.remove(GestureConfirmActivity.this, login_name);
                        GestureConfirmActivity.this.finish();
                    }
                } else {
                    GestureConfirmActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            patternLockerView.clearHitState();
                        }
                    });
                    // Every failed drawing counts here, including one rejected as too short,
                    // because both leave isOk false.
                    failCount++;
                    // On the fifth failure the counter restarts and the current time is stored as
                    // LOCK_TIME, which judege then treats as a three-hour lock.
                    if (failCount == 5) {
                        failCount = 0;
                        GestureConfirmActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GestureConfirmActivity.this.showToast("手势密码错误5次，锁定2小时59分");
                                SharePerfUtils.putLong(GestureConfirmActivity.this, LOCK_TIME, System.currentTimeMillis());
                            }
                        });
                    }
                }

                // Cancelling inside the task ends the Timer's thread after this single run.
                timer.cancel();
            }
        };
        timer.schedule(task, 500);
    }
    /**
     * Returns true when no lock is stored or the lock is three or more hours old. Otherwise it
     * sets lockMessage and returns false. It reads the same key that the LOCK_TIME field holds.
     */
    private boolean judege(){
        Long LockTime = SharePerfUtils.getLong(GestureConfirmActivity.this, "LOCK_TIME");
        if (LockTime==null||LockTime==0){
            return true;
        }else {
            long now = System.currentTimeMillis() - LockTime;
            long hours = now / (60 * 60 * 1000);
            if (hours>=3){
                return true;
            }else {
                // Example: a lock set 30 minutes ago gives hours 0 and minute 30, so the text
                // shows 2 hours 30 minutes. Under one minute, minute is 0 and the full 2 hours 59
                // minutes is shown.
                if (hours == 0) {
                    long minute = (now % (60 * 60 * 1000) / (60 * 1000));
                    if (minute == 0) {
                        lockMessage = "手势密码错误5次，锁定2小时59分";
                    } else {
                        lockMessage = "手势密码错误5次，锁定2小时" + (60 - minute) + "分";
                    }
                } else {
                    // From one hour on, a whole hour uses 3 - hours, otherwise 2 - hours and 60 - minute.
                    long minute = now % (60 * 60 * 1000) / (60 * 1000);
                    // Example: 70 minutes in gives hours 1 and minute 10, so the text shows 1 hour
                    // 50 minutes; exactly 60 minutes gives 2 hours.
                    if (minute==0){
                        lockMessage = "手势密码错误5次，锁定"+(3 - hours)+"小时";
                    }else {
                        lockMessage = "手势密码错误5次，锁定" + (2 - hours) + "小时"+ (60 - minute) + "分";
                    }

                }
                return false;
            }

        }
    }

    /**
     * Resets isOk, then rejects drawings shorter than MAX_SIZE. At time 2 it hashes the list's
     * toString form, such as "[0, 1, 2, 5]", so the stored value must have been made from the same
     * string. Any other time value leaves message as it was.
     */
    private void validateForSetting(List<Integer> password) {
        isOk = false;
        if (password == null || password.size() < MAX_SIZE) {
            message = sizeErrorMsg;
            return;
        }
        if (time==1){
            if (TextUtils.isEmpty(tmpPwd)) {
            // At step 1 only the first drawing is kept, as raw toString text, and time moves to
            // the compare step.
            tmpPwd = password.toString();
            message = reDrawMsg;
                isOk = true;
                time=2;
        }}else if (time==2){
            if (gesturePwd.equals(Utilss.getSHA256(password.toString()))) {
                message = settingSuccessMsg;
                isOk = true;
                isFinish = true;
                time=3;
            } else {
                message = diffPreErrorMsg;
            }
        }
    }


}
