/*
 * Drives NFC card reading for its subclasses and supplies shared screen helpers. Reload checks the
 * adapter and reports the outcome through HandleNFCEvent. When NFC is on, it registers foreground
 * dispatch, so a tapped tag reaches onNewIntent of this same instance, and tags that support
 * IsoDep are passed to HandleNFCTag. There, Connect, TransmitAPDU and DisConnect wrap the connect,
 * exchange and close steps, turning an IOException into a status code or an NfcException. onPause
 * turns dispatch off, and in this class only Reload turns it back on. The class also keeps one
 * reused toast and one lazily built loading dialog that dims the window while it shows.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.provider.Settings;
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

import com.cosw.nfcsdk.NfcConstant;
import com.cosw.nfcsdk.NfcException;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.StatusBarCompat;

import java.io.IOException;

public abstract class ScanAndTransmitActivity extends BaseActivity {
    /**
     * Null on a device without NFC hardware, which is why onPause checks it. Each Reload fetches
     * it again.
     */
    NfcAdapter nfcAdapter;
    private Dialog progressDialog;
    private Toast mtoast = null;
    /**
     * Colour resource for the status bar, read in onCreate; white unless a subclass changes it
     * first.
     */
    public int color = R.color.white;
    /**
     * Values for getLayoutManager(int, boolean). Only TYPE_HORIZONTAL is tested, so any other
     * number gives a vertical list.
     */
    protected int TYPE_HORIZONTAL = 0;
    protected int TYPE_VERTICAL = 1;

    @Override
    protected void setStatusColor(int color) {
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusColor(color);
        StatusBarCompat.compat(this, ContextCompat.getColor(this, color));
        // BaseActivity.onCreate has set the layout, bound the views and run init(); a second layout here would
        // leave init's views and listeners off screen.
        ActivityManagerUtil.getAppManager().addActivity(this);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // May be null here; initialNfcDevice fetches it again and reports that case as event 0.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    protected abstract
    @LayoutRes
    int getLayoutId();


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Default list layout: vertical and scrollable.
     */
    public LinearLayoutManager getLayoutManager() {
        return getLayoutManager(TYPE_VERTICAL, true);
    }

    /**
     * isScroll gates only vertical scrolling; horizontal scrolling keeps LinearLayoutManager's own
     * behaviour. Example: getLayoutManager(TYPE_HORIZONTAL, false) lays items out in a row that
     * can still scroll sideways.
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
     * One Toast is reused, so a new message replaces the text of the current one instead of
     * queuing another toast.
     */
    @Override
    public void showToast(final String msg) {
        try {
            if (mtoast != null) {
                mtoast.setText(msg);
            } else {
                mtoast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            }
            mtoast.show();
        } catch (Exception ex) {
            // a worker thread has no looper for the toast: the main thread shows it
            runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }

    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, "\u6b63\u5728\u52a0\u8f7d\u4e2d..");
    }

    /**
     * The dialog is built only on the first call, with that call's context, style, text size and
     * colour. Later calls only swap the message and ignore their context argument. Each call dims
     * this window to 0.7 alpha, and the dismiss listener, set again on every call, brings it back
     * to 1.
     */
    public void showProgressDialog(Context context, String msg) {
        if (progressDialog == null) {
            progressDialog = new Dialog(context, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_main_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView progressMsg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            progressMsg.setText(msg);
            progressMsg.setTextSize(20.0F);
            progressMsg.setTextColor(getResources().getColor(R.color.grey_eb));
            // Touches outside do not close it, but the back key still can, since cancelable keeps
            // its default.
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            TextView progressMsg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            progressMsg.setText(msg);
        }
        setBackgroundAlpha(0.7f);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1);
            }
        });
        progressDialog.show();

    }

    /**
     * Changes the alpha of this activity's whole window, from 0 (invisible) to 1 (opaque).
     */
    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void hideProgressDialog() {
        // 页面正在结束时不再操作对话框
        if (isFinishing()) {
            return;
        }
        // While finishing, the early return leaves the dialog to onDestroy, which dismisses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 显示输入法
     *
     * @param et
     */
    @Override
    public void showSoftInput(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     *
     * @param et
     */
    @Override
    public void hideSoftInput(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 判断输入法是否显示  true 显示 false 没有
     */
    @Override
    public boolean softInputIsActive() {
        // isActive() with no view argument reports whether the input method is active for this
        // window; onStop reads that as the keyboard being open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * Only the first back event of a press finishes the screen. Repeats from holding the key go to
     * the default handling.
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
        // Closes the keyboard through the root view's window token before the screen leaves view,
        // so it does not stay open over the next screen.
        if (softInputIsActive()) {
            View view = getWindow().getDecorView().getRootView();
            hideSoftInput(view);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        /** 当应用程序关闭/暂停时 ，不再使用该Activity处理NFC Intent */
        if (nfcAdapter != null) {
            // After this, dispatch stays off until Reload runs again.
            nfcAdapter.disableForegroundDispatch(this);
        }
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


    /**
     * Starts, or restarts, NFC handling. Call it whenever the screen should listen for cards, for
     * example after onPause has turned dispatch off.
     */
    public void Reload() {
        initialNfcDevice();
    }

    private PendingIntent mPendingIntent;

    /**
     * Sends exactly one event code to HandleNFCEvent: 0 when there is no adapter, 1 when NFC is
     * switched off, and 2 when it is on. Only case 2 starts dispatch. Example: with NFC disabled
     * in settings, the subclass receives 1 and no dispatch is registered.
     */
    private void initialNfcDevice() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        /* 检查nfc设备是否有效 */
        if (nfcAdapter == null) {
            HandleNFCEvent((short) 0);
        }
        /* 检查nfc是否开启 */
        else if (!nfcAdapter.isEnabled()) {
            HandleNFCEvent((short) 1);
        } else {
            HandleNFCEvent((short) 2);
            beginScaning();
        }
    }

    /**
     * The positive button opens the system NFC settings screen and the negative one only closes
     * the alert. The NFC state is checked only in initialNfcDevice, so Reload must run again to
     * pick up the change.
     */
    public void gotoOpenNfc() {
        // 显示对话框提醒用户设置NFC
        AlertDialog.Builder nfcDialog = new AlertDialog.Builder(this);
        nfcDialog.setMessage("NFC\u5f53\u524d\u72b6\u6001\uff1a\u5df2\u5173\u95ed\uff01");
        nfcDialog.setTitle("\u63d0\u793a");
        nfcDialog.setPositiveButton("\u53bb\u5f00\u542f", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            }
        });
        nfcDialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        nfcDialog.create().show();
    }


    /**
     * Must run while the activity is resumed, as enableForegroundDispatch requires. Tags matching
     * the SDK's filters and tech lists come back through the pending intent, and SINGLE_TOP
     * delivers them to onNewIntent of this instance instead of starting a new one.
     */
    private void beginScaning() {
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Mutable: the system adds the tag to it (Android 12+ asks every PendingIntent to say which it is).
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        nfcAdapter.enableForegroundDispatch(this, mPendingIntent,
                NfcConstant.FILTERS, NfcConstant.TECHLISTS);
    }


    /**
     * Takes the discovered tag from the new intent's extras. Tags without IsoDep are dropped with
     * no callback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String action = getIntent().getAction();
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        Tag mytag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (mytag != null) {
            IsoDep nfc = IsoDep.get(mytag);
            if (nfc != null) {
                HandleNFCTag(nfc);
            }
        }
    }

    /**
     * Receives the codes 0, 1 and 2 from initialNfcDevice.
     */
    protected abstract void HandleNFCEvent(short nEvent);

    /**
     * Called from onNewIntent with an IsoDep that this class has not connected yet.
     */
    protected abstract void HandleNFCTag(IsoDep mytag);

    /**
     * Returns 0 when the tag ends up connected and 1 on IOException. An already connected tag is
     * closed and connected again, so each call starts a fresh session.
     */
    protected short Connect(IsoDep mytag) {
        try {
            if (!mytag.isConnected())
                mytag.connect();
            else {
                mytag.close();
                mytag.connect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    /**
     * Returns 0 once the tag is closed, and 1 for a null tag or a failed close.
     */
    protected short DisConnect(IsoDep isodep) {
        try {
            if (null != isodep)
                isodep.close();
            else
                return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    /**
     * Sends one command APDU and returns the card's raw response bytes. It returns null without
     * sending when the tag is null or not connected, so Connect must succeed first. An IOException
     * during the exchange, such as the card leaving the field, becomes an NfcException.
     */
    protected byte[] TransmitAPDU(IsoDep mytag, byte[] command)
            throws NfcException {
        byte[] response = null;
        try {
            if (mytag != null && mytag.isConnected()) {
                response = mytag.transceive(command);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new NfcException("IOException");
        }
        return response;
    }


}
