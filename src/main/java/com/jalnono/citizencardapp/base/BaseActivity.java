package com.jalnono.citizencardapp.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.cytalia.abase.core.Abus;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.activity.AddBankCardFristActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenActivity;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.widght.CommonDialog;

/**
 * Base of every screen: sets the status bar colour, inflates getLayoutId(), binds the views and
 * runs init(); carries the shared toasts, loading dialogs, prompts and the login gate
 * (preGetToken, the same flow as BaseFragment's).
 * <p>
 * The older AndroidAnnotations screens (ui/activity) keep getLayoutId() at 0: their generated
 * {@code Foo_} class sets the bus, calls afterInject(), sets the content view and then afterView()
 * itself, so onCreate here skips the layout, binding and init() for them.
 */
public class BaseActivity extends AppCompatActivity {

    protected BaseActivity context;
    /**
     * Set by the generated {@code Foo_} classes of the older screens.
     */
    protected Abus bus;
    /**
     * Handle of the running request of an older screen (xUtils), kept so the screen holds on to it.
     */
    protected Object httpHandler;
    protected Object requestHandler;
    protected Object requestHandle;
    protected java.util.List<Object> httpHandlers = new java.util.ArrayList<Object>();

    protected int TYPE_HORIZONTAL = 0;
    protected int TYPE_VERTICAL = 1;
    /**
     * Status bar colour resource used in onCreate; setStatusColor changes it before that.
     */
    protected int color = R.color.white;

    private Toast mToast;
    /**
     * One loading dialog for every show/hide variant, so any hide call closes whichever is showing.
     */
    private Dialog progressDialog;
    private CommonDialog authDialog;

    /**
     * 布局 id; 0 (the default) means the screen sets its own content view.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Runs once the layout is inflated and bound.
     */
    protected void init() {
    }

    /**
     * Hooks of the older screens, called by their generated {@code Foo_} classes.
     */
    protected void afterInject() {
    }

    protected void afterView() {
    }

    /**
     * Back button of the older screens' title bars.
     */
    public void doBack(View view) {
        finish();
    }

