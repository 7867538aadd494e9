/*
 * Fills one transaction row from an AccountSmk record: date and time, place, amount, an optional
 * balance before the trade, and a trade-type label. Amounts arrive as whole-number strings and are
 * shown divided by 100 with two decimals.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.bean.AccountSmk;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

public class SmkDetailItemView extends LinearLayout {

    protected TextView dateTimeView;
    protected TextView addressView;
    protected TextView tradeTypeView;
    protected TextView amountView;
    protected TextView beforeAmountView;
    
    protected LinearLayout beforeAmountLayout;

    public SmkDetailItemView(Context context) {
        super(context);
    }
    public void setItemView(AccountSmk p_record) {
        // 设置交易时间和日期
        Date trans_date = StringUtil.parseDate(p_record.getTrans_date(), "yyyyMMdd");
        // Date and time are parsed with separate patterns and joined with a space; the date uses
        // StringUtil's one-argument format, the time HH:mm:ss.
        Date trans_time = StringUtil.parseDate(p_record.getTrans_time(), "HHmmss");
        String trans_date_str = StringUtil.formatDate(trans_date);
        String trans_time_str = StringUtil.formatDate(trans_time, "HH:mm:ss");
        dateTimeView.setText(trans_date_str+" "+trans_time_str);
        // 设置交易地点
        addressView.setText(p_record.getAddress());
        // 设置交易金额
        BigDecimal total_amount = new BigDecimal(p_record.getTotal_amount());
        // Dividing by 100 always terminates, so divide needs no rounding mode; for whole-number
        // input the scale stays at most 2 and setScale only pads. E.g. "1234" gives 12.34, "100"
        // gives 1 then 1.00. A null or non-numeric string makes the constructor throw.
        total_amount = total_amount.divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_EVEN);
        // 设置交易前余额
        if (StringUtil.isEmpty(p_record.getBefore_amount())) {
            // Visibility is set in both branches so a row filled again never keeps the previous
            // record's state.
            beforeAmountLayout.setVisibility(View.GONE);
        } else {
            beforeAmountLayout.setVisibility(View.VISIBLE);
            BigDecimal before_amount = new BigDecimal(p_record.getBefore_amount());
            before_amount = before_amount.divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_EVEN);
            beforeAmountView.setText(before_amount.toPlainString());
        }

        amountView.setText(total_amount.toPlainString());
        // Codes 1 to 5 each pick a fixed label; any other value, including null, shows "--".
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
