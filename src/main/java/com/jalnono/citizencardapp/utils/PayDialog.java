/*
 * A two-button confirm/cancel dialog built on the dialog_common layout. Each constructor stores
 * the title and content, sets the layout and then calls findView, which binds the views, makes
 * cancel dismiss the dialog and fills in the texts. Because binding happens inside the
 * constructor, callers can use the button setters straight after construction and before show().
 */
package com.jalnono.citizencardapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

/**
 * 弹出框
 */
public class PayDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_submit;
    private TextView tv_cancel;
        private View lines;
    private Context mContext;
    private String title;
    private String content;

    /**
     * Uses R.style.DialogTheme; the second constructor lets the caller pass any theme instead.
     */
    public PayDialog(Context context, String title, String content) {
        super(context, R.style.DialogTheme);
        // Must run before findView, otherwise findViewById finds no views and the later setText
        // calls would fail.
        setContentView(R.layout.dialog_common);
        this.mContext = context;
        this.content = content;
        this.title = title;
        // Called last because findView reads title and content, so both must already be assigned.
        findView();
    }

    public PayDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);
        this.content = content;
        this.mContext = context;
        this.title = title;
        findView();
    }

    private void findView() {
        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_submit = (TextView) findViewById(R.id.tv_dialog_submit);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        lines= findViewById(R.id.lines);
        // Default cancel behaviour is a plain dismiss; setNegativeClick replaces this listener, so
        // a custom cancel listener has to call dismiss() itself if the dialog should close.
        tv_cancel.setOnClickListener(

                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        dismiss();

                    }

                });



        // Both null and "" count as no title, so the title view is hidden rather than shown empty.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            noTitle();
        }
        // Content is set without a check, so a null or empty content simply leaves the text view
        // blank.
        tv_content.setText(content);
    }

    /**
     * 设置确定按钮点击事件
     */
    public void setSumbitClick(View.OnClickListener listener) {
        tv_submit.setOnClickListener(listener);
    }


    /**
     * 设置取消按钮点击事件
     */
    public void setNegativeClick(View.OnClickListener listener) {
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮颜色
     */
    public void setNegativeColor(int color) {
        tv_cancel.setTextColor(color);
    }

    /**
     * 设置确定按钮颜色
     */
    public void setPositiveColor(int color) {
        tv_submit.setTextColor(color);
    }

    /***
     * 设置确定按钮名称
     */
    public void setPositiveText(String name) {
        // A null name keeps the button text from the layout; an empty string is still applied and
        // blanks the button.
        if (null != name) {
            tv_submit.setText(name);
        }
    }

    /***
     * 设置取消按钮名称
     */
    public void setNegativeText(String name) {
        if (null != name) {
            tv_cancel.setText(name);
        }
    }

    /**
     * 不需要标题
     */
    public void noTitle() {
        tv_title.setVisibility(View.GONE);
    }


    /***
     * 隐藏取消按钮
     */
    public void setNagetiveGone() {
        // The divider is hidden together with the cancel button so no stray line is left beside
        // the single submit button.
        lines.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

}
