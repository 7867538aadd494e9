/*
 * Base activity that each subclass supplies with a layout and an init hook. onCreate tints the
 * status bar, inflates and binds views, registers the activity with ActivityManagerUtil, locks
 * portrait and calls init. It then prepares NFC foreground dispatch, which onResume enables and
 * onPause disables. The class also offers a shared toast, a reusable loading dialog that dims the
 * window while shown, soft-keyboard helpers, and prompts that lead to real-name verification or
 * bank-card setup. onDestroy cancels the toast and dialog and removes the registration.
 */
package com.jalnono.citizencardapp.base;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cosw.nfcsdk.NfcConstant;
import com.umeng.message.UmengNotifyClickActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.activity.AddBankCardFristActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.widght.CommonDialog;

public abstract class PushActivity extends UmengNotifyClickActivity {
    /**
     * Created lazily on the first showProgressDialog call and reused by every later one.
     */
    protected Dialog progressDialog;
    /**
     * One reused Toast, so consecutive messages replace each other instead of queueing.
     */
    protected Toast mtoast = null;
    /**
     * Status bar color resource applied in onCreate; defaults to half_transport3.
     */
    public int color = R.color.half_transport3;
    protected int TYPE_HORIZONTAL = 0;
    protected int TYPE_VERTICAL = 1;
    TextView msg;

    protected void setStatusColor(int color) {
        this.color = color;
    }

    /**
     * Layout inflated in onCreate before ButterKnife binds the views.
     */
    protected abstract int getLayoutId();

    /**
     * Called after binding and activity registration, so bound views are ready. The NFC fields are
     * not yet set when it runs.
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusColor(color);//设置状态栏颜色
        // ContextCompat.getColor resolves the resource id held in color to an ARGB value for
        // StatusBarCompat.
        StatusBarCompat.compat(this, ContextCompat.getColor(this, color));
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        ActivityManagerUtil.getAppManager().addActivity(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        init();

        // Targets this same activity class with SINGLE_TOP, so a tag found while in the foreground
        // goes to the running instance instead of starting a new one.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Null on devices without NFC; onResume and onPause check for that.
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        mPendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);

    }


    NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;


    public void showToast(String msg) {
        if (mtoast == null) {
            mtoast = Toast.makeText(PushActivity.this, msg, Toast.LENGTH_SHORT);
        } else {
            mtoast.setText(msg);
            mtoast.setDuration(Toast.LENGTH_SHORT);
        }
        mtoast.show();
    }

    public void showProgressDialog() {
        showProgressDialog("正在加载中..");
    }

    public void showProgressDialog(boolean outside) {
        showProgressDialog("正在加载中..", outside);
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);

    }


    /**
     * Each call updates the message and cancelability on the single dialog. With outside true,
     * back press and outside taps cancel it; with false, it can only be closed from code.
     */
    public void showProgressDialog(String msg, boolean outside) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_main_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            this.msg.setText(msg);
            progressDialog.setCancelable(outside);
            progressDialog.setCanceledOnTouchOutside(outside);
        } else {
            this.msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            this.msg.setText(msg);
            progressDialog.setCancelable(outside);
            progressDialog.setCanceledOnTouchOutside(outside);
        }
        // Dims the activity window to 0.7 while the dialog shows. Alpha is restored by the cancel
        // listener or by hideProgressDialog, because dismiss does not fire onCancel.
        setBackgroundAlpha(0.7f);

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setBackgroundAlpha(1.0f);
            }
        });
        progressDialog.show();
    }

    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void hideProgressDialog() {
        // Returns early while finishing, leaving the dialog and dimming as they are; onDestroy
        // later cancels the dialog.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            setBackgroundAlpha(1.0f);
            progressDialog.dismiss();
        }
    }

    public void hideProgressDialog(boolean isShow) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            // Passing false dismisses the dialog but leaves the window at 0.7 alpha.
            if (isShow) {
                setBackgroundAlpha(1.0f);
            }
            progressDialog.dismiss();
        }
    }

    public void showSoftInput(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftInput(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public boolean softInputIsActive() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Used by onStop to decide whether to hide the keyboard.
        return inputMethodManager.isActive();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the activity. Repeat events from a held key, and all
        // other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard through the decor view's window token and cancels the toast, so
        // neither lingers once the activity is hidden.
        if (softInputIsActive()) {
            hideSoftInput(this.getWindow().getDecorView().getRootView());
        }
        if (mtoast != null) {
            mtoast.cancel();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Foreground dispatch is turned off as the activity leaves the foreground and turned
            // on again in onResume.
            mAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // While resumed, tags matching NfcConstant.FILTERS or TECHLISTS are delivered through
            // mPendingIntent back to this activity.
            mAdapter.enableForegroundDispatch(this, mPendingIntent,
                    NfcConstant.FILTERS, NfcConstant.TECHLISTS);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mtoast != null) {
            mtoast.cancel();
        }
        if (progressDialog != null) {
            // cancel rather than dismiss, so the cancel listener also restores the window alpha.
            progressDialog.cancel();
        }


        ActivityManagerUtil.getAppManager().removeActivity(this);
    }

    /**
     * Type 0 shows the real-name prompt leading to SmActivity; any other value shows the
     * add-bank-card prompt leading to AddBankCardFristActivity.
     */
    public void showCommonDialog(int type) {
        CommonDialog dialog = null;
        if (type == 0) {
            dialog = new CommonDialog(PushActivity.this, "您的账号还未实名认证", "应国家政策要求，使用本功能必须进行实名认证，请完善相关信息后进行操作");
            // The anonymous listener needs this final copy, because dialog is assigned twice and
            // so cannot be captured.
            CommonDialog finalCommonDialog = dialog;
            dialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the prompt and any loading dialog close before the next screen starts.
                    finalCommonDialog.dismiss();
                    hideProgressDialog();

                    //跳转实名认证
                    Intent refaceIndent = new Intent(PushActivity.this, SmActivity.class);
                    startActivity(refaceIndent);
                }
            });
        } else {
            dialog = new CommonDialog(PushActivity.this, "添加银行卡", "是否添加银行卡");
            CommonDialog finalCommonDialog1 = dialog;
            dialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalCommonDialog1.dismiss();
                    hideProgressDialog();

                    //跳转添加银行卡
                    Intent refaceIndent = new Intent(PushActivity.this, AddBankCardFristActivity.class);
                    startActivity(refaceIndent);
                }
            });
        }
        dialog.show();
    }

    public void  ShowRefdialog(Context context, String title, String message) {
        // The submit button only closes this dialog.
        CommonDialog commonDialog = new CommonDialog(PushActivity.this, title, message);
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


}
