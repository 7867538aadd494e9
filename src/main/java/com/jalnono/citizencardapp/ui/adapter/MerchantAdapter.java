/*
 * Lists merchants, one NetworkItemView per Merchant, filled with its name, address, logo URL and
 * distance. This is the same row view the service point list uses. clearData and addData change
 * the backing list, which ArrayAdapter then redraws.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.Merchant;
import com.jalnono.citizencardapp.ui.view.NetworkItemView;
import com.jalnono.citizencardapp.ui.view.NetworkItemView_;

import java.util.List;

/**
 * 特约商户列表
 */
public class MerchantAdapter extends ArrayAdapter<Merchant> {

    public MerchantAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row from NetworkItemView_ is refilled in place; anything else is replaced by a new
        // one.
        NetworkItemView view = convertView instanceof NetworkItemView_ ? (NetworkItemView) convertView : NetworkItemView_.create(getContext());
        Merchant item = getItem(position);
        view.setItemView(item.getMerchant_name(), item.getAddress(), item.getLogo_url(), item.getDistance());
        return view;
    }

    public void clearData() {
        clear();
    }

    public void addData(List<Merchant> items) {
        addAll(items);
    }
}
