/*
 * Lists service points, one NetworkItemView per Network, filled with its name, address, logo URL
 * and distance. clearData and addData edit the backing list, and ArrayAdapter then tells the list
 * to redraw.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.Network;
import com.jalnono.citizencardapp.ui.view.NetworkItemView;
import com.jalnono.citizencardapp.ui.view.NetworkItemView_;

import java.util.List;

/**
 * 网点列表
 */
public class NetworkAdapter extends ArrayAdapter<Network> {

    public NetworkAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only if NetworkItemView_ made it, and otherwise builds one. Every
        // row is then refilled from its item.
        NetworkItemView view = convertView instanceof NetworkItemView_ ? (NetworkItemView) convertView : NetworkItemView_.create(getContext());
        Network item = getItem(position);
        view.setItemView(item.getNetwork_name(), item.getAddress(), item.getLogo_url(), item.getDistance());
        return view;
    }

    public void clearData() {
        clear();
    }

    public void addData(List<Network> items) {
        addAll(items);
    }
}
