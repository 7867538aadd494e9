/*
 * Lists phone makers, one PhoneFactoryItemView per PhoneFactory, showing its logo and name.
 * clearItems and addItems change the backing list, and ArrayAdapter notifies the list after each
 * change.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.PhoneFactory;
import com.jalnono.citizencardapp.ui.view.PhoneFactoryItemView;
import com.jalnono.citizencardapp.ui.view.PhoneFactoryItemView_;

import java.util.List;

/**
 * 支持NFC的手机厂商列表
 */
public class PhoneFactoryAdapter extends ArrayAdapter<PhoneFactory> {

    public PhoneFactoryAdapter(Context context) {
        // getView never uses the layout id 0, because it builds its own rows instead.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only PhoneFactoryItemView_ rows are recycled; others are replaced.
        PhoneFactoryItemView view = convertView instanceof PhoneFactoryItemView_ ? (PhoneFactoryItemView) convertView : PhoneFactoryItemView_.create(getContext());
        PhoneFactory item = getItem(position);
        view.setItemView(item.getLogo(), item.getName());
        return view;
    }

    public void clearItems() {
        clear();
    }

    public void addItems(List<PhoneFactory> items) {
        addAll(items);
    }
}
