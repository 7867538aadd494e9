/*
 * PopupWindow whose content is built in code: a white vertical LinearLayout with two centred,
 * padded text rows. The caller sets each row's text and colour, attaches click handlers, then
 * calls show to place the window at the bottom of the parent view's window.
 */
package com.jalnono.citizencardapp.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Bottom menu of two rows shown over the parent view: text1 (a prompt) and text2 (the action).
 * A tap outside or back closes it.
 */
public class CommonPopupWindow extends PopupWindow {

    private Context mContext;
    private View mParent;
    private TextView tvText1, tvText2;

    public CommonPopupWindow(Context context, View parent) {
        super(context);
        this.mContext = context;
        this.mParent = parent;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        tvText1 = newRow(layout);
        tvText2 = newRow(layout);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent background drawable set, which lets
        // outside taps and the back key dismiss the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private TextView newRow(LinearLayout layout) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels for the screen density, e.g. 42 px at density 3.0, used on all
        // four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * colorId is a colour resource id, resolved against mContext; the size is applied in sp.
     */
    public void setText1(String text, int colorId, int textSizeSp) {
        tvText1.setText(text);
        tvText1.setTextColor(ContextCompat.getColor(mContext, colorId));
        tvText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    /**
     * Only this row's text and colour change; its size stays the TextView default.
     */
    public void setText2(String text, int colorId) {
        tvText2.setText(text);
        tvText2.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    /**
     * @param dismissOnClick whether the window closes after the listener has run
     */
    public void setOnText1ClickListener(final View.OnClickListener listener, final boolean dismissOnClick) {
        tvText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // The listener runs before the dismiss, so it still sees the window showing.
                if (dismissOnClick) {
                    dismiss();
                }
            }
        });
    }

    /**
     * No automatic dismiss for this row; the listener must close the window if needed.
     */
    public void setOnText2ClickListener(View.OnClickListener listener) {
        tvText2.setOnClickListener(listener);
    }

    public void show() {
        showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }
}
