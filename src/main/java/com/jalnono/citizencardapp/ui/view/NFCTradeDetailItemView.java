/*
 * Shows one card-wallet transaction from an AccountWallet as a row with a date, a type label and
 * an amount in yuan; the three TextView fields must be bound before setItemView runs.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.bean.AccountWallet;
import com.jalnono.citizencardapp.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

public class NFCTradeDetailItemView extends LinearLayout {

    protected TextView dateView;
    protected TextView typeView;
    protected TextView amountView;


    public NFCTradeDetailItemView(Context context) {
        super(context);
    }

    public void setItemView(final AccountWallet walletSerialObj) {
        String datestr = walletSerialObj.getTrans_date();
        // trans_date is expected as 14 digits in the form yyyyMMddHHmmss and is shown again with
        // dashes and colons.
        Date mydate= StringUtil.parseDate(datestr,"yyyyMMddHHmmss");
        String newDate = StringUtil.formatDate(mydate,"yyyy-MM-dd HH:mm:ss");
        dateView.setText(newDate);

        // total_amount is in fen. Dividing by 100 is always exact, and setScale(2) pads whole
        // amounts, so 1200 shows as 12.00 and 5 shows as 0.05.
        BigDecimal yuan = new BigDecimal(walletSerialObj.getTotal_amount()).divide(new BigDecimal(100));
        yuan = yuan.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        amountView.setText(yuan.toPlainString());

        if("09".equals(walletSerialObj.getTrade_type())){
            typeView.setText("消费");
        }else if("06".equals(walletSerialObj.getTrade_type())){
            typeView.setText("消费");
        }
        else if("02".equals(walletSerialObj.getTrade_type())){
            typeView.setText("充值");
        }else{
            typeView.setText("--");
        }

    }

}