    protected void setStatusColor(int color) {
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityManagerUtil.getAppManager().addActivity(this);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setStatusColor(color);
            StatusBarCompat.compat(this, ContextCompat.getColor(this, color));
            setContentView(layoutId);
            ButterKnife.bind(this);
            // init runs after binding, so subclasses can use their bound views inside it.
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityManagerUtil.getAppManager().removeActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the cached toast so it does not linger after the screen stops.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes colour resource, e.g. R.color.white
     */
    public void setBarColor(int colorRes) {
        StatusBarCompat.compat(this, ContextCompat.getColor(this, colorRes));
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * One toast is reused, so a new message replaces the visible text. Calls from other threads are
     * posted to the main thread.
     */
    public void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void showProgressDialog() {
        showProgressDialog("正在加载中..");
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    public void showProgressDialog(boolean canCancel) {
        showProgressDialog("正在加载中..", canCancel);
    }

    public void showProgressDialog(int msgRes) {
        showProgressDialog(getString(msgRes));
    }

    /**
     * The dialog is built once and reused, with only the message text changing. The back key never
     * cancels it; canCancel controls only outside touches. The window is dimmed to 0.7 while it
     * shows. Calls from other threads are posted to the main thread.
     */
    public void showProgressDialog(final String msg, final boolean canCancel) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(msg, canCancel);
                }
            });
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_main_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setBackgroundAlpha(1f);
                }
            });
        }
        TextView mTvLoadingMsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (mTvLoadingMsg != null) {
            mTvLoadingMsg.setText(msg);
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(canCancel);
        setBackgroundAlpha(0.7f);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        hideProgressDialog();
    }

    /* The older screens' names for the same loading dialog. */

    public void showLoading() {
        showProgressDialog();
    }

    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    public void showLoading(int msgRes) {
        showProgressDialog(msgRes);
    }

    public void showLoadingRes(int msgRes) {
        showProgressDialog(msgRes);
    }

    public void showLoadingText(int msgRes) {
        showProgressDialog(msgRes);
    }

    public void showLoadingWithMessage(String msg) {
        showProgressDialog(msg);
    }

    public void showLoadingDialog(String msg) {
        showProgressDialog(msg);
    }

    public void showLoadingDialog(int msgRes) {
        showProgressDialog(msgRes);
    }

    public void showProgress() {
        showProgressDialog();
    }

    public void showProgress(String msg) {
        showProgressDialog(msg);
    }

    public void showProgress(int msgRes) {
        showProgressDialog(msgRes);
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void dismissLoading() {
        hideProgressDialog();
    }

    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    public void dismissLoadingDialog() {
        hideProgressDialog();
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    public void dismissProgress() {
        hideProgressDialog();
    }

    /**
     * 显示输入法
     */
    public void showSoftInput(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 判断输入法是否显示  true 显示 false 没有
     */
    public boolean softInputIsActive() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * The negative button opens this package's system app-details page so the user can grant a
     * denied permission.
     */
    public void showPressionDialog(String messageStr) {
        final CommonDialog mCommonDialog = new CommonDialog(this, "温馨提示", messageStr);
        mCommonDialog.setPositiveText("取消");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }

    /**
     * Type 0 prompts real-name verification. Every other value prompts adding a bank card.
     */
    public void showCommonDialog(int type) {
        final CommonDialog mCommonDialog;
        if (type == 0) {
            mCommonDialog = new CommonDialog(this, "您的账号还未实名认证", "应国家政策要求，使用本功能必须进行实名认证，请完善相关信息后进行操作");
            mCommonDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommonDialog.dismiss();
                    startActivity(new Intent(BaseActivity.this, SmActivity.class));
                }
            });
        } else {
            mCommonDialog = new CommonDialog(this, "添加银行卡", "是否添加银行卡");
            mCommonDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommonDialog.dismiss();
                    hideProgressDialog();
                    startActivity(new Intent(BaseActivity.this, AddBankCardFristActivity.class));
                }
            });
        }
        mCommonDialog.show();
    }

    /**
     * 市民卡未启用：提示前往启用（实名后打开启用页）
     */
    public void showSmkQyDialog() {
        final CommonDialog finalCommonDialog = new CommonDialog(this, "提示", "使用该功能必须启用市民卡，是否前往？");
        finalCommonDialog.setPositiveText("去启用");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCommonDialog.dismiss();
                isReal(BaseActivity.this, new Intent(BaseActivity.this, CityCardOpenActivity.class));
            }
        });
        finalCommonDialog.show();
    }

    /**
     * 市民卡未启用（result 150016）：the same prompt as showSmkQyDialog.
     */
    public void showSmkQyDialog2() {
        showSmkQyDialog();
    }

    /**
     * A one-button notice (title and message) that only closes.
     */
    public void ShowRefdialog(Context context, String title, String message) {
        final CommonDialog commonDialog = new CommonDialog(this, title, message);
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Brightness of this window only, from 0 to 1 (1 = full, for showing codes to a scanner).
     */
    public void setWindowBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    /**
     * The dialog is built only once, so the listener from the first call stays bound and listeners
     * passed later are ignored. The isShowing check keeps a second call from showing it twice.
     */
    public void showAuthDialog(View.OnClickListener onClickListener) {
        if (authDialog == null) {
            authDialog = new CommonDialog(this, "温馨提示", "当前认证服务由支付宝提供技术支持，根据用户提供身份信息进行人脸比对,市民卡APP不会保留用户的生物特征信息,点击'确认'进行下一步");
            authDialog.setPositiveText("取消");
            authDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                }
            });
            authDialog.setNegativeText("确认");
            authDialog.setNegativeColor(R.color.colorAccent);
            authDialog.setNegativeClick(onClickListener);
        }
        if (!authDialog.isShowing()) {
            authDialog.show();
        }
    }

    public boolean isCareVersion() {
        return SharePerfUtils.getBoolean(this, "big_font");
    }

    /**
     * The intent is launched with request code 10 only when a session exists and the stored user
     * details have a non-empty name. Missing details show common dialog 0. A missing session goes
     * to the login gate instead, and the intent is dropped.
     */
    public void isReal(Context ctx, Intent intent) {
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(ctx);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(ctx);
        if (keyBean != null) {
            if (userDetailBean != null && userDetailBean.name != null && !userDetailBean.name.equals("")) {
                ((BaseActivity) ctx).startActivityForResult(intent, 10);
            } else {
                ((BaseActivity) ctx).showCommonDialog(0);
            }
        } else {
            preGetToken();
        }
    }

    /**
     * Android 11 and later: true with all-files access; without it, asks the user to grant it in the
     * system settings and returns false.
     */
    public boolean juageAndroid11() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            return true;
        }
        final CommonDialog mCommonDialog = new CommonDialog(this, "权限申请提示", "拍照功能涉及照片存储,使用该功能会申请文件管理权限。");
        mCommonDialog.setPositiveText("取消");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
        return false;
    }

    /**
     * 登录入口：先定位再打开登录页。A fix in China goes straight to login, one elsewhere asks for
     * confirmation first, and a location failure still opens login.
     */
    public void preGetToken() {
        showProgressDialog("验证加载中...");
        final BaiDuLocationUtils instance = BaiDuLocationUtils.getInstance(this);
        instance.setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
            @Override
            public void getLocationSuccess(AMapLocation mBDLocation) {
                Myapplication.getInstance().mBDLocation = mBDLocation;
                // Stopping location before branching keeps one fix from starting login more than
                // once.
                instance.stopLocation();
                hideProgressDialog();
                if ("中国".equals(mBDLocation.getCountry())) {
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                } else {
                    final CommonDialog mCommonDialog = new CommonDialog(BaseActivity.this, "温馨提示", "登录位置异常，是否继续登录");
                    mCommonDialog.setPositiveText("取消");
                    mCommonDialog.setSumbitClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCommonDialog.dismiss();
                        }
                    });
                    mCommonDialog.setNegativeText("登录");
                    mCommonDialog.setNegativeColor(R.color.colorAccent);
                    mCommonDialog.setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCommonDialog.dismiss();
                            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        }
                    });
                    mCommonDialog.show();
                }
            }

            @Override
            public void getLocationFail(String message) {
                instance.stopLocation();
                hideProgressDialog();
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            }
        });
        instance.startLocation();
    }

    /**
     * Hands the answer of a permission request to PermissionsUtils, which asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
