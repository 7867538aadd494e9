/*
 * A list adapter for AccountWallet rows. getView binds each item to a recycled or new
 * NFCTradeDetailItemView_, and setData swaps the whole list with a single change notification.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.AccountWallet;
import com.jalnono.citizencardapp.ui.view.NFCTradeDetailItemView;
import com.jalnono.citizencardapp.ui.view.NFCTradeDetailItemView_;

import java.util.List;

/**
 * NFC读出的电子钱包交易明细
 */
public class WalletAdapter extends ArrayAdapter<AccountWallet> {

    public WalletAdapter(Context context) {
        // Resource 0 is passed because getView builds every row itself and never uses
        // ArrayAdapter's own layout inflation.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NFCTradeDetailItemView view = convertView instanceof NFCTradeDetailItemView_ ? (NFCTradeDetailItemView) convertView : NFCTradeDetailItemView_.create(getContext());
        AccountWallet item = getItem(position);
        view.setItemView(item);
        return view;
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void setData(List<AccountWallet> items) {
        // Notification stays off during clear, so listeners see one refresh, fired by addAll after
        // notification is switched back on, rather than an empty list followed by the new rows.
        setNotifyOnChange(false);
        clear();
        setNotifyOnChange(true);
        addAll(items);
    }
}
