/*
 * Base screen on the card SDK's TransmitActivity that prepares the page before subclasses handle
 * IsoDep tags. onCreate sets the layout from getLayoutId, binds views, registers the screen in the
 * app's activity list, locks portrait and calls init. Only after that does it fetch the NFC
 * adapter, so mAdapter is still null while init runs. onPause turns foreground dispatch off when
 * an adapter exists. The class also holds a reused toast, a loading dialog rebuilt on each show
 * that dims the window, keyboard helpers and a list layout factory.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.StatusBarCompat;

public abstract class TransmitActivity extends com.cosw.nfcsdk.TransmitActivity {
    /**
     * Null on a device without NFC. It is set at the end of onCreate, after init.
     */
    NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    private Dialog progressDialog;
    private Toast mtoast = null;
    /**
     * Status bar colour resource, colorPrimary by default, applied in onCreate.
     */
    public int color = R.color.colorPrimary;
    /**
     * Only TYPE_HORIZONTAL is tested by getLayoutManager; any other value gives a vertical list.
     */
    protected int TYPE_HORIZONTAL = 0;
    protected int TYPE_VERTICAL = 1;

    protected void setStatusColor(int color) {
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusColor(color);
        StatusBarCompat.compat(this, ContextCompat.getColor(this, color));
        // The layout is set before ButterKnife.bind, which needs the views to exist, and both come
        // before init so init can use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityManagerUtil.getAppManager().addActivity(this);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();
        // 创建一个PendingIntent对象
        Intent intent = new Intent(this, this.getClass());
        // The intent targets the running subclass itself, and SINGLE_TOP lets a delivery reuse the
        // instance on top rather than start a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


        mPendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        /* 获取默认的NFC控制器 */
        mAdapter = NfcAdapter.getDefaultAdapter(this);

    }

    protected abstract
    @LayoutRes
    int getLayoutId();

    protected abstract void init();

    @Override
    protected abstract void HandleNFCTag(IsoDep mytag);

    public LinearLayoutManager getLayoutManager() {
        return getLayoutManager(TYPE_VERTICAL, true);
    }

    /**
     * isScroll gates only vertical scrolling; a horizontal list, as from
     * getLayoutManager(TYPE_HORIZONTAL, false), still scrolls sideways.
     */
    public LinearLayoutManager getLayoutManager(int type, boolean isScroll) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            /**
             * 控制是否可以纵向滑动
             *
             * @return isScroll 是否可以滑动
             */
            @Override
            public boolean canScrollVertically() {
                return isScroll;
            }
        };
        if (type == TYPE_HORIZONTAL) {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        return linearLayoutManager;
    }


    /**
     * Reuses one Toast, so a new message replaces the current text; the duration is reset to short
     * each time.
     */
    public void showToast(final String msg) {
        if (mtoast != null) {
            mtoast.setText(msg);
        } else {
            mtoast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        mtoast.setDuration(Toast.LENGTH_SHORT);
        mtoast.show();

    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, "\u6b63\u5728\u52a0\u8f7d\u4e2d..");
    }

    /**
     * Each call dismisses a showing dialog and builds a new one with the given context, so the
     * newest call decides the message and the owner. The dialog ignores the back key and outside
     * touches, which leaves hideProgressDialog or onDestroy to close it. The window is dimmed to
     * 0.7 alpha, and the dismiss listener sets it back to 1.
     */
    public void showProgressDialog(Context context, String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new Dialog(context, R.style.load_dialog);
        progressDialog.setContentView(R.layout.layout_main_loading);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView progressMsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        progressMsg.setText(msg);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        setBackgroundAlpha(0.7f);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1);
            }
        });
        progressDialog.show();

    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    public void hideProgressDialog() {
        // 页面正在结束时不再操作对话框
        if (isFinishing()) {
            return;
        }
        // While finishing, the early return leaves any showing dialog to onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 显示输入法
     *
     * @param et
     */
    public void showSoftInput(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     *
     * @param et
     */
    public void hideSoftInput(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 判断输入法是否显示  true 显示 false 没有
     */
    public boolean softInputIsActive() {
        // A true result is taken as the keyboard being open for this window; onStop uses it to
        // decide whether to hide it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * Only the first back event of a press finishes the screen; repeats from a held key go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {


            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the keyboard through the root view's window token before the screen leaves view.
        if (softInputIsActive()) {
            View view = getWindow().getDecorView().getRootView();
            hideSoftInput(view);
        }
    }


    /**
     * Dispatch is switched off here, and nothing in this class switches it back on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        /** 当应用程序关闭/暂停时 ，不再使用该Activity处理NFC Intent */
        if (mAdapter != null)
            mAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        ActivityManagerUtil.getAppManager().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
