/*
 * Fills one wallet transaction row from an AccountWallet record: date and time, amount divided by
 * 100 with two decimals, and a trade-type label. The three views are null until a subclass binds
 * them after inflation.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.bean.AccountWallet;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

public class WalletDetailItemView extends LinearLayout {

    protected TextView dateTimeView;
    protected TextView tradeTypeView;
    protected TextView amountView;

    public WalletDetailItemView(Context context) {
        super(context);
    }
    public void setItemView(AccountWallet p_record) {
        // 设置交易时间和日期
        Date trans_date = StringUtil.parseDate(p_record.getTrans_date(), "yyyyMMdd");
        // Date and time come as separate strings with their own patterns and are shown joined by a
        // space, the time as HH:mm:ss.
        Date trans_time = StringUtil.parseDate(p_record.getTrans_time(), "HHmmss");
        String trans_date_str = StringUtil.formatDate(trans_date);
        String trans_time_str = StringUtil.formatDate(trans_time, "HH:mm:ss");
        
        dateTimeView.setText(trans_date_str+" "+trans_time_str);
        // 设置交易金额
        BigDecimal total_amount = new BigDecimal(p_record.getTotal_amount());
        // "250" divided by 100 gives 2.5, which setScale(2) pads to 2.50; whole-number input never
        // needs the half-even rounding. A null or non-numeric string makes the constructor throw.
        total_amount = total_amount.divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_EVEN);
        amountView.setText(total_amount.toPlainString());
        // Codes 1 to 5 pick fixed labels; any other value, including null, shows "--".
        if ("1".equals(p_record.getTrade_type())) {
            tradeTypeView.setText("消费");
        }else if ("2".equals(p_record.getTrade_type())) {
            tradeTypeView.setText("退货");
        }else if ("3".equals(p_record.getTrade_type())) {
            tradeTypeView.setText("充值");
        }else if ("4".equals(p_record.getTrade_type())) {
            tradeTypeView.setText("提现");
        }else if ("5".equals(p_record.getTrade_type())) {
            tradeTypeView.setText("退现");
        }else {
            tradeTypeView.setText("--");
        }
    }
}
