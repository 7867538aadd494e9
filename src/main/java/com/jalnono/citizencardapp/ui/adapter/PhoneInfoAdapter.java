/*
 * Lists phone models, each row a PhoneInfoItemView showing only the model's name. clearItems
 * empties the backing list and addItems appends to it, and each change makes ArrayAdapter redraw
 * the list.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.PhoneInfo;
import com.jalnono.citizencardapp.ui.view.PhoneInfoItemView;
import com.jalnono.citizencardapp.ui.view.PhoneInfoItemView_;

import java.util.List;

/**
 * 支持NFC的手机机型列表
 */
public class PhoneInfoAdapter extends ArrayAdapter<PhoneInfo> {

    public PhoneInfoAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows not made by PhoneInfoItemView_, including a null convertView, are replaced by a new
        // row.
        PhoneInfoItemView view = convertView instanceof PhoneInfoItemView_ ? (PhoneInfoItemView) convertView : PhoneInfoItemView_.create(getContext());
        PhoneInfo item = getItem(position);
        view.setItemView(item.getName());
        return view;
    }

    public void clearItems() {
        clear();
    }

    public void addItems(List<PhoneInfo> items) {
        addAll(items);
    }
}
