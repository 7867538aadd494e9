/*
 * Dialog in the DialogTheme style that shows a title and body text passed to its constructor.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

/**
 * 乘车码“使用说明”“常见问题”：标题和服务器给的说明文字，一个“我知道了”按钮
 */
public class BusCodeDialog extends Dialog {

    public BusCodeDialog(Context context, String note, String title) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_bus_code);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(note);
        // The submit view only dismisses and reports nothing to the caller. The dialog stays
        // cancelable, so the back key also closes it.
        findViewById(R.id.tv_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
