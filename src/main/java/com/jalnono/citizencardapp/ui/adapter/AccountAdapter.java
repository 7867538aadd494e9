/*
 * Shows account transaction records (AccountSmk) in a list, one SmkDetailItemView per record.
 * clearItems and addItems replace or extend the records, and ArrayAdapter then tells the list to
 * redraw.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.AccountSmk;
import com.jalnono.citizencardapp.ui.view.SmkDetailItemView;
import com.jalnono.citizencardapp.ui.view.SmkDetailItemView_;

import java.util.List;

/**
 * 市民卡账户和电子钱包的流水列表
 */
public class AccountAdapter extends ArrayAdapter<AccountSmk> {

    public AccountAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only rows made by SmkDetailItemView_ are reused. Any other view, or a null convertView
        // on first draw, gets a new row, so each row is refilled from its record below.
        SmkDetailItemView view = convertView instanceof SmkDetailItemView_ ? (SmkDetailItemView) convertView : SmkDetailItemView_.create(getContext());
        AccountSmk item = getItem(position);
        view.setItemView(item);
        return view;
    }

    public void clearItems() {
        clear();
    }

    public void addItems(List<AccountSmk> items) {
        addAll(items);
    }
}
