/*
 * Dialog for the privacy terms. The caller fills the body through getText and sets the agree
 * action with setSumbitClick, while the refuse view is wired here to dismiss the dialog and finish
 * the host activity.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

/**
 * 隐私协议弹框：“同意”由调用方设置，“暂不使用”关闭弹框并结束启动页（即关闭程序）。
 * It cannot be dismissed with the back key, so one of the two buttons must be chosen.
 */
public class PrivacyDialog extends Dialog {

    private Activity mActivity;
    private TextView tv_content;
    private TextView tv_agree;
    private TextView tv_refuse;

    public PrivacyDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        setContentView(R.layout.dialog_privacy);
        tv_content = (TextView) findViewById(R.id.tv_privacy_content);
        tv_agree = (TextView) findViewById(R.id.tv_privacy_agree);
        tv_refuse = (TextView) findViewById(R.id.tv_privacy_refuse);
        setCancelable(false);
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the dialog's window before its owning activity
                // finishes.
                dismiss();
                mActivity.finish();
            }
        });
    }

    public void setSumbitClick(View.OnClickListener submit_click) {
        // The agree view has no default action, so this listener must dismiss the dialog itself,
        // since the dialog is not cancelable.
        tv_agree.setOnClickListener(submit_click);
    }

    /**
     * 协议正文
     */
    public TextView getText() {
        return tv_content;
    }

    public void showdialog() {
        show();
    }
}
