/*
 * Payment-method row with an icon, title, subtitle, a radio button and an extra area holding hint
 * text. setItemView fills the row from resource ids and treats isChecked as a code. check and
 * uncheck change the radio button afterwards. The views must be bound before any method here is
 * called.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NFCPaymethodItemView extends RelativeLayout {

    protected RelativeLayout container;

    protected ImageView iconView;

    protected TextView titleText;

    protected TextView subtitleText;

    protected RadioButton radioButton;

    protected LinearLayout extraContainer;

    protected TextView hintText;

    public NFCPaymethodItemView(Context context) {
        super(context);
    }

    public void check() {
        radioButton.setChecked(true);
    }

    public void setHintText(String txt) {
        hintText.setText(txt);
    }

    public void uncheck() {
        radioButton.setChecked(false);
    }

    public void setItemView(Integer iconId, Integer titleId, Integer subtitleId, Integer isChecked) {
        iconView.setBackgroundResource(iconId);
        titleText.setText(titleId);
        subtitleText.setText(subtitleId);
        // isChecked 0 checks the radio button, and other values leave it as it was. 3 shows
        // extraContainer and any other value hides it. isChecked is unboxed, so null throws.
        if (isChecked == 0) {
            radioButton.setChecked(true);
        }
        if (isChecked == 3) {
            extraContainer.setVisibility(VISIBLE);
        } else {
            extraContainer.setVisibility(GONE);
        }
    }

}
