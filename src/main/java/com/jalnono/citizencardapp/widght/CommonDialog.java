/*
 * One Dialog class with three layouts, chosen by constructor. Each constructor inflates its own
 * layout and looks up only that layout's views, so the fields for the other two styles stay null.
 * Every setter or getter therefore belongs to one style: text, colour and setNagetiveGone to the
 * two-button dialog, allow, refuse and the logo accessors to the authorisation dialog, and the
 * list, recharge, close and pay accessors to the payment dialog. Calling one on another style's
 * instance dereferences a null field. Except the default two-button cancel, every button does
 * nothing until the caller attaches a listener.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.R;

/**
 * 通用弹框，三种样式：
 * (context, title, content) 标题、内容、确定/取消两个按钮（同 utils.CommonDialog）；
 * (context, title) 第三方应用申请授权，允许/拒绝；
 * (amt, [title,] context) 底部付款选择：金额、卡片或付款人列表、去支付。
 * The cancel view dismisses the two-button dialog until setNegativeClick replaces its listener.
 */
public class CommonDialog extends Dialog {
    /**
     * Views of the two-button layout (dialog_common).
     */
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_submit;
    private TextView tv_cancel;
    private View lines;

    /**
     * Views of the authorisation layout (dialog_auth_allow); they are null in the other styles.
     */
    private TextView tv_biz_name;
    private TextView tv_user_name;
    private ImageView iv_logo;
    private ImageView iv_user_logo;
    private TextView tv_allow;
    private TextView tv_refuse;

    /**
     * Views of the payment layout (dialog_pay_card).
     */
    private TextView tv_pay_amt;
    private RecyclerView rv_pay_card;
    private ImageView iv_pay_close;
    private TextView tv_recharge;
    private TextView tv_pay;

    public CommonDialog(Context context, String title, String content) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_common);
        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_submit = (TextView) findViewById(R.id.tv_dialog_submit);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        lines = findViewById(R.id.lines);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            noTitle();
        }
        tv_content.setText(content);
    }

    /**
     * 授权弹框：第三方应用（名称、图标）申请获取用户信息。
     */
    public CommonDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_auth_allow);
        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_biz_name = (TextView) findViewById(R.id.tv_biz_name);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_user_logo = (ImageView) findViewById(R.id.iv_user_logo);
        tv_allow = (TextView) findViewById(R.id.tv_allow);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        // Unlike the two-button style, an empty title here leaves the layout's own title text
        // visible instead of hiding the view.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public CommonDialog(String amt, Context context) {
        // Passes a null title, which keeps the layout's default title.
        this(amt, null, context);
    }

    /**
     * 付款选择弹框；amt 为输入的金额（元）。
     */
    public CommonDialog(String amt, String title, Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_pay_card);
        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_pay_amt = (TextView) findViewById(R.id.tv_pay_amt);
        rv_pay_card = (RecyclerView) findViewById(R.id.rv_pay_card);
        iv_pay_close = (ImageView) findViewById(R.id.iv_pay_close);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // The amount string is shown unformatted after a yuan sign, so "12.50" becomes ￥12.50 and
        // a null amount leaves the sign alone.
        tv_pay_amt.setText("￥" + (amt == null ? "" : amt));
    }

    public void setSumbitClick(View.OnClickListener submit_click) {
        // Nothing dismisses the dialog on submit, so this listener has to call dismiss if the
        // dialog should close.
        tv_submit.setOnClickListener(submit_click);
    }

    public void setNegativeClick(View.OnClickListener cancel_click) {
        // Replaces the default listener that only dismisses, so the new one must dismiss the
        // dialog itself when it should close.
        tv_cancel.setOnClickListener(cancel_click);
    }

    /**
     * @param colorId 注意需要使用getResources().getColor(xx);不然无效
     */
    public void setNegativeColor(int colorId) {
        tv_cancel.setTextColor(colorId);
    }

    /**
     * Like setNegativeColor, this takes a resolved colour value.
     */
    public void setPositiveColor(int colorId) {
        tv_submit.setTextColor(colorId);
    }

    public void setPositiveText(String text) {
        // A null text keeps the layout's default label; an empty string does clear it.
        if (text != null) {
            tv_submit.setText(text);
        }
    }

    public void setNegativeText(String text) {
        if (text != null) {
            tv_cancel.setText(text);
        }
    }

    public void setContentColor(int color) {
        tv_content.setTextColor(color);
    }

    public void setContentTextSize(int sp) {
        // The plain setTextSize overload reads the number as scaled pixels (sp).
        tv_content.setTextSize(sp);
    }

    public void noTitle() {
        tv_title.setVisibility(View.GONE);
    }

    /**
     * Hides the divider as well as the cancel view, leaving submit as the only button.
     */
    public void setNagetiveGone() {
        lines.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

    /**
     * Lets the caller fill in the third party's name, the user name and both logos.
     */
    public TextView getBizNameTv() {
        return tv_biz_name;
    }

    public TextView getUserNameTv() {
        return tv_user_name;
    }

    public ImageView getLogoIv() {
        return iv_logo;
    }

    public ImageView getUserLogoIv() {
        return iv_user_logo;
    }

    public void setClickAllow(View.OnClickListener listener) {
        // Neither authorisation button closes the dialog by itself, so both listeners decide when
        // to dismiss.
        tv_allow.setOnClickListener(listener);
    }

    public void setCancelRefuse(View.OnClickListener listener) {
        tv_refuse.setOnClickListener(listener);
    }

    /**
     * The caller supplies the adapter and layout manager for the card or payer list.
     */
    public RecyclerView getRecyclerView() {
        return rv_pay_card;
    }

    public void setRecharge(View.OnClickListener listener) {
        tv_recharge.setOnClickListener(listener);
    }

    public void setFalseIvClick(View.OnClickListener listener) {
        // The close icon also has no default action.
        iv_pay_close.setOnClickListener(listener);
    }

    public void setClickPay(View.OnClickListener listener) {
        tv_pay.setOnClickListener(listener);
    }
}
