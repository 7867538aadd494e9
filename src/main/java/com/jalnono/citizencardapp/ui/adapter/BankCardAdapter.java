/*
 * Lists the user's bank cards, one BankCardItemView per BankCard. Each row gets the bank type and
 * account number plus the whole card object. clearItems and addItems change the backing list, and
 * ArrayAdapter follows each change with a redraw.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.BankCard;
import com.jalnono.citizencardapp.ui.view.BankCardItemView;
import com.jalnono.citizencardapp.ui.view.BankCardItemView_;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class BankCardAdapter extends ArrayAdapter<BankCard> {

    public BankCardAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when BankCardItemView_ made it; otherwise a fresh one is
        // created.
        BankCardItemView view = convertView instanceof BankCardItemView_ ? (BankCardItemView) convertView : BankCardItemView_.create(getContext());
        BankCard item = getItem(position);
        view.setItemView(item.getBank_type(), item.getUser_acctno(), item);
        return view;
    }

    public void clearItems() {
        clear();
    }

    public void addItems(List<BankCard> items) {
        addAll(items);
    }
}
