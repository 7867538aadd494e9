/*
 * Fills one withdrawal history row from plain strings: title, subtitle, amount divided by 100 with
 * two decimals, a time, and a coloured status. Views are null until a subclass binds them after
 * inflation.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

public class WithdrawHistoryItemView extends LinearLayout {

    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView amountView;
    protected TextView timeView;
    protected TextView statusView;

    public WithdrawHistoryItemView(Context context) {
        super(context);
    }

    public void setItemView(String p_title, String p_subtitle,
            String p_amount_cents, String p_time, String p_status) {
        titleView.setText(p_title);
        subtitleView.setText(p_subtitle);
        BigDecimal amount = new BigDecimal(p_amount_cents);
        // E.g. "1999" gives 19.99 and "5" gives 0.05; with scale 2, toString prints no exponent. A
        // null or non-numeric string makes the constructor throw.
        amount = amount.divide(new BigDecimal(100)).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        amountView.setText(amount.toString());
        // An empty time shows "--"; otherwise a yyyyMMddHHmmss string is parsed and shown in
        // StringUtil's one-argument format.
        if (StringUtil.isEmpty(p_time)) {
            timeView.setText("--");
        } else {
            Date time = StringUtil.parseDate(p_time, "yyyyMMddHHmmss");
            timeView.setText(StringUtil.formatDate(time));
        }
        // Status 1 and 4 show red, 2 theme blue, 3 grey; any other value leaves the previous text
        // and colour in place.
        if ("1".equals(p_status)) {
            statusView.setText(R.string.withdraw_status_applied);
            statusView.setTextColor(this.getResources().getColor(R.color.ui_warn_red));
        } else if ("4".equals(p_status)) {
            statusView.setText(R.string.withdraw_status_failed);
            statusView.setTextColor(this.getResources().getColor(R.color.ui_warn_red));
        } else if ("2".equals(p_status)) {
            statusView.setText(R.string.withdraw_status_processing);
            statusView.setTextColor(this.getResources().getColor(
                    R.color.ui_theme_blue));
        } else if ("3".equals(p_status)) {
            statusView
                    .setText(R.string.withdraw_status_done);
            statusView.setTextColor(this.getResources().getColor(R.color.ui_gray_text));
        }
    }
}
