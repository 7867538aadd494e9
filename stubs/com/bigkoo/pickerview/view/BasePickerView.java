// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by any registry: the dialog that holds a picker's
// title bar (cancel, title, submit) and its wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

public abstract class BasePickerView {

    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout wheelsLayout;
    protected final Button btnCancel;
    protected final Button btnSubmit;
    protected final TextView tvTitle;

    protected BasePickerView(Context context, Style style) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(style.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(style.titleBgColor);
        btnCancel = new Button(context);
        btnCancel.setText(style.cancelText);
        btnCancel.setTextColor(style.cancelColor);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.subCalSize);
        tvTitle = new TextView(context);
        tvTitle.setText(style.titleText);
        tvTitle.setTextColor(style.titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = new Button(context);
        btnSubmit.setText(style.submitText);
        btnSubmit.setTextColor(style.submitColor);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.subCalSize);
        titleBar.addView(btnCancel);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(btnSubmit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker lives in a plain Dialog here. The library by default adds its view to the
        // activity's content and slides it up from the bottom.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the chosen item to the select listener (the submit button's work). */
    protected abstract void returnData(View submitView);

    public void show() {
        dialog.show();
    }

    /**
     * withAnim is ignored here. In the library it chooses whether the slide-in animation plays.
     */
    public void show(boolean withAnim) {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The look shared by both builders. */
    public static class Style {
        public String submitText = "确定";
        public String cancelText = "取消";
        public String titleText = "";
        public int submitColor = 0xFF057DFF;
        public int cancelColor = 0xFF057DFF;
        public int titleColor = Color.BLACK;
        public int titleBgColor = 0xFFF5F5F5;
        public int bgColor = Color.WHITE;
        public int subCalSize = 17;
        public int titleSize = 18;
        public int contentSize = 18;
        public boolean outSideCancelable = true;
    }
}
