/*
 * Settings screen that turns gesture unlocking on or off and links to changing or resetting it.
 * ifOpen treats a non-empty stored hash under the login name as "on" and shows the change and
 * reset entries only then. It runs in init and again in onResume, so the state is reread from
 * preferences whenever the user returns from GestureActivity or GestureConfirmActivity. The change
 * entry and the on/off toggle are blocked by judege while a five-failure lock is active, and
 * lockMessage is shown instead.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.keyborad;

public class GestureMainActivity extends BaseActivity implements keyborad.GetMessage {

    @BindView(R.id.tool_bar_left_img)
    ImageView toolBarLeftImg;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.tv_gesture_control)
    TextView tvGestureControl;
    @BindView(R.id.tv_gesture_reset)
    TextView tvGestureReset;
    @BindView(R.id.tv_gesture_change)
    TextView tvGestureChange;
    /**
     * Mirrors whether a hash is stored; ifOpen recomputes it, and the toggle flips it ahead of the
     * screen it opens.
     */
    private boolean isOpen = false;
    private String login_name;
    private String gesturePwd;
    keyborad keyborad;
    keyborad.GetMessage getMessage;
    /**
     * Filled by judege just before it returns false; empty until a lock is found.
     */
    String lockMessage="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_main;
    }

    @Override
    protected void init() {
        toolBar.setTitle("手势密码");
        toolBar.setBackImage();
        toolBar.back(this);
        toolBarLeftImg.setVisibility(View.VISIBLE);
        keyborad = new keyborad(this);
        getMessage = this;
        ifOpen();
    }

    private void ifOpen() {
        login_name = SharePerfUtils.getUserKeyBean(this).login_name;
        gesturePwd = SharePerfUtils.getString(this, login_name);
        if (TextUtils.isEmpty(gesturePwd)) {
            isOpen = false;
        } else {
            isOpen = true;
        }
        if (isOpen) {
            tvGestureReset.setVisibility(View.VISIBLE);
            tvGestureChange.setVisibility(View.VISIBLE);
            tvGestureControl.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.open_2x, 0);
        } else {
            tvGestureReset.setVisibility(View.GONE);
            tvGestureChange.setVisibility(View.GONE);
            tvGestureControl.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.down_2x,0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ifOpen();
    }

    @OnClick({R.id.tv_gesture_reset, R.id.tv_gesture_change, R.id.tv_gesture_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gesture_reset:
                // Reset is opened without any lock check, unlike the other two entries.
                startActivity(new Intent(this, GestureResetActivity.class));
                break;
            case R.id.tv_gesture_change:
                // gesturePwd reflects the last ifOpen, that is, the last init or onResume.
                if (TextUtils.isEmpty(gesturePwd)) {
                    showToast("请先开启并设置手势密码！");

                } else {
                    // Opens GestureConfirmActivity without a "close" extra, so a correct drawing
                    // there leads on to GestureActivity.
                    if (judege()){
                        startActivity(new Intent(GestureMainActivity.this, GestureConfirmActivity.class));

                    }else {
                        showToast(lockMessage);
                    }
                }
                break;
            case R.id.tv_gesture_control:
                if (judege()){
                    if (isOpen) {
                        // The switch is shown off before confirmation. If the user leaves
                        // GestureConfirmActivity without a match, the stored hash stays and
                        // onResume's ifOpen shows it as on again.
                        tvGestureReset.setVisibility(View.GONE);
                        tvGestureChange.setVisibility(View.GONE);
                        tvGestureControl.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.down_2x,0);
                        isOpen = false;
                        startActivity(new Intent(GestureMainActivity.this, GestureConfirmActivity.class).putExtra("close", "true"));
                    } else {
                        tvGestureReset.setVisibility(View.VISIBLE);
                        tvGestureChange.setVisibility(View.VISIBLE);
                        tvGestureControl.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.open_2x, 0);
                        // Likewise shown on before any pattern exists; onResume's ifOpen shows it
                        // off again unless a hash has been stored under the login name by then.
                        isOpen = true;
                        startActivity(new Intent(GestureMainActivity.this, GestureActivity.class));
                    }

                }else {
                    showToast(lockMessage);
                }
                break;
        }

    }
    /**
     * Same lock rule and messages as GestureConfirmActivity.judege. Both read "LOCK_TIME", so the
     * two must change together. When it returns false, it sets lockMessage for the toast.
     */
    private boolean judege(){
        Long LockTime = SharePerfUtils.getLong(this, "LOCK_TIME");
        if (LockTime==null||LockTime==0){
            return true;
        }else {
            long now = System.currentTimeMillis() - LockTime;
            long hours = now / (60 * 60 * 1000);
            // Example: 179 minutes after the lock gives hours 2 and minute 59, which reads as 0
            // hours 1 minute; at 180 minutes the lock ends.
            if (hours>=3){
                return true;
            }else {
                if (hours == 0) {
                    long minute = (now % (60 * 60 * 1000) / (60 * 1000));
                    if (minute == 0) {
                        lockMessage = "手势密码错误5次，锁定2小时59分";
                    } else {
                        lockMessage = "手势密码错误5次，锁定2小时" + (60 - minute) + "分";
                    }
                } else {
                    long minute = now % (60 * 60 * 1000) / (60 * 1000);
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

    @Override
    public void GetPass(String pass) {

    }

}
