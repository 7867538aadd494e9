/*
 * Row showing a bank name and the tail of a card number. Its TextViews are bound by
 * BankCardItemView_, so setItemView needs an instance created there.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.bean.BankCard;

public class BankCardItemView extends LinearLayout {

    protected TextView bankNameText;

    protected TextView cardTailText;


    public BankCardItemView(Context context) {
        super(context);
    }

    public void setItemView(String bankCode, String cardNo, BankCard bankCard) {
        // The displayed name is whatever ErrorMessages.codeMap holds for bankCode.
        String bankName = ErrorMessages.codeMap.get(bankCode);
        bankNameText.setText(bankName);
        // Shows the last three characters, so "6222001234" gives "234". cardNo must be non-null
        // and at least three characters long, or substring throws.
        int len = cardNo.length();
        cardTailText.setText(cardNo.substring(len - 3));
    }
}
