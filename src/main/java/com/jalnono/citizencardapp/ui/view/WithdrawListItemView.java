/*
 * Fills one withdrawal list row from strings plus a WithDraw record: title, subtitle, amount
 * divided by 100 with two decimals, full timestamp, coloured status, bank card details and an
 * account-type label. Views are null until a subclass binds them after inflation.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.bean.WithDraw;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

public class WithdrawListItemView extends LinearLayout {

    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView amountView;
    protected TextView timeView;
    protected TextView statusView;
    protected TextView bankCardView;
    protected TextView bankNameView;
    protected TextView bankUsernameView;
    protected TextView accountTypeView;
    
    

    public WithdrawListItemView(Context context) {
        super(context);
    }

    public void setItemView(String p_title, String p_subtitle,
            String p_amount_cents, String p_time, String p_status,WithDraw record) {
        titleView.setText(p_title);
        subtitleView.setText(p_subtitle);
        BigDecimal amount = new BigDecimal(p_amount_cents);
        // Whole-number input is exact: "120050" gives 1200.5, padded to 1200.50. A null or
        // non-numeric string makes the constructor throw.
        amount = amount.divide(new BigDecimal(100)).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        amountView.setText(amount.toString());
        if (StringUtil.isEmpty(p_time)) {
            timeView.setText("--");
        } else {
            Date time = StringUtil.parseDate(p_time, "yyyyMMddHHmmss");
            // Parses a yyyyMMddHHmmss string and shows it as yyyy-MM-dd HH:mm:ss; an empty one
            // shows "--".
            timeView.setText(StringUtil.formatDate(time,"yyyy-MM-dd HH:mm:ss"));
        }
        // Status 1 and 4 show red, 2 theme blue, 3 grey; any other value leaves the previous text
        // and colour unchanged.
        if ("1".equals(p_status)) {
            statusView.setText(R.string.withdraw_status_applied);
            statusView.setTextColor(this.getResources().getColor(R.color.ui_warn_red));
        }else if ("2".equals(p_status)) {
            statusView.setText(R.string.withdraw_status_processing);
            statusView.setTextColor(this.getResources().getColor(
                    R.color.ui_theme_blue));
        }else if ("3".equals(p_status)) {
            statusView
                    .setText(R.string.withdraw_status_done);
            statusView.setTextColor(this.getResources().getColor(R.color.ui_gray_text));
        }else if ("4".equals(p_status)) {
            statusView.setText(R.string.withdraw_status_failed);
            statusView.setTextColor(this.getResources().getColor(R.color.ui_warn_red));
        }
        
        // record must be non-null; its bank fields are shown as they are.
        bankCardView.setText(record.getBank_card());
        bankNameView.setText(record.getBank_name());
        bankUsernameView.setText(record.getBank_username());
        // Only "02" gives the first label; any other value, including null, gives the second.
        if ("02".equals(record.getAccount_type())) {
            accountTypeView.setText("联机账户");
        }else {
            accountTypeView.setText("车改账户");
        }
        
    }
}
