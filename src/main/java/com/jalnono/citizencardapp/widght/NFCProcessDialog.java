package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

/**
 * NFC 写卡进度：进度条和百分比文字。The card must stay on the phone, so the dialog cannot be
 * cancelled by the user.
 */
public class NFCProcessDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tv_prcent;

    public NFCProcessDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_nfc_process);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_prcent = (TextView) findViewById(R.id.tv_prcent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param prcent text such as "40%"
     */
    public void setPrcent(String prcent) {
        tv_prcent.setText(prcent);
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
    }
}
