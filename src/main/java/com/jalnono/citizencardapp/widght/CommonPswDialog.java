/*
 * Shows a themed dialog with an optional title, one text entry field and cancel/submit buttons,
 * all from one fixed layout. Both constructors set the content view, store the title and then call
 * findView. findView binds the widgets, makes cancel dismiss the dialog, and shows or hides the
 * title. The setters below only work after construction, since they use the views bound there.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

public class CommonPswDialog extends Dialog {
    private Context mContext;
    private TextView tv_title, tv_cancel, tv_submit;
    private EditText edit_dialog_content;
    private String title;
    private View lines;

    public CommonPswDialog(Context context, String title) {
        // The content view has to be set before findView runs, because findViewById only finds
        // views in the inflated layout.
        super(context, R.style.DialogTheme);
        setContentView(R.layout.psw_dialog_common);
        mContext = context;
        this.title = title;
        findView();
    }

    public CommonPswDialog(Context context, int themeResId, String title, String negativeButtonText) {
        super(context, themeResId);
        setContentView(R.layout.psw_dialog_common);
        mContext = context;
        this.title = title;
        // Title must be assigned first, because findView reads it to show or hide the title row.
        findView();
        setNegativeText(negativeButtonText);
    }

    private void findView() {

        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        edit_dialog_content = (EditText) findViewById(R.id.edit_dialog_content);
        tv_submit = (TextView) findViewById(R.id.tv_dialog_submit);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        lines = findViewById(R.id.lines);
        // This is the default cancel action. A View keeps only one click listener, so
        // setNegativeClick replaces it, and a replacement listener must call dismiss itself if the
        // dialog should close.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty title hides the title row instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            noTitle();
        }
    }

    /**
     * Submit has no listener until this is called, and it never dismisses the dialog on its own.
     */
    public void setSumbitClick(View.OnClickListener onClickListener) {
        tv_submit.setOnClickListener(onClickListener);
    }

    public void setNegativeClick(View.OnClickListener onClickListener) {
        tv_cancel.setOnClickListener(onClickListener);
    }

    public void setNegativeColor(int color) {
        tv_cancel.setTextColor(color);
    }

    public void setPositiveColor(int color) {
        tv_submit.setTextColor(color);
    }

    public String GetPsw() {
        // Surrounding whitespace is dropped, so " 1234 " gives "1234". An empty field gives "".
        return edit_dialog_content.getText().toString().trim();
    }

    public void setPositiveText(String text) {
        // A null text keeps the button label from the layout.
        if (text != null) {
            tv_submit.setText(text);
        }
    }

    public EditText GetEditText() {
        return edit_dialog_content;
    }

    public void setNegativeText(String text) {
        if (text != null) {
            tv_cancel.setText(text);
        }
    }

    public void noTitle() {
        tv_title.setVisibility(View.GONE);
    }

    /**
     * The divider is hidden together with cancel, which leaves submit as the only button.
     */
    public void setNagetiveGone() {
        lines.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }


}
