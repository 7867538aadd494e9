/*
 * Serves as the base for the app's NFC screens, on top of the SDK's ScanActivity. onCreate applies
 * the status bar colour, sets the subclass layout, binds views, registers the activity with
 * ActivityManagerUtil and locks portrait. It then calls the subclass's init before preparing the
 * pending intent and NFC adapter. onPause turns off foreground dispatch, and onDestroy closes the
 * progress dialog and unregisters. Subclasses supply the layout id, init, the transmit activity
 * class and NFC event handling, and share a reused toast, a dimming progress dialog, keyboard
 * helpers and RecyclerView layout managers.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.StatusBarCompat;

public abstract class ScanActivity extends com.cosw.nfcsdk.ScanActivity {
    private Toast mtoast = null;
    /**
     * color is read once in onCreate, before init runs. Calling setStatusColor from init or later
     * therefore does not recolour the status bar.
     */
    public int color = R.color.colorPrimary;
    protected int TYPE_HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    protected int TYPE_VERTICAL = LinearLayoutManager.VERTICAL;
    /**
     * Null on a device without NFC, which is why onPause checks it.
     */
    NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    protected void setStatusColor(int color){
        this.color = color;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusColor(color);
        StatusBarCompat.compat(this,ContextCompat.getColor(this, color));
        // Views are bound right after setContentView, and init runs after binding, so subclasses
        // may use their @BindView fields inside init.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityManagerUtil.getAppManager().addActivity(this);
        setRequestedOrientation ( ActivityInfo. SCREEN_ORIENTATION_PORTRAIT) ;
        init();
        // Targets this same concrete class with FLAG_ACTIVITY_SINGLE_TOP, so a delivered intent
        // reaches the running instance instead of stacking a new one.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        mAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    public LinearLayoutManager getLayoutManager(){
        return getLayoutManager(TYPE_VERTICAL,true);
    }

    public LinearLayoutManager getLayoutManager(int type,boolean isScroll){
        // isScroll only controls vertical scrolling. Passing false freezes a vertical list but
        // leaves horizontal scrolling as it is.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return isScroll;
            }
        };
        // Any type other than TYPE_HORIZONTAL gives a vertical list.
        if (type == TYPE_HORIZONTAL)
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        else
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    public void showToast(String content) {
        // One Toast is reused, so a new message replaces the one on screen instead of queueing
        // behind it.
        if (null == mtoast) {
            mtoast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mtoast.setText(content);
            mtoast.setDuration(Toast.LENGTH_SHORT);
        }
        mtoast.show();
    }


    protected abstract int getLayoutId();

    protected abstract void init();

    private Dialog progressDialog;

    public void showProgressDialog(Context context) {
        showProgressDialog(context, "正在加载中..");
    }

    public void showProgressDialog(Context context, String str) {
        // A new dialog is built on every call, replacing any that is still showing. It cannot be
        // cancelled by back or an outside touch, so only hideProgressDialog or a later call closes it.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new Dialog(context, R.style.load_dialog);
        progressDialog.setContentView(R.layout.layout_main_loading);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvMsg=(TextView)progressDialog.findViewById(R.id.id_tv_loadingmsg);
        tvMsg.setText(str);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The window dims to 0.7 alpha while the dialog shows. The dismiss listener restores 1
        // however the dialog closes.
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
        // While finishing, this does nothing; onDestroy then closes any dialog still showing.
        if (isFinishing())
            return;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }



    public void showSoftInput(View v) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftInput(View v) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public boolean softInputIsActive() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of back finishes the activity. Repeats from a held key fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, so it does not stay over the next one.
        if (softInputIsActive())
            hideSoftInput(getWindow().getDecorView().getRootView());
    }




    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy, so it does not outlive the activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
        ActivityManagerUtil.getAppManager().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected abstract Class<?> GetTransmitActivity();

    @Override
    protected abstract void HandleNFCEvent(short event);




}
